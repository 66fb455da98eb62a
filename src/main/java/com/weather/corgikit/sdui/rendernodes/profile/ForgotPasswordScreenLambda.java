/*
 * Adapts a scope, a Composer and a boxed change mask to one of two large composable functions,
 * each needing thirteen captured values. Two constructors fill the same fields with different
 * types. The first sets variant 0 and stores password-reset form state; the second sets variant 1
 * and stores radar screen values. invoke casts each field back to the type its variant stored, so
 * constructors and casts must stay in step, or composition throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.weather.corgikit.ui.stateless.SafeAreas;
import com.weather.corgikit.ui.stateless.radar.RadarLayoutMetrics;
import com.weather.corgikit.ui.stateless.radar.RadarScreenActions;
import com.weather.corgikit.ui.stateless.radar.RadarScreenData;
import com.weather.corgikit.ui.stateless.radar.RadarScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ForgotPasswordScreenLambda implements Function3 {
    /**
     * Set only by the constructors, to 0 or 1. invoke treats any value other than 0 as the radar
     * target.
     */
    public final int variant;

    /**
     * Each Object field holds one type per variant. For example, this one is a
     * SoftwareKeyboardController under variant 0 and a Function2 under variant 1.
     */
    public final Object keyboardOrContent;

    /**
     * The two float fields need no cast, only the right slot. Under variant 1, primaryDp is the
     * sheet peek height and secondaryDp is the sheet offset.
     */
    public final float primaryDp;

    public final Object uiStateOrData;
    public final float secondaryDp;
    public final Object stateOrSheet;
    public final Object stateOrActions;
    public final Object stateOrHandler;
    public final Object viewModelOrMetrics;
    public final Object errorsOrContent;
    public final Object textOrHandler;
    public final Object textOrState;
    public final Object stateOrSafeAreas;
    public final Object stateOrIndex;

    /**
     * Builds variant 0. The thirteen values reach passwordResetForm in this same order, followed
     * by the ColumnScope, Composer and mask supplied at invoke.
     */
    public ForgotPasswordScreenLambda(SoftwareKeyboardController softwareKeyboardController, float paddingValues, ForgotPasswordUiState forgotPasswordUiState, float spacing, MutableState emailState, MutableState emailErrorState, MutableState submittingState, ForgotPasswordViewModel forgotPasswordViewModel, ErrorMessages errorMessages, String title, String message, MutableState dialogState, MutableState successState) {
        this.variant = 0;
        this.keyboardOrContent = softwareKeyboardController;
        this.primaryDp = paddingValues;
        this.uiStateOrData = forgotPasswordUiState;
        this.secondaryDp = spacing;
        this.stateOrSheet = emailState;
        this.stateOrActions = emailErrorState;
        this.stateOrHandler = submittingState;
        this.viewModelOrMetrics = forgotPasswordViewModel;
        this.errorsOrContent = errorMessages;
        this.textOrHandler = title;
        this.textOrState = message;
        this.stateOrSafeAreas = dialogState;
        this.stateOrIndex = successState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The scope argument is a ColumnScope for variant 0 and a BoxScope for variant 1. Passing
        // the other kind throws ClassCastException.
        switch (this.variant) {
            case 0:
                return PasswordResetModuleKt.passwordResetForm((SoftwareKeyboardController) this.keyboardOrContent, this.primaryDp, (ForgotPasswordUiState) this.uiStateOrData, this.secondaryDp, (MutableState) this.stateOrSheet, (MutableState) this.stateOrActions, (MutableState) this.stateOrHandler, (ForgotPasswordViewModel) this.viewModelOrMetrics, (ErrorMessages) this.errorsOrContent, (String) this.textOrHandler, (String) this.textOrState, (MutableState) this.stateOrSafeAreas, (MutableState) this.stateOrIndex, (ColumnScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return RadarScreenKt.tooltipHostContent((Function2) this.keyboardOrContent, (RadarScreenData) this.uiStateOrData, (BottomSheetScaffoldState) this.stateOrSheet, this.primaryDp, (RadarScreenActions) this.stateOrActions, this.secondaryDp, (Function2) this.stateOrHandler, (RadarLayoutMetrics) this.viewModelOrMetrics, (Function2) this.errorsOrContent, (Function2) this.textOrHandler, (State) this.textOrState, (SafeAreas) this.stateOrSafeAreas, (MutableIntState) this.stateOrIndex, (BoxScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    /**
     * Builds variant 1. Its parameters come in the order tooltipHostContent receives them, and
     * each is stored in the field whose cast in invoke matches its type.
     */
    public ForgotPasswordScreenLambda(Function2 headerContent, RadarScreenData radarScreenData, BottomSheetScaffoldState bottomSheetScaffoldState, float sheetPeekHeight, RadarScreenActions radarScreenActions, float sheetOffset, Function2 overlayContent, RadarLayoutMetrics radarLayoutMetrics, Function2 controlsContent, Function2 tooltipContent, State state, SafeAreas safeAreas, MutableIntState mutableIntState) {
        this.variant = 1;
        this.keyboardOrContent = headerContent;
        this.uiStateOrData = radarScreenData;
        this.stateOrSheet = bottomSheetScaffoldState;
        this.primaryDp = sheetPeekHeight;
        this.stateOrActions = radarScreenActions;
        this.secondaryDp = sheetOffset;
        this.stateOrHandler = overlayContent;
        this.viewModelOrMetrics = radarLayoutMetrics;
        this.errorsOrContent = controlsContent;
        this.textOrHandler = tooltipContent;
        this.textOrState = state;
        this.stateOrSafeAreas = safeAreas;
        this.stateOrIndex = mutableIntState;
    }
}
