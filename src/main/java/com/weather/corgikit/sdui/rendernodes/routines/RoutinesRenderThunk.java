/*
 * Stores a single captured object and exposes it as a Function0, letting seven unrelated
 * no-argument actions reuse one class. These range from setup view-model work to wheel picker
 * scrolling, snackbar content, Lottie state, driver items, sign-up variants and layout lists.
 * invoke() casts target to the type the kind requires and returns that action's result.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SnackbarData;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class RoutinesRenderThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Typed as Object because each kind expects a different type. A mismatch with kind surfaces as
     * ClassCastException only when invoke() runs.
     */
    public final Object target;

    public RoutinesRenderThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 6, and any value not listed, treats target as a java.util.List.
        switch (this.kind) {
            case 0:
                return RoutinesSetupKt$RoutinesSetup$4$1.viewModelAction((RoutinesSetupViewModel) this.target);
            case 1:
                return RoutinesWheelTimePickerKt$WheelColumn$1$1.listStateAction((LazyListState) this.target);
            case 2:
                return ComposableSingletons$RoutinesSetupKt.snackbarContent((SnackbarData) this.target);
            case 3:
                return RoutinesDriverCardKt.lottieStateAction((LottieAnimationState) this.target);
            case 4:
                return RoutinesDriverCardKt.driverItemAction((RoutineDriverItemData) this.target);
            case 5:
                return RoutinesRegistrationModalKt.signUpFormVariantAction((SignUpFormVariant) this.target);
            default:
                return RoutinesScreenLayoutKt.layoutListAction((List) this.target);
        }
    }
}
