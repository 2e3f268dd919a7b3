package com.google.android.utils.server;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * An observer that the caller can dispose; errors are logged.
 */
public class SimpleObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("SimpleObserver", e);
    }

    @Override
    public void onComplete() {
    }
}
