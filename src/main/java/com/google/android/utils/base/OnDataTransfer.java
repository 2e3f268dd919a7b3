/*
 * Single-method callback that passes one value of type T to a listener.
 */
package com.google.android.utils.base;

public interface OnDataTransfer<T> {
    void onTransfer(T data);
}
