/*
 * A Runnable that makes one of four static calls, chosen by the int fixed at construction; the
 * instance holds no other state.
 */
package com.mapbox.bindgen;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.newrelic.agent.android.TaskQueue;

import org.prebid.mobile.rendering.utils.helpers.AdvertisingIdManager;

public final class a_2 implements Runnable {
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Cleaner.a();
                return;
            case 1:
                TaskQueue.a();
                return;
            case 2:
                AdvertisingIdManager.initAdvertisingId();
                return;
            // Every value other than 0, 1 and 2, including negatives, ends here.
            default:
                DtbDeviceRegistration.a();
                return;
        }
    }
}
