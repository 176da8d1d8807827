/*
 * Holds a cached thread pool, which reuses idle threads and creates new ones as needed, plus a
 * generic completion Callback.
 */
package com.najva.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public final Executor executor = Executors.newCachedThreadPool();

    public interface Callback<R> {
        void onComplete(R result);
    }
}
