package com.bravavex.beans;

import java.io.Serializable;

public class Goods implements Serializable {
}
