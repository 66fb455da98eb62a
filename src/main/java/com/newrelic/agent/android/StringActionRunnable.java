/*
 * Runnable that holds one string and an integer selector and, when run, hands the string to one of
 * five static calls chosen by the selector; selectors 0 to 3 each pick their own call, and any
 * other value, negative ones included, takes the default branch.
 */
package com.newrelic.agent.android;

import com.moengage.inapp.internal.InAppModuleManager;

import io.bidmachine.core.Utils;

import org.prebid.mobile.CacheManager;

public final class StringActionRunnable implements Runnable {
    public final int type;
    public final String value;

    public StringActionRunnable(String str, int i) {
        this.type = i;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                NewRelic.a(this.value);
                return;
            case 1:
                CacheManager.a(this.value);
                return;
            case 2:
                Utils.a(this.value);
                return;
            case 3:
                io.bidmachine.iab.utils.Utils.b(this.value);
                return;
            default:
                InAppModuleManager.r(this.value);
                return;
        }
    }
}
