/*
 * An event object that carries one string, fixed at construction.
 */
package com.bravavex.custom;

public class GoLookEvent {
    private String event;

    public GoLookEvent(String event) {
        this.event = event;
    }
}
