/*
 * Runnable that pairs a TBLDeviceSignalCollector with a JSONObject and, when run, passes both to
 * one static method of TBLDeviceSignalCollector chosen by an integer selector. Selectors 0 through
 * 17 each name a different method, and any other value, negative or 18 and above, goes to the
 * default branch.
 */
package com.taboola.android.global_components.devicesignals;

import org.json.JSONObject;

public final class DeviceSignalRunnable implements Runnable {
    /**
     * Fixed at construction; it decides the single static call that run makes.
     */
    public final int type;
    public final TBLDeviceSignalCollector collector;
    public final JSONObject payload;

    /**
     * Arguments arrive as collector, payload, selector, while the fields are declared with the
     * selector first.
     */
    public DeviceSignalRunnable(TBLDeviceSignalCollector instance, JSONObject obj, int index) {
        this.type = index;
        this.collector = instance;
        this.payload = obj;
    }

    @Override
    public final void run() {
        // Each branch returns right after its one call, so each run makes exactly one call and
        // nothing is retried or chained.
        switch (this.type) {
            case 0:
                TBLDeviceSignalCollector.c(this.collector, this.payload);
                return;
            case 1:
                TBLDeviceSignalCollector.r(this.collector, this.payload);
                return;
            case 2:
                TBLDeviceSignalCollector.b(this.collector, this.payload);
                return;
            case 3:
                TBLDeviceSignalCollector.l(this.collector, this.payload);
                return;
            case 4:
                TBLDeviceSignalCollector.p(this.collector, this.payload);
                return;
            case 5:
                TBLDeviceSignalCollector.f(this.collector, this.payload);
                return;
            case 6:
                TBLDeviceSignalCollector.a(this.collector, this.payload);
                return;
            case 7:
                TBLDeviceSignalCollector.m(this.collector, this.payload);
                return;
            case 8:
                TBLDeviceSignalCollector.s(this.collector, this.payload);
                return;
            case 9:
                TBLDeviceSignalCollector.n(this.collector, this.payload);
                return;
            case 10:
                TBLDeviceSignalCollector.e(this.collector, this.payload);
                return;
            case 11:
                TBLDeviceSignalCollector.o(this.collector, this.payload);
                return;
            case 12:
                TBLDeviceSignalCollector.i(this.collector, this.payload);
                return;
            case 13:
                TBLDeviceSignalCollector.k(this.collector, this.payload);
                return;
            case 14:
                TBLDeviceSignalCollector.g(this.collector, this.payload);
                return;
            case 15:
                TBLDeviceSignalCollector.h(this.collector, this.payload);
                return;
            case 16:
                TBLDeviceSignalCollector.q(this.collector, this.payload);
                return;
            case 17:
                TBLDeviceSignalCollector.j(this.collector, this.payload);
                return;
            // Catches every selector not listed above, so an out-of-range value still triggers a
            // call instead of doing nothing.
            default:
                TBLDeviceSignalCollector.d(this.collector, this.payload);
                return;
        }
    }
}
