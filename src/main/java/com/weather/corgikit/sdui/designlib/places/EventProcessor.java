/*
 * Wraps a zero-argument callback around a Logger and a Modal, forwarding each call to one of two
 * modal-event handlers in PlacesModuleKt.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

// Callback for a modal; variant 0 forwards to one handler, any other value to the second.
public final class EventProcessor implements Function0 {
    public final int variant;
    public final Logger logger;
    public final Modal modal;

    public EventProcessor(final Logger logger, final Modal modal, final int variant) {
        this.variant = variant;
        this.logger = logger;
        this.modal = modal;
    }

    @Override
    public final Object invoke() {
        // Unlike the other classes here, variant comes straight from the caller, so any value
        // other than 0, negative ones included, runs the dismiss handler.
        switch ( this.variant) {
            case 0: {
                return PlacesModuleKt.handleModalEvent( this.logger, this.modal);
            }
            default: {
                return PlacesModuleKt.handleModalDismissEvent( this.logger, this.modal);
            }
        }
    }
}
