package com.weather.pangea.concurrent;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadFactory implementation that produces threads with a specific name, where a monotonically increasing number
 * is appended to the name.
 */
public class CountingThreadFactory implements ThreadFactory {

    /**
     * Shared by all callers, and getAndIncrement gives each thread a distinct number even under
     * concurrent calls, so a pool named "tiles" yields "tiles-0", "tiles-1", and so on.
     */
    private final AtomicInteger nextThreadNumber = new AtomicInteger();
    private final String poolName;

    /**
     * Constructor.
     *
     * @param poolName A name to be applied to all threads constructed by this ThreadFactory.
     */
    public CountingThreadFactory(String poolName) {
        this.poolName = checkNotNull(poolName, "poolName cannot be null");
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(checkNotNull(r, "cannot make new thread with null runnable"),
                          poolName + "-" + nextThreadNumber.getAndIncrement());
    }
}
