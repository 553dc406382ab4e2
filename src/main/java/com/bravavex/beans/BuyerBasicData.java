package com.bravavex.beans;

import java.io.Serializable;

/**
 * 兴趣
 */
public class BuyerBasicData implements Serializable {
}
