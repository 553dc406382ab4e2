package com.bravavex.beans;

import java.io.Serializable;

public class ImageUrl implements Serializable {
}
