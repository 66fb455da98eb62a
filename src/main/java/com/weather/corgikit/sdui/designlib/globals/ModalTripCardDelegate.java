/*
 * Captures a flag, an identifier, a status object and a long, then forwards them either to a page
 * modal renderer or to a flight status label. Which one depends on the constructor that built the
 * instance. Kind is set only by the two constructors, so it is always 0 or 1, and the
 * constructor's parameter types decide what identifier and status hold.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.navigation.PageKey;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatus;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.view.ModalStatus;

import kotlin.jvm.functions.Function3;

public final class ModalTripCardDelegate implements Function3 {
    public final int kind;
    /**
     * Passed unchanged as a long to either target. Nothing here reads or adjusts it.
     */
    public final long delay;
    public final boolean flag;
    public final Object identifier;
    public final Object status;

    /**
     * This constructor sets kind 0, so invoke treats the first argument as a Modal and identifier
     * as a PageKey.
     */
    public ModalTripCardDelegate(boolean flag, PageKey pageKey, ModalStatus modalStatus, long delay) {
        this.kind = 0;
        this.flag = flag;
        this.identifier = pageKey;
        this.status = modalStatus;
        this.delay = delay;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        Object result;
        // The Integer is unboxed before the switch, so a null third argument fails before either
        // target runs.
        int intValue = ((Integer) p3).intValue();
        switch (this.kind) {
            case 0:
                result = ModalViewModel.renderPageModal(this.flag, (PageKey) this.identifier, (ModalStatus) this.status, this.delay, (Modal) p1, (Composer) p2, intValue);
                return result;
            default:
                // Kind 1 passes identifier and status first, then flag and delay, followed by a
                // FlowRowScope supplied by the caller.
                result = TravelTripCardKt.travelFlightStatusLabel((String) this.identifier, (TravelFlightStatus) this.status, this.flag, this.delay, (FlowRowScope) p1, (Composer) p2, intValue);
                return result;
        }
    }

    /**
     * This constructor sets kind 1, so identifier holds a String and status holds a
     * TravelFlightStatus.
     */
    public ModalTripCardDelegate(String str, TravelFlightStatus travelFlightStatus, boolean flag, long delay) {
        this.kind = 1;
        this.identifier = str;
        this.status = travelFlightStatus;
        this.flag = flag;
        this.delay = delay;
    }
}
