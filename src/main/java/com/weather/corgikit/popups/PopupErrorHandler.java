/*
 * Builds a completion callback over a captured popup Turn or Hold. invoke() passes the Throwable
 * argument, null included, to the matching release method: kind 0 releases a Turn, any other kind
 * a Hold.
 */
package com.weather.corgikit.popups;

import kotlin.jvm.functions.Function1;

public final class PopupErrorHandler implements Function1 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ PopupErrorHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainPopupCoordinator.releaseTurnOnCompletion((MainPopupCoordinator.Turn) this.target, (Throwable) obj);
            default:
                return MainPopupCoordinator.releaseHoldOnCompletion((MainPopupCoordinator.Hold) this.target, (Throwable) obj);
        }
    }
}
