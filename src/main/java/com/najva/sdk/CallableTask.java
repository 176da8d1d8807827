/*
 * A Runnable meant for a background thread: it calls the callable there, then posts
 * callback.onComplete with the result to the main looper. If the callable throws, the stack trace
 * is printed and the callback is never called, so the caller gets no result.
 */
package com.najva.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the callable on the executor's thread and hands its result to the callback on the main thread. */
public class CallableTask<R> implements Runnable {
    public final TaskExecutor executor;
    public final Callable<R> callable;
    public final TaskExecutor.Callback<R> callback;

    public CallableTask(TaskExecutor executor, Callable<R> callable, TaskExecutor.Callback<R> callback) {
        this.executor = executor;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            R result = callable.call();
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
