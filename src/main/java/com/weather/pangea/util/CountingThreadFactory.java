package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Simple {@link ThreadFactory} which numbers the threads it creates sequentially
 * starting at 0. The thread name will be named "{poolName}-{threadNum}". The nth
 * thread to be created from this factory will have the name "{poolName}-n"
 */
public class CountingThreadFactory implements ThreadFactory {
    /**
     * Atomic so concurrent newThread calls get distinct numbers. The first thread is named
     * "{poolName}-0".
     */
    private final AtomicInteger nextThreadNumber = new AtomicInteger();
    private final String poolName;
    private final int priority;

    /**
     * @param poolName to disambiguate threads from this factory from other threads during debugging
     */
    public CountingThreadFactory(final String poolName) {
        this(poolName, Thread.NORM_PRIORITY);
    }

    /**
     * @param poolName to disambiguate threads from this factory from other threads during debugging
     */
    public CountingThreadFactory(final String poolName, final int priority) {
        this.poolName = Preconditions.checkNotNull(poolName, "poolName cannot be null");
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        // The thread is created but not started. It inherits daemon status from the calling
        // thread.
        final Thread t = new Thread(Preconditions.checkNotNull(r, "cannot make new thread with null runnable"),
                poolName + "-" + nextThreadNumber.getAndIncrement());
        // Thread.setPriority throws IllegalArgumentException outside MIN_PRIORITY..MAX_PRIORITY,
        // so a bad priority surfaces only when the first thread is made.
        t.setPriority(priority);

        return t;
    }
}
