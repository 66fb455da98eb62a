/*
 * Defers one call on a captured object until the wrapper is invoked, with kind choosing among
 * seven routines helpers. Which type the object must have depends on kind. The cast in each branch
 * checks this at invoke time, not when the wrapper is built. The wrapper returns whatever the
 * helper returns.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SnackbarData;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Zero-arity wrapper over a single captured value, selected by {@code kind}.
 */
public final class NoArgFactoryLambda implements Function0<Object> {
    public final int kind;
    /**
     * Typed as Object so one class can carry a view model, list state, snackbar data, animation
     * state, item data, form variant or list.
     */
    public final Object source;

    /**
     * The captured object comes first and kind second.
     */
    public NoArgFactoryLambda(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // Kind 6 and any value outside 0 to 5 reach provideItems, which needs a List. For example,
        // kind 9 with a LazyListState throws ClassCastException on invoke.
        return switch (kind) {
            case 0 -> RoutinesSetupKt$RoutinesSetup$4$1.resetSaveStateOnly(
                    (RoutinesSetupViewModel) source
            );
            case 1 -> RoutinesWheelTimePickerKt$WheelColumn$1$1.isListScrolling(
                    (LazyListState) source
            );
            case 2 -> ComposableSingletons$RoutinesSetupKt.performSnackbarAction(
                    (SnackbarData) source
            );
            case 3 -> RoutinesDriverCardKt.readAnimationProgress(
                    (LottieAnimationState) source
            );
            case 4 -> RoutinesDriverCardKt.invokeOnTap(
                    (RoutineDriverItemData) source
            );
            case 5 -> RoutinesRegistrationModalKt.provideFormVariant(
                    (SignUpFormVariant) source
            );
            default -> RoutinesScreenLayoutKt.provideItems(
                    (List) source
            );
        };
    }
}
