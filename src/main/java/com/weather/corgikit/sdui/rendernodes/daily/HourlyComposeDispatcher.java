/*
 * Adapts two-argument calls to eighteen targets across daily and hourly modules, activity content,
 * text, layout, saver, snapshot and flow code. Each target takes the captured anchor as its first
 * argument. The arity field picks the target on every invoke and also decides what the two
 * arguments are. Cases 0 to 5 take a Composer and an int, and the rest take other pairs, such as
 * two RectF or two Float values. Instances keep no mutable state.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import android.graphics.RectF;

import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.foundation.layout.WrapContentElement;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.LongPressTextDragObserverKt;
import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.selection.SelectionRegistrar;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

import com.weather.corgikit.sdui.rendernodes.graphs.render.SunChart;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyData;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.RegisterCommonKt;
import com.weather.corgikit.view.CorgiActivity;
import com.weather.helios.ui.AdModuleKt;
import com.weather.helios.ui.PremiumAdBgMediaConfig;
import com.weather.util.logging.Logger;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;

// invoke(a, b) dispatches to fun(captured, a, b), chosen by the int passed to the constructor.
public final class HourlyComposeDispatcher implements Function2 {

    /**
     * Typed as Object because its type depends on the case, ranging from view models and a
     * SunChart to a Logger or a Saver. A mismatch with arity surfaces as ClassCastException inside
     * invoke.
     */
    public final Object anchor;
    /**
     * Values 0 to 16 name a case; anything else, including negatives, reaches the
     * LongPressTextDragObserverKt branch.
     */
    public final int arity;

    public HourlyComposeDispatcher(final Object anchor, final int arity) {
        this.anchor = anchor;
        this.arity = arity;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (arity) {
            case 0:
                // Cases 0 to 5 are composable calls: p0 is the Composer and p1 the int that goes
                // with it, both passed straight through.
                return DailyDetailModuleKt.collectDailyDetailUiState((DailyDetailViewModel) anchor, (Composer) p0, (Integer) p1);
            case 1:
                return DailyHeaderModuleKt.collectUiState((HourlyDailyViewModel) anchor, (Composer) p0, (Integer) p1);
            case 2:
                return SunChart.renderSunChart((SunChart) anchor, (Composer) p0, (Integer) p1);
            case 3:
                return HourlyListModuleKt.invokeHourlyForecastData((HourlyData) anchor, (Composer) p0, (Integer) p1);
            case 4:
                return RegisterCommonKt.renderRegisterState((MutableState) anchor, (Composer) p0, (Integer) p1);
            case 5:
                return CorgiActivity.activityContent((CorgiActivity) anchor, (Composer) p0, (Integer) p1);
            case 6:
                // From here on the arguments are no longer a Composer and an int. Case 6 takes a
                // Boolean and a PremiumAdBgMediaConfig, the same pair DailyComposableLambda case 0
                // receives.
                return AdModuleKt.logPremiumFullyLoaded((Logger) anchor, (Boolean) p0, (PremiumAdBgMediaConfig) p1);
            case 7:
                return AndroidParagraph.a((TextInclusionStrategy) anchor, (RectF) p0, (RectF) p1);
            case 8:
                return SafeCollector_commonKt.a((SafeCollector) anchor, (Integer) p0, (CoroutineContext.Element) p1);
            case 9:
                return ScrollableNode.c((ScrollableNode) anchor, (Float) p0, (Float) p1);
            case 10:
                return ((WrapContentElement.Companion) null)
                        .a((Alignment.Horizontal) anchor, (IntSize) p0, (LayoutDirection) p1);
            case 11:
                return ((WrapContentElement.Companion) null)
                        .c((Alignment.Vertical) anchor, (IntSize) p0, (LayoutDirection) p1);
            case 12:
                return ((WrapContentElement.Companion) null).b((Alignment) anchor, (IntSize) p0, (LayoutDirection) p1);
            case 13:
                // p1 is passed uncast as Object, so this branch accepts any value type.
                return ListSaverKt.a((Function2) anchor, (SaverScope) p0, p1);
            case 14:
                // p0 must be a SaverScope and p1 a MutableState here; the captured anchor is the
                // Saver.
                return RememberSaveableKt.c((Saver) anchor, (SaverScope) p0, (MutableState) p1);
            case 15:
                // p0 is cast to the raw Set type, so its element type is not checked here.
                return SnapshotStateObserver.b((SnapshotStateObserver) anchor, (Set) p0, (Snapshot) p1);
            case 16:
                return BasicTextKt.o((SelectionRegistrar) anchor, (SaverScope) p0, (Long) p1);
            default:
                // Default branch: p0 must be a PointerInputChange and p1 an Offset.
                return LongPressTextDragObserverKt.a((TextDragObserver) anchor, (PointerInputChange) p0, (Offset) p1);
        }
    }
}
