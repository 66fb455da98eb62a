/*
 * One callback class serves sixteen unrelated branches, and each mode fixes both the static method
 * called and the runtime types expected for target, obj and obj2. Modes 0 to 3 are composable
 * content entries that receive a Composer and an Integer. Mode 4 passes a Boolean and a config,
 * and later modes pass geometry, saver, snapshot, text and pointer values. Nothing checks that
 * target matches the mode, so a mismatch surfaces as a ClassCastException only when invoke runs.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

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

/* Shared two-argument callback; the mode selects which function receives the captured target. */
public final class ScreenActionDispatcher implements Function2 {
    /**
     * Values 0 to 14 each pick their own branch. Fifteen and any other value, including negatives,
     * reach the default text drag branch.
     */
    public final int mode;
    /**
     * Typed as Object because its class depends on mode, from SunChart in mode 0 to
     * TextDragObserver in the default branch.
     */
    public final Object target;

    public ScreenActionDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // In modes 0 to 3, obj is the Composer and obj2 the Integer, while target supplies
                // the chart, data, state or activity being drawn.
                return SunChart.chartContent((SunChart) this.target, (Composer) obj, (Integer) obj2);
            case 1:
                return HourlyListModuleKt.hourlyDataContent((HourlyData) this.target, (Composer) obj, (Integer) obj2);
            case 2:
                return RegisterCommonKt.registerStateContent((MutableState) this.target, (Composer) obj, (Integer) obj2);
            case 3:
                return CorgiActivity.activityContent((CorgiActivity) this.target, (Composer) obj, (Integer) obj2);
            case 4:
                // From here the argument slots change meaning: obj is a Boolean and obj2 a
                // PremiumAdBgMediaConfig, with the Logger as target.
                return AdModuleKt.computeHasAdUpdated((Logger) this.target, (Boolean) obj, (PremiumAdBgMediaConfig) obj2);
            case 5:
                return AndroidParagraph.a((TextInclusionStrategy) this.target, (RectF) obj, (RectF) obj2);
            case 6:
                return SafeCollector_commonKt.a((SafeCollector) this.target, (Integer) obj, (CoroutineContext.Element) obj2);
            case 7:
                return ScrollableNode.c((ScrollableNode) this.target, (Float) obj, (Float) obj2);
            case 8:
                return ((WrapContentElement.Companion) null)
                        .a((Alignment.Horizontal) this.target, (IntSize) obj, (LayoutDirection) obj2);
            case 9:
                return ((WrapContentElement.Companion) null)
                        .c((Alignment.Vertical) this.target, (IntSize) obj, (LayoutDirection) obj2);
            case 10:
                return ((WrapContentElement.Companion) null).b((Alignment) this.target, (IntSize) obj, (LayoutDirection) obj2);
            case 11:
                // obj2 is passed without any cast, so whatever value type arrives is handed on
                // unchanged.
                return ListSaverKt.a((Function2) this.target, (SaverScope) obj, obj2);
            case 12:
                return RememberSaveableKt.c((Saver) this.target, (SaverScope) obj, (MutableState) obj2);
            case 13:
                // target is the observer, obj must be a Set and obj2 a Snapshot, in that order.
                return SnapshotStateObserver.b((SnapshotStateObserver) this.target, (Set) obj, (Snapshot) obj2);
            case 14:
                return BasicTextKt.o((SelectionRegistrar) this.target, (SaverScope) obj, (Long) obj2);
            default:
                // obj is the PointerInputChange and obj2 the Offset, passed after the drag
                // observer.
                return LongPressTextDragObserverKt.a((TextDragObserver) this.target, (PointerInputChange) obj, (Offset) obj2);
        }
    }
}
