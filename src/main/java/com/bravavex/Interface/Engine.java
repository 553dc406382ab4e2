package com.bravavex.Interface;

/**
 * The engine that MyApplication hands out.
 */
public interface Engine {
}
