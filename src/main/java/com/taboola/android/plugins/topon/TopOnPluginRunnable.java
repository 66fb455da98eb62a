/*
 * Pairs a TBLTopOnPlugin with a mode, so that running it later calls one of two static
 * interstitial actions on that plugin.
 */
package com.taboola.android.plugins.topon;

/**
 * Mode 0 destroys the interstitial; every other value, not only 1, shows it.
 */
public final class TopOnPluginRunnable implements Runnable {
    public final int mode;
    public final TBLTopOnPlugin plugin;

    /**
     * Takes the plugin first and the mode second, the reverse of DispatchingInvocationHandler's
     * argument order.
     */
    public TopOnPluginRunnable(TBLTopOnPlugin tBLTopOnPlugin, int i) {
        this.mode = i;
        this.plugin = tBLTopOnPlugin;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TBLTopOnPlugin.runDestroyInterstitial(this.plugin);
                return;
            default:
                TBLTopOnPlugin.runShowInterstitial(this.plugin);
                return;
        }
    }
}
