/*
 * Runs one of three actions on a TBLZeroImplManager, chosen by the int given at construction.
 * Action 0 shows the override toast, 1 creates features after an error, and any other value
 * creates features after the config is ready.
 */
package com.taboola.android.zeroimplementation;

public final class ZeroImplActionRunnable implements Runnable {

    public final int action;
    public final TBLZeroImplManager manager;

    public ZeroImplActionRunnable(TBLZeroImplManager manager, int i) {
        this.action = i;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                TBLZeroImplManager.showOverrideToast(this.manager);
                return;
            case 1:
                TBLZeroImplManager$waitForConfigReady$listener$1.createFeaturesAfterError(this.manager);
                return;
            default:
                TBLZeroImplManager$waitForConfigReady$listener$1.createFeaturesAfterReady(this.manager);
                return;
        }
    }
}
