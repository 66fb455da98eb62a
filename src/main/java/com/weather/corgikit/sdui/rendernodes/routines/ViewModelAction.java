/*
 * Wraps one captured object and a selector into a Kotlin one-argument function. On each call the
 * captured object is cast to the type the chosen branch needs and passed, with the argument, to a
 * static helper. The helpers cover app-state updates for two view-model data types, semantics,
 * drawing with app colors, registration actions, page selection and activity selection. Because
 * captured is typed Object, a mismatch between kind and what was captured only surfaces at invoke
 * time, as a ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.resources.AppColors;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Adapter for ViewModelAction lambda: (argument) -> ..., with the target picked by {@code kind}. */
public final class ViewModelAction implements Function1 {
    public final Object captured;
    /**
     * 0 to 5 match explicitly. Any other value selects onActivitySelected.
     */
    public final int kind;

    public ViewModelAction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return PrecipitationCardViewModel.updateAppState((PrecipitationCardViewModelData) this.captured, (AppState) argument);
            case 1:
                return RoutineTrendingConditionsViewModel.updateAppState((RoutineTrendingConditionsViewModelData) this.captured, (AppState) argument);
            case 2:
                return RoutinesEventNameInputKt.applySemantics((RoutinesEventNameInputTexts) this.captured, (SemanticsPropertyReceiver) argument);
            case 3:
                return RoutinesInputScreenKt.drawWithAppColors((AppColors) this.captured, (DrawScope) argument);
            case 4:
                return RoutinesRegistrationModalKt.onRegistrationAction((RegistrationViewModel) this.captured, (Function0) argument);
            case 5:
                // The argument is cast to Integer rather than unboxed, so it reaches
                // onPageSelected as a boxed value.
                return RoutinesScreenLayoutKt.onPageSelected((RoutinesScreenViewModel) this.captured, (Integer) argument);
            default:
                return RoutinesSetupKt.onActivitySelected((RoutinesSetupViewModel) this.captured, (RoutinesActivity) argument);
        }
    }
}
