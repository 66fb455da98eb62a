/*
 * Forwards every method call on a dynamic proxy to one of three static dispatchers, chosen by the
 * mode fixed at construction, and passes along the stored target cast to that dispatcher's type.
 */
package com.taboola.android.plugins.topon;

import com.taboola.android.plugins.meta.TBLDemandViewCallback;
import com.taboola.android.plugins.meta.TBLMetaPlugin;

import io.bidmachine.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class DispatchingInvocationHandler implements InvocationHandler {
    public final int mode;
    public final Object target;

    public DispatchingInvocationHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] args) {
        switch (this.mode) {
            case 0:
                return TBLTopOnPlugin.dispatchProxyCall((TBLTopOnPlugin) this.target, obj, method, args);
            case 1:
                return PlayerView.b((PlayerView) this.target, obj, method, args);
            // Any mode other than 0 or 1 lands here, so the target must then be a
            // TBLDemandViewCallback or the cast throws ClassCastException.
            default:
                return TBLMetaPlugin.dispatchDemandViewProxyCall((TBLDemandViewCallback) this.target, obj, method, args);
        }
    }
}
