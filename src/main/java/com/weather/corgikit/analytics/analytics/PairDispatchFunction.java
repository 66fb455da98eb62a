/*
 * Wraps a two-value call as a Function1. Two references captured at construction are combined with
 * the single invoke argument and handed to one of 30 static targets chosen by caseIndex. Each
 * branch casts first, second and the argument to that target's parameter types and returns the
 * target's result unchanged. The captured values and the index are fixed once built, so the object
 * can be invoked repeatedly. A type that does not match the chosen branch fails with
 * ClassCastException only when invoke runs.
 */
package com.weather.corgikit.analytics.analytics;

import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.foundation.BorderModifierNode;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.internal.MutableWindowInsets;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.unit.Density;
import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.stores.MapSettingsStateStore;
import com.weather.corgikit.context.usecases.location.RefreshLocationCachesUseCase;
import com.weather.corgikit.sdui.composer.sdui.MainSduiParser;
import com.weather.corgikit.sdui.database.SduiConfigDao_Impl;
import com.weather.corgikit.sdui.database.SduiConfigDbAdapter;
import com.weather.corgikit.sdui.database.SduiSkeletonsDao_Impl;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchFieldsKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChartKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.SunGraph;
import com.weather.upsx.model.MapSettings;
import com.weather.upsx.model.UserPreferences;
import com.weather.util.persistance.preferences.Prefs;
import com.weather.util.profiling.Profiler;

import handler.HandlerBlock;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.android.HandlerContext;

