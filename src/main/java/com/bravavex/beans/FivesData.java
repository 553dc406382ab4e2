/*
 * Serializable holder for a single int field named pic.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class FivesData implements Serializable {
    private int pic;//图标
}
