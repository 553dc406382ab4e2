/*
 * An event object carrying one public, final message string.
 */
package com.bravavex.custom;

public class ShopProductEvent {
    /** Message for event. */
    public final String message;

    public ShopProductEvent(String message) {
        this.message = message;
    }
}
