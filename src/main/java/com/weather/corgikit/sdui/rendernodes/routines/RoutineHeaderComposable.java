/*
 * Packs the arguments of one of three composables into one object, then replays them with a
 * Composer and an int when invoked. The three targets are a registration header, a trip header and
 * a trip entity layout, and the constructor that is used fixes kind. The constructors reuse the
 * same Object fields for different types, so each field's meaning depends on kind. invoke casts
 * the fields back in the order its target takes, with the two dirty ints passed unchanged just
 * before the Composer.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripEntityLayoutKt;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.upsx.UpsxLib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class RoutineHeaderComposable implements Function2 {
    public final int $$dirty;
    public final int $$dirty1;
    public final String $subtitle;
    public final String $title;
    /**
     * Set to 0, 1 or 2 by whichever constructor ran; it is the only record of which types the
     * shared fields hold.
     */
    public final int kind;
    /**
     * Kind 0 keeps a String in text, a TextStyle in style, a repo in actions, an analytics logger
     * in logger and a UpsxLib in upsx. Kind 1 keeps a list in style, action text in actions, an
     * item click callback in logger and a Modifier in upsx. Kind 2 keeps the UI state in text, a
     * Long in style, two more callbacks in actions and logger, and a Modifier in upsx.
     */
    public final Object text;
    public final float alpha;
    public final Object style;
    public final Function0 onBack;
    public final Function0 onAction;
    public final Object actions;
    public final Object logger;
    public final Object upsx;

    public RoutineHeaderComposable(String title, String subtitle, String text, float alpha, TextStyle textStyle, Function0 onBack, Function0 onAction, StaticAssetsActionsRepo staticAssetsActionsRepo, AnalyticsLogger analyticsLogger, UpsxLib upsxLib, int dirty, int dirty1) {
        this.kind = 0;
        this.$title = title;
        this.$subtitle = subtitle;
        this.text = text;
        this.alpha = alpha;
        this.style = textStyle;
        this.onBack = onBack;
        this.onAction = onAction;
        this.actions = staticAssetsActionsRepo;
        this.logger = analyticsLogger;
        this.upsx = upsxLib;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    public RoutineHeaderComposable(String title, String subtitle, ImmutableList immutableList, String text, String actionText, Function0 onBack, Function0 onAction, Function1 onItemClick, Modifier modifier, float alpha, int dirty, int dirty1) {
        this.kind = 1;
        this.$title = title;
        this.$subtitle = subtitle;
        this.style = immutableList;
        this.text = text;
        this.actions = actionText;
        this.onBack = onBack;
        this.onAction = onAction;
        this.logger = onItemClick;
        this.upsx = modifier;
        this.alpha = alpha;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    /**
     * The Long is boxed and cast back to Long in invoke without unboxing, so a null value passes
     * through to the trip entity layout unchanged.
     */
    public RoutineHeaderComposable(TripDetailViewModel.UiState uiState, Long longValue, String title, String subtitle, float alpha, Function0 onBack, Function0 onAction, Function0 onThirdAction, Function0 onFourthAction, Modifier modifier, int dirty, int dirty1) {
        this.kind = 2;
        this.text = uiState;
        this.style = longValue;
        this.$title = title;
        this.$subtitle = subtitle;
        this.alpha = alpha;
        this.onBack = onBack;
        this.onAction = onAction;
        this.actions = onThirdAction;
        this.logger = onFourthAction;
        this.upsx = modifier;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // This argument order must match the field assignments in the first constructor;
                // moving a field to another slot breaks the cast for this kind only.
                return RoutinesRegistrationModalKt.updateRegistrationHeader(this.$title, this.$subtitle, (String) this.text, this.alpha, (TextStyle) this.style, this.onBack, this.onAction, (StaticAssetsActionsRepo) this.actions, (AnalyticsLogger) this.logger, (UpsxLib) this.upsx, this.$$dirty, this.$$dirty1, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return TravelTripHeaderKt.renderTripHeader(this.$title, this.$subtitle, (ImmutableList) this.style, (String) this.text, (String) this.actions, this.onBack, this.onAction, (Function1) this.logger, (Modifier) this.upsx, this.alpha, this.$$dirty, this.$$dirty1, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TripEntityLayoutKt.renderTripEntityLayout((TripDetailViewModel.UiState) this.text, (Long) this.style, this.$title, this.$subtitle, this.alpha, this.onBack, this.onAction, (Function0) this.actions, (Function0) this.logger, (Modifier) this.upsx, this.$$dirty, this.$$dirty1, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
