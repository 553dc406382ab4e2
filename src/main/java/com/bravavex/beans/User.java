package com.bravavex.beans;

import java.io.Serializable;

public class User implements Serializable {
}
