/*
 * An event that bundles a selected UserArea with a type, code, id and list position. All five
 * values are fixed in the constructor and exposed read-only through getters.
 */
package com.bravavex.custom;

import com.bravavex.beans.UserArea;

public class LocationEvent {
    private UserArea title;
    private int type;
    private int code;
    private int id;
    private int position;

    /**
     * The three ints come in the order type, code, id. Swapping them compiles without any error.
     */
    public LocationEvent(UserArea title, int type, int code, int id, int position){
        this.title = title;
        this.code = code;
        this.type= type;
        this.id = id;
        this.position = position;
    }

    public UserArea getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }


}
