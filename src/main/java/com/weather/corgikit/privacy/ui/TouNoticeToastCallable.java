/*
 * Turns a TouNoticeToastSession into a no-argument callback that forwards to one of two dismiss
 * handlers, chosen by kind.
 */
package com.weather.corgikit.privacy.ui;

import kotlin.jvm.functions.Function0;

public final class TouNoticeToastCallable implements Function0 {
    public final TouNoticeToastSession session;

    public TouNoticeToastCallable(TouNoticeToastSession touNoticeToastSession, int kind) {
        this.kind = kind;
        this.session = touNoticeToastSession;
    }

    // Selects which session callback invoke() forwards to.
    public final int kind;

    @Override
    public final Object invoke() {
        // Only 0 selects the X-button handler; every other value, not just 1, selects
        // auto-dismiss.
        switch (this.kind) {
            case 0:
                return TouNoticeToastSession.forwardXButtonDismiss(this.session);
            default:
                return TouNoticeToastSession.forwardAutoDismiss(this.session);
        }
    }
}
