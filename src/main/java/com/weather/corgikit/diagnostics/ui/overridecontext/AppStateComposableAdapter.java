/*
 * Adapts three-argument composable calls to one of thirty overrideOptionContent functions in
 * OverrideContextKt, picked by a fixed integer set at construction. Each instance captures two
 * AppState values and a callback, and invoke forwards them along with the String, Composer and
 * integer it receives. Every branch passes its arguments in the same order and with the same
 * casts; only the target function differs.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Implements Kotlin's Function3 with raw Object parameters, so nothing checks argument types until
 * invoke casts them; callers must pass a String, a Composer and an Integer in that order.
 */
public final class AppStateComposableAdapter implements Function3 {
    /**
     * Selects the target in invoke: 0 to 28 map to the function with the same number, and any
     * other value, including negatives, reaches overrideOptionContent29.
     */
    public final int caseId;
    /**
     * Always forwarded as the first argument of the selected function.
     */
    public final AppState firstAppState;
    /**
     * Always forwarded as the second argument, right after firstAppState.
     */
    public final AppState secondAppState;
    /**
     * Forwarded third, after both AppState values; this class never invokes it.
     */
    public final Function1 callback;

    /**
     * Takes the AppState values before the callback and the case number last, and stores them
     * without checks, so a null here is simply forwarded to the selected function.
     */
    public AppStateComposableAdapter(AppState appState, AppState appState2, Function1 function1, int i) {
        this.caseId = i;
        this.firstAppState = appState;
        this.secondAppState = appState2;
        this.callback = function1;
    }

    /**
     * Returns whatever the selected function returns, unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // For example, caseId 5 invoked with ("x", composer, 0) calls
        // overrideOptionContent5(firstAppState, secondAppState, callback, "x", composer, 0). A
        // third argument that is not an Integer throws ClassCastException, and a null one throws
        // NullPointerException when it is unboxed by intValue.
        switch (this.caseId) {
            case 0:
                // The first argument is cast to String and the second to Composer; a wrong type
                // fails here before the target function runs.
                return OverrideContextKt.overrideOptionContent0(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return OverrideContextKt.overrideOptionContent1(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return OverrideContextKt.overrideOptionContent2(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return OverrideContextKt.overrideOptionContent3(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return OverrideContextKt.overrideOptionContent4(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return OverrideContextKt.overrideOptionContent5(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return OverrideContextKt.overrideOptionContent6(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return OverrideContextKt.overrideOptionContent7(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return OverrideContextKt.overrideOptionContent8(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return OverrideContextKt.overrideOptionContent9(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return OverrideContextKt.overrideOptionContent10(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return OverrideContextKt.overrideOptionContent11(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return OverrideContextKt.overrideOptionContent12(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return OverrideContextKt.overrideOptionContent13(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return OverrideContextKt.overrideOptionContent14(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return OverrideContextKt.overrideOptionContent15(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return OverrideContextKt.overrideOptionContent16(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return OverrideContextKt.overrideOptionContent17(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return OverrideContextKt.overrideOptionContent18(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return OverrideContextKt.overrideOptionContent19(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return OverrideContextKt.overrideOptionContent20(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                return OverrideContextKt.overrideOptionContent21(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return OverrideContextKt.overrideOptionContent22(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return OverrideContextKt.overrideOptionContent23(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return OverrideContextKt.overrideOptionContent24(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return OverrideContextKt.overrideOptionContent25(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return OverrideContextKt.overrideOptionContent26(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return OverrideContextKt.overrideOptionContent27(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return OverrideContextKt.overrideOptionContent28(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Unlike the other branches, this one has no number of its own, so an out-of-range
            // caseId renders option content 29 and raises no error.
            default:
                return OverrideContextKt.overrideOptionContent29(this.firstAppState, this.secondAppState, this.callback, (String) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
