/*
 * One runner is shared per process. Every task shares the pending list, guarded by its own lock on
 * the calling thread, the worker and the main thread alike. A result reaches onComplete only if
 * its future is still listed when the main thread runs the posted delivery.
 */
package com.telnoto.marca.asyncs;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs work off the UI thread and hands its result to the UI thread. cancel() drops every task
 * not yet delivered.
 */
public class TaskRunner {

    private static TaskRunner instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Future<?>> pending = new ArrayList<>();

    public static synchronized TaskRunner get() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public <R> void executeAsync(final Callback<R> callback) {
        // A one-slot array lets the task's lambda read its own Future, which exists only once
        // submit returns.
        final Future<?>[] future = new Future<?>[1];
        // Submit and add happen under the same lock the delivery takes, so the delivery never
        // checks the list before the future is in it.
        synchronized (pending) {
            future[0] = executor.submit(() -> {
                // If doBg throws, nothing is posted and onComplete never runs.
                final R result = callback.doBg();
                handler.post(() -> {
                    boolean delivered;
                    synchronized (pending) {
                        // After cancel() the list is empty, so a result posted before the cancel
                        // is dropped here.
                        delivered = pending.remove(future[0]) && !future[0].isCancelled();
                    }
                    if (delivered) {
                        callback.onComplete(result);
                    }
                });
            });
            pending.add(future[0]);
        }
    }

    public void cancel() {
        synchronized (pending) {
            for (Future<?> future : pending) {
                // Passing true interrupts a task that is already running doBg.
                future.cancel(true);
            }
            pending.clear();
        }
    }

    public interface Callback<R> {
        R doBg();

        void onComplete(R result);
    }
}