public final class PairDispatchFunction implements Function1 {
    /**
     * Indices 0 to 28 name explicit branches; 29 and any other value, negatives included, reach
     * the TypefaceRequestCache.a default.
     */
    public final int caseIndex;
    /**
     * Held as Object so one class can carry every branch's types; the casts happen only in invoke.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores each value in the slot its parameter names. A call whose first argument has static
     * type String binds to the other constructor instead, because Java picks the most specific
     * applicable overload.
     */
    public PairDispatchFunction(Object first, Object second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0) {
        // For instance, caseIndex 8 with MutableFloatState values a and b, invoked with
        // coordinates c, calls SunGraph.storeCanvasSize(a, b, c).
        switch (this.caseIndex) {
            case 0: {
                return MainAnalyticsIdentifierProvider.getAnalyticsId$lambda$6$lambda$5$lambda$4((MainAnalyticsIdentifierProvider.Key) this.first, (String) this.second, (Prefs.Editor) p0);
            }
            case 1: {
                return MapSettingsStateStore.applyMapSettings((MapSettingsStateStore) this.first, (MapSettings) this.second, (UserPreferences) p0);
            }
            case 2: {
                return RefreshLocationCachesUseCase.updateLocations$lambda$0((ImmutableList) this.first, (ImmutableList) this.second, (AppState) p0);
            }
            case 3: {
                return MainSduiParser.decodePage((MainSduiParser) this.first, (String) this.second, (Profiler.Scope) p0);
            }
            case 4: {
                return SduiConfigDao_Impl.saveSduiConfigStatement$lambda$4((SduiConfigDao_Impl) this.first, (SduiConfigDbAdapter) this.second, (SQLiteConnection) p0);
            }
            case 5: {
                // Cases 5 and 13 pass second before first. Both keep a String in second, which the
                // String-first constructor below fills. new PairDispatchFunction(s, list, 5) sets
                // second to s and first to list, and this call then receives (s, list).
                return SduiSkeletonsDao_Impl.deleteSourceUrls$lambda$3((String) this.second, (List) this.first, (SQLiteConnection) p0);
            }
            case 6: {
                return SearchFieldsKt.handleFocusChange((Function1) this.first, (MutableState) this.second, (FocusState) p0);
            }
            case 7: {
                return BarChartKt.onChartPositioned((Function1) this.first, (Density) this.second, (LayoutCoordinates) p0);
            }
            case 8: {
                return SunGraph.storeCanvasSize((MutableFloatState) this.first, (MutableFloatState) this.second, (LayoutCoordinates) p0);
            }
            case 9: {
                // Cases 4, 5 and 9 to 17 cast the argument to SQLiteConnection. A null argument
                // passes the cast and reaches the target as null, while any other type throws
                // before the target runs.
                return DependencyDao_Impl.b((DependencyDao_Impl) this.first, (Dependency) this.second, (SQLiteConnection) p0);
            }
            case 10: {
                return PreferenceDao_Impl.b((PreferenceDao_Impl) this.first, (Preference) this.second, (SQLiteConnection) p0);
            }
            case 11: {
                return SystemIdInfoDao_Impl.d((SystemIdInfoDao_Impl) this.first, (SystemIdInfo) this.second, (SQLiteConnection) p0);
            }
            case 12: {
                return WorkNameDao_Impl.b((WorkNameDao_Impl) this.first, (WorkName) this.second, (SQLiteConnection) p0);
            }
            case 13: {
                return WorkSpecDao_Impl.D((String) this.second, (WorkSpecDao_Impl) this.first, (SQLiteConnection) p0);
            }
            case 14: {
                return WorkSpecDao_Impl.d((WorkInfo.State) this.first, (String) this.second, (SQLiteConnection) p0);
            }
            case 15: {
                return WorkSpecDao_Impl.E((Data) this.first, (String) this.second, (SQLiteConnection) p0);
            }
            case 16: {
                return WorkSpecDao_Impl.o((WorkSpecDao_Impl) this.first, (WorkSpec) this.second, (SQLiteConnection) p0);
            }
            case 17: {
                return WorkTagDao_Impl.a((WorkTagDao_Impl) this.first, (WorkTag) this.second, (SQLiteConnection) p0);
            }
            case 18: {
                // Case 18 pairs a SnackbarHostState and a Function0 with the
                // SwipeToDismissBoxValue given to invoke and returns what
                // ToastsKt.confirmToastDismiss returns.
                return ToastsKt.confirmToastDismiss((SnackbarHostState) this.first, (Function0) this.second, (SwipeToDismissBoxValue) p0);
            }
            case 19: {
                return ScaffoldKt.b((MutableWindowInsets) this.first, (WindowInsets) this.second, (WindowInsets) p0);
            }
            case 20: {
                // Cases 20 and 22 to 24 each receive a DisposableEffectScope as the invoke
                // argument.
                return InfiniteTransitionKt.b((InfiniteTransition) this.first, (InfiniteTransition.TransitionAnimationState) this.second, (DisposableEffectScope) p0);
            }
            case 21: {
                return SuspendAnimationKt.c((Function2) this.first, (TwoWayConverter) this.second, (AnimationScope) p0);
            }
            case 22: {
                return TransitionKt.d((Transition) this.first, (Transition) this.second, (DisposableEffectScope) p0);
            }
            case 23: {
                return TransitionKt.g((Transition) this.first, (Transition.DeferredAnimation) this.second, (DisposableEffectScope) p0);
            }
            case 24: {
                return TransitionKt.f((Transition) this.first, (Transition.TransitionAnimationState) this.second, (DisposableEffectScope) p0);
            }
            case 25: {
                // Case 25 is the only branch that passes the invoke argument without a cast, so
                // any value, null included, reaches Recomposer.b.
                return Recomposer.b((ControlledComposition) this.first, (MutableScatterSet) this.second, p0);
            }
            case 26: {
                // Case 26 expects a Throwable; any other non-null argument throws
                // ClassCastException here before HandlerContext.a runs.
                return HandlerContext.a((HandlerContext) this.first, (HandlerBlock) this.second, (Throwable) p0);
            }
            case 27: {
                return BorderModifierNode.a((Path) this.first, (Brush) this.second, (ContentDrawScope) p0);
            }
            case 28: {
                // Case 28 expects the invoke argument itself to be a Function1, which goes to
                // FontFamilyResolverImpl.a as its third parameter.
                return FontFamilyResolverImpl.a((FontFamilyResolverImpl) this.first, (TypefaceRequest) this.second, (Function1) p0);
            }
            default: {
                // The default needs a TypefaceRequestCache in first, a TypefaceRequest in second
                // and a TypefaceResult as the argument.
                return TypefaceRequestCache.a((TypefaceRequestCache) this.first, (TypefaceRequest) this.second, (TypefaceResult) p0);
            }
        }
    }

    /**
     * Overload for a String that belongs in second. Its parameter order is swapped relative to the
     * fields, so new PairDispatchFunction(s, x, 13) stores s as second and x as first. Case 13
     * then passes them to WorkSpecDao_Impl.D as (s, x).
     */
    public PairDispatchFunction(String second, Object first, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = second;
        this.first = first;
    }
}
