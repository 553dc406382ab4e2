package com.bravavex.beans;

import java.io.Serializable;

public class Orders implements Serializable {
}
