/*
 * Binds a selection callback and a Modal to a one-argument function that, when invoked, passes
 * both and the argument to a setup helper. Kind 0 treats the argument as a LocationDisplayItem for
 * location selection. Every other value treats it as a NotificationTiming for alert-timing
 * selection.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.location.LocationDisplayItem;

import kotlin.jvm.functions.Function1;

/** Adapter for CarouselSwipeListener lambda: (param) -> ... */
public final class CarouselSwipeListener implements Function1 {
    public final Function1 onSelected;
    public final int kind;
    public final Modal modal;

    public CarouselSwipeListener(Function1 onSelected, Modal modal, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.modal = modal;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                Modal modal = this.modal;
                LocationDisplayItem item = (LocationDisplayItem) argument;
                // The helper receives the stored callback and Modal unchanged. The argument's type
                // must match kind, or the cast throws.
                return RoutinesSetupKt.selectLocationAndDismiss(this.onSelected, modal, item);
            }
            default: {
                Modal modal = this.modal;
                NotificationTiming timing = (NotificationTiming) argument;
                return RoutinesSetupKt.selectAlertTimingAndDismiss(this.onSelected, modal, timing);
            }
        }
    }
}
