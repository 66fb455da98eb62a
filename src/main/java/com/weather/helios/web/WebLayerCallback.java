/*
 * Acts as a stateless one-argument callback whose behaviour is selected only by kind. The first
 * three kinds serve the web ad view: creating a FrameLayout from a Context, updating a
 * FrameLayout, and handing a Throwable to WebViewSupport. The remaining kinds pass the value to
 * event-source, sliding-temporal, layer, grid and heatmap helpers. No value is stored besides
 * kind, so every input arrives through invoke.
 */
package com.weather.helios.web;

import android.content.Context;
import android.widget.FrameLayout;

import com.weather.pangea.core.DoubleRange;
import com.weather.pangea.core.EventSourceBooleanKt;
import com.weather.pangea.core.EventSourceIterableKt;
import com.weather.pangea.core.EventSourceKt$flatMapWithRemove$1$1;
import com.weather.pangea.core.TriggerableEventSource;
import com.weather.pangea.core.TriggerableEventSourceKt;
import com.weather.pangea.core.coroutines.RefCountedSuspension;
import com.weather.pangea.data.DataTime;
import com.weather.pangea.data.Feature;
import com.weather.pangea.data.SimpleSlidingTemporalKt;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.PushLayerSupport;
import com.weather.pangea.layer.grid.GridLayer;
import com.weather.pangea.layer.grid.GridLayer$adapter$2$2;
import com.weather.pangea.layer.grid.PackedLayer$pushSupportDelegate$1;
import com.weather.pangea.layer.heatmap.HeatmapLayer;
import com.weather.pangea.layer.heatmap.HeatmapLayerOptions;
import com.weather.pangea.layer.image.ImageLayer;
import com.weather.pangea.source.FetchProgress;
import com.weather.pangea.visual.CalculatedDouble;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WebLayerCallback implements Function1 {
    /**
     * Kinds 0 through 28 have their own branches. Kind 29 and any other unlisted value take the
     * default branch.
     */
    public final int kind;

    public WebLayerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // value is cast per branch, so each kind must be paired with the argument type its branch
        // expects. A mismatch raises a ClassCastException at invoke time, not at construction.
        switch (kind) {
            case 0:
                return WebAdViewComposeKt.createAdFrameLayout((Context) value);
            case 1:
                return WebAdViewComposeKt.updateAdFrameLayout((FrameLayout) value);
            case 2:
                return WebViewSupport.ignoreError((Throwable) value);
            case 3:
                // Kinds 3 to 6 all take a Boolean and differ only in which EventSourceBooleanKt
                // helper receives it.
                return EventSourceBooleanKt.becameTrueLambda0((Boolean) value);
            case 4:
                return EventSourceBooleanKt.becameTrueLambda1((Boolean) value);
            case 5:
                return EventSourceBooleanKt.becameFalseLambda0((Boolean) value);
            case 6:
                return EventSourceBooleanKt.becameFalseLambda1((Boolean) value);
            case 7:
                return EventSourceIterableKt.flattenLambda0((Iterable) value);
            case 8:
                // Kinds 8, 9, 11, 12, 13 and 22 pass value without a cast, so any object type is
                // accepted there.
                return EventSourceKt$flatMapWithRemove$1$1.onRemove(value);
            case 9:
                return TriggerableEventSourceKt.discardEvent(value);
            case 10:
                return TriggerableEventSourceKt.emptyDisposableFor((TriggerableEventSource) value);
            case 11:
                return TriggerableEventSourceKt.acceptEvent(value);
            case 12:
                return TriggerableEventSourceKt.echoEvent(value);
            case 13:
                return RefCountedSuspension.ignoreResult(value);
            case 14:
                return SimpleSlidingTemporalKt.applyDefaultFilter((List) value);
            case 15:
                return Layer.validateVisible((Boolean) value);
            case 16:
                return Layer.validateEnabled((Boolean) value);
            case 17:
                return Layer.validatePickable((Boolean) value);
            case 18:
                return Layer.validateSelectable((Boolean) value);
            case 19:
                // Kinds 15 through 21 hand a property value to a Layer validator: four Boolean
                // flags, then a Double, then two DoubleRange values.
                return Layer.validateOpacity((Double) value);
            case 20:
                return Layer.validateZoomRange((DoubleRange) value);
            case 21:
                return Layer.validateTimeRange((DoubleRange) value);
            case 22:
                return PushLayerSupport.ignoreFailure(value);
            case 23:
                return GridLayer.describeTime((DataTime) value);
            case 24:
                return GridLayer$adapter$2$2.onFetchProgress((FetchProgress) value);
            case 25:
                return PackedLayer$pushSupportDelegate$1.ignoreProgress((FetchProgress) value);
            case 26:
                // Kinds 26 and 28 both take a Feature, one through HeatmapLayer and one through
                // HeatmapLayerOptions.
                return HeatmapLayer.defaultConvertFeature((Feature) value);
            case 27:
                return HeatmapLayer.validateRadius((CalculatedDouble) value);
            case 28:
                return HeatmapLayerOptions.defaultConvertFeature((Feature) value);
            // Any kind outside 0 to 28 reaches ImageLayer.validateBrightness and must supply a
            // DoubleRange.
            default:
                return ImageLayer.validateBrightness((DoubleRange) value);
        }
    }
}
