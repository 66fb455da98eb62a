/*
 * Adapts one Kotlin one-argument function type to many unrelated static helpers, so one class can
 * stand in for many small callbacks. Each instance is built with a case id, and every call
 * forwards its argument to the helper that id selects. The argument is cast to the type that
 * helper takes, so the caller must pair each id with a value of the right type; otherwise the call
 * throws ClassCastException.
 */
package com.weather.helios.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.helios.web.WebAdSlotConfigFactoryKt;
import com.weather.helios.web.WebAdViewComposeKt;
import com.weather.helios.web.WebViewSupport;
import com.weather.pangea.core.DoubleRange;
import com.weather.pangea.core.EventSourceBooleanKt;
import com.weather.pangea.core.EventSourceIterableKt;
import com.weather.pangea.core.EventSourceKt$flatMapWithRemove$1$1;
import com.weather.pangea.core.TriggerableEventSource;
import com.weather.pangea.core.TriggerableEventSourceKt;
import com.weather.pangea.core.coroutines.RefCountedSuspension;
import com.weather.pangea.data.DataTime;
import com.weather.pangea.data.SimpleSlidingTemporalKt;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.PushLayerSupport;
import com.weather.pangea.layer.grid.GridLayer;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds no state except the case id, so instances with the same id behave identically and can be
 * shared between callers.
 */
public final class UiDispatchFunction1 implements Function1 {
    /**
     * Final and read on every call, so an instance always routes to the same helper for its whole
     * life.
     */
    public final int caseId;

    public UiDispatchFunction1(int caseId) {
        this.caseId = caseId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Only ids 0 to 28 match a case; any other value, negative ones included, reaches the
        // default branch. For example, id 29 or -1 both call GridLayer.loadForTime, so a wrong id
        // fails only if the argument is not a DataTime.
        switch (this.caseId) {
            case 0:
                return NativeAdComposeKt.createAdView((Context) p1);
            case 1:
                return WebAdSlotConfigFactoryKt.heightOfSize((List) p1);
            case 2:
                return WebAdSlotConfigFactoryKt.nullToEmpty((String) p1);
            case 3:
                // Casting to Byte keeps the boxed value, so a null argument reaches the helper
                // without failing here.
                return WebAdSlotConfigFactoryKt.formatHexByte((Byte) p1);
            case 4:
                return WebAdViewComposeKt.clearSemantics((SemanticsPropertyReceiver) p1);
            case 5:
                return WebAdViewComposeKt.disableFocus((FocusProperties) p1);
            case 6:
                return WebAdViewComposeKt.createAdFrameLayout((Context) p1);
            case 7:
                return WebAdViewComposeKt.updateAdFrameLayout((FrameLayout) p1);
            case 8:
                return WebViewSupport.handleError((Throwable) p1);
            case 9:
                return EventSourceBooleanKt.filterTrue((Boolean) p1);
            case 10:
                return EventSourceBooleanKt.filterFalse((Boolean) p1);
            case 11:
                return EventSourceBooleanKt.passThrough((Boolean) p1);
            case 12:
                return EventSourceBooleanKt.invert((Boolean) p1);
            case 13:
                return EventSourceIterableKt.flatten((Iterable) p1);
            case 14:
                // Cases 14, 15, 17, 18, 19 and 28 pass the argument with no cast, so these accept
                // any object, null included.
                return EventSourceKt$flatMapWithRemove$1$1.mapRemoved(p1);
            case 15:
                return TriggerableEventSourceKt.discardEvent(p1);
            case 16:
                return TriggerableEventSourceKt.emptyDisposable((TriggerableEventSource) p1);
            case 17:
                return TriggerableEventSourceKt.consumeEvent(p1);
            case 18:
                return TriggerableEventSourceKt.identityEvent(p1);
            case 19:
                return RefCountedSuspension.returnUnit(p1);
            case 20:
                return SimpleSlidingTemporalKt.selectTimes((List) p1);
            case 21:
                // Cases 21 to 24 all take a Boolean but call four different helpers, so the id
                // alone decides which one runs.
                return Layer.noOpHideAck((Boolean) p1);
            case 22:
                return Layer.noOpHideResult((Boolean) p1);
            case 23:
                return Layer.noOpShowAck((Boolean) p1);
            case 24:
                return Layer.noOpShowResult((Boolean) p1);
            case 25:
                // Cases 25 to 27 cast to Double or DoubleRange, so each id needs its own argument
                // type.
                return Layer.validateOpacity((Double) p1);
            case 26:
                return Layer.validateFadeIn((DoubleRange) p1);
            case 27:
                return Layer.validateFadeOut((DoubleRange) p1);
            case 28:
                return PushLayerSupport.handlePush(p1);
            default:
                return GridLayer.loadForTime((DataTime) p1);
        }
    }
}
