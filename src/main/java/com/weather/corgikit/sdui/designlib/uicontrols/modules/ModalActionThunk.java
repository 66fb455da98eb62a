/*
 * A click callback for account card modal actions that captures an analytics logger, a label, a
 * Modal and a target string. Kind 0 forwards to AccountCardKt.onModalOpenClick, 1 to
 * onModalLinkClick, and any other value to onModalButtonClick. All three receive the four values
 * in the same order.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class ModalActionThunk implements Function0 {
    public final int kind;
    public final AnalyticsLogger logger;
    public final String label;
    public final Modal modal;
    public final String target;

    /**
     * Label and target are both Strings, so passing them in the wrong order compiles but sends
     * each handler the wrong values.
     */
    public ModalActionThunk(AnalyticsLogger analyticsLogger, String label, Modal modal, String target, int kind) {
        this.kind = kind;
        this.logger = analyticsLogger;
        this.label = label;
        this.modal = modal;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AnalyticsLogger analyticsLogger = this.logger;
                return AccountCardKt.onModalOpenClick(analyticsLogger, this.label, this.modal, this.target);
            case 1:
                AnalyticsLogger analyticsLogger2 = this.logger;
                return AccountCardKt.onModalLinkClick(analyticsLogger2, this.label, this.modal, this.target);
            default:
                AnalyticsLogger analyticsLogger3 = this.logger;
                return AccountCardKt.onModalButtonClick(analyticsLogger3, this.label, this.modal, this.target);
        }
    }
}
