package com.weather.dal2.system;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event bus (Otto): events are posted from any thread and delivered on the posting
 * thread to the {@code @Subscribe} methods of registered objects. {@link #shutdown()} stops
 * delivery, {@link #start()} resumes it.
 */
public class TwcBus extends Bus {

    private volatile boolean shutdown;

    public TwcBus() {
        super(ThreadEnforcer.ANY, "TwcBus");
    }

    public TwcBus(String identifier) {
        super(ThreadEnforcer.ANY, identifier);
    }

    public void start() {
        shutdown = false;
    }

    public void shutdown() {
        shutdown = true;
    }

    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public void post(Object event) {
        if (!shutdown) {
            super.post(event);
        }
    }
}
