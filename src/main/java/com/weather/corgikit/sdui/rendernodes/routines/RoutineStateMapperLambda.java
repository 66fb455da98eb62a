/*
 * Binds a captured object to a one-argument callback and forwards both to one of seven routines
 * functions, chosen by kind. The targets map AppState into view-model parameters, apply semantics,
 * draw a decoration, submit a registration, or react to an index or activity selection. The
 * captured object always goes first and the call argument second.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.resources.AppColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One-argument lambda that forwards a captured value and its argument to a routines callback
 * selected by {@code kind}.
 */
public final class RoutineStateMapperLambda implements Function1<Object, Object> {
    public final int kind;
    /**
     * Its required type depends on kind, from view-model data to colors or a view model.
     */
    public final Object source;

    /**
     * The captured object comes first and kind second.
     */
    public RoutineStateMapperLambda(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke(final Object state) {
        // The argument type also follows kind: AppState for 0 and 1, a semantics receiver for 2, a
        // DrawScope for 3, a Function0 for 4, an Integer for 5 and a RoutinesActivity otherwise. A
        // mismatch throws ClassCastException.
        return switch (kind) {
            case 0 -> PrecipitationCardViewModel.mapBaseParams(
                    (PrecipitationCardViewModelData) source,
                    (AppState) state
            );
            case 1 -> RoutineTrendingConditionsViewModel.createBaseParams(
                    (RoutineTrendingConditionsViewModelData) source,
                    (AppState) state
            );
            case 2 -> RoutinesEventNameInputKt.applySemantics(
                    (RoutinesEventNameInputTexts) source,
                    (SemanticsPropertyReceiver) state
            );
            case 3 -> RoutinesInputScreenKt.drawDecoration(
                    (AppColors) source,
                    (DrawScope) state
            );
            case 4 -> RoutinesRegistrationModalKt.submitRegistration(
                    (RegistrationViewModel) source,
                    (Function0) state
            );
            case 5 -> RoutinesScreenLayoutKt.onIndexSelected(
                    (RoutinesScreenViewModel) source,
                    (Integer) state
            );
            // Reached by kind 6 and by every value outside 0 to 5.
            default -> RoutinesSetupKt.onActivitySelected(
                    (RoutinesSetupViewModel) source,
                    (RoutinesActivity) state
            );
        };
    }
}
