package com.bravavex.custom;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface.<br>
 * Defines methods for wheel adapter
 */
public interface WheelViewAdapter {
    /**
     * Returns number of items in wheel
     * @return the items count
     */
    int getItemsCount();    
    
    /**
     * Returns view for specified item
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the item view 
     */
    View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Returns view for minimum value
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty item view    
     */
    View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered
     * @param observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
