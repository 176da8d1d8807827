package com.najva.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the callable on the executor's thread and hands its result to the callback on the main thread. */
public class yp5<R> implements Runnable {
    public final as5 a;
    public final Callable<R> b;
    public final as5.Callback<R> c;

    public yp5(as5 executor, Callable<R> callable, as5.Callback<R> callback) {
        this.a = executor;
        this.b = callable;
        this.c = callback;
    }

    @Override
    public void run() {
        try {
            R result = b.call();
            new Handler(Looper.getMainLooper()).post(() -> c.onComplete(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
