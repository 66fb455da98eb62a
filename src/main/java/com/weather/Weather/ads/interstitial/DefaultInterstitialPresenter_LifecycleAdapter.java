/*
 * Forwards lifecycle events to the presenter: on resume it calls load, on pause it calls show, and
 * it ignores the on-any pass. When a logger is given, each call runs only if the logger approves
 * that method name with call type 1.
 */
package com.weather.Weather.ads.interstitial;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DefaultInterstitialPresenter_LifecycleAdapter implements GeneratedAdapter {
    final DefaultInterstitialPresenter mReceiver;

    DefaultInterstitialPresenter_LifecycleAdapter(DefaultInterstitialPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The on-any pass has no handlers here, so it returns early.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("load", 1)) {
                mReceiver.load();
            }
            // Return so the resume event never reaches the pause check.
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("show", 1)) {
                mReceiver.show();
            }
        }
    }
}
