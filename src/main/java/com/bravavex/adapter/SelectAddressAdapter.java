package com.bravavex.adapter;

/**
 * Only declared as a field type in EditAddressActivity; nothing creates it or calls a member on it.
 */
public class SelectAddressAdapter {
}
