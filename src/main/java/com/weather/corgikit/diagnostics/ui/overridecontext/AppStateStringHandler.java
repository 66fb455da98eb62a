/*
 * Dispatches a single-argument callback to one of twenty-nine override-change handlers in
 * OverrideContextKt, chosen by a case number fixed at construction. Each instance captures one
 * AppState and a callback and forwards both, with the invoked argument, to the selected handler.
 * Five cases treat the argument as a Boolean and all the others as a String, so the caller must
 * supply the type the chosen case expects.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

/**
 * Implements Kotlin's Function1 with an Object parameter, so the argument's type is only checked
 * by the cast in the chosen branch.
 */
public final class AppStateStringHandler implements Function1 {
    /**
     * Values 0 to 27 have their own branches; every other value, including negatives, goes to
     * onStringOverrideChange28.
     */
    public final int caseId;
    /**
     * Passed first to every handler and never called here.
     */
    public final Function1 callback;
    /**
     * The single AppState passed second to every handler.
     */
    public final AppState appState;

    /**
     * Takes the case number first, unlike the two-AppState classes, and stores the values without
     * checks.
     */
    public AppStateStringHandler(int i, AppState appState, Function1 function1) {
        this.caseId = i;
        this.callback = function1;
        this.appState = appState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch uses the same argument order: callback, then appState, then the cast value.
        // For example, caseId 7 invoked with Boolean.TRUE calls onBooleanOverrideChange7(callback,
        // appState, TRUE), while invoking it with a String throws ClassCastException.
        switch (this.caseId) {
            case 0:
                return OverrideContextKt.onStringOverrideChange0(this.callback, this.appState, (String) obj);
            case 1:
                return OverrideContextKt.onStringOverrideChange1(this.callback, this.appState, (String) obj);
            case 2:
                return OverrideContextKt.onStringOverrideChange2(this.callback, this.appState, (String) obj);
            case 3:
                // Cases 3, 7, 8, 12 and 24 are the only ones that cast to Boolean; every other
                // case casts to String.
                return OverrideContextKt.onBooleanOverrideChange3(this.callback, this.appState, (Boolean) obj);
            case 4:
                return OverrideContextKt.onStringOverrideChange4(this.callback, this.appState, (String) obj);
            case 5:
                return OverrideContextKt.onStringOverrideChange5(this.callback, this.appState, (String) obj);
            case 6:
                return OverrideContextKt.onStringOverrideChange6(this.callback, this.appState, (String) obj);
            case 7:
                return OverrideContextKt.onBooleanOverrideChange7(this.callback, this.appState, (Boolean) obj);
            case 8:
                return OverrideContextKt.onBooleanOverrideChange8(this.callback, this.appState, (Boolean) obj);
            case 9:
                return OverrideContextKt.onStringOverrideChange9(this.callback, this.appState, (String) obj);
            case 10:
                return OverrideContextKt.onStringOverrideChange10(this.callback, this.appState, (String) obj);
            case 11:
                return OverrideContextKt.onStringOverrideChange11(this.callback, this.appState, (String) obj);
            case 12:
                return OverrideContextKt.onBooleanOverrideChange12(this.callback, this.appState, (Boolean) obj);
            case 13:
                return OverrideContextKt.onStringOverrideChange13(this.callback, this.appState, (String) obj);
            case 14:
                return OverrideContextKt.onStringOverrideChange14(this.callback, this.appState, (String) obj);
            case 15:
                return OverrideContextKt.onStringOverrideChange15(this.callback, this.appState, (String) obj);
            case 16:
                return OverrideContextKt.onStringOverrideChange16(this.callback, this.appState, (String) obj);
            case 17:
                return OverrideContextKt.onStringOverrideChange17(this.callback, this.appState, (String) obj);
            case 18:
                return OverrideContextKt.onStringOverrideChange18(this.callback, this.appState, (String) obj);
            case 19:
                return OverrideContextKt.onStringOverrideChange19(this.callback, this.appState, (String) obj);
            case 20:
                return OverrideContextKt.onStringOverrideChange20(this.callback, this.appState, (String) obj);
            case 21:
                return OverrideContextKt.onStringOverrideChange21(this.callback, this.appState, (String) obj);
            case 22:
                return OverrideContextKt.onStringOverrideChange22(this.callback, this.appState, (String) obj);
            case 23:
                return OverrideContextKt.onStringOverrideChange23(this.callback, this.appState, (String) obj);
            case 24:
                // This is the last Boolean case; all later numbers, including the default branch,
                // expect a String.
                return OverrideContextKt.onBooleanOverrideChange24(this.callback, this.appState, (Boolean) obj);
            case 25:
                return OverrideContextKt.onStringOverrideChange25(this.callback, this.appState, (String) obj);
            case 26:
                return OverrideContextKt.onStringOverrideChange26(this.callback, this.appState, (String) obj);
            case 27:
                return OverrideContextKt.onStringOverrideChange27(this.callback, this.appState, (String) obj);
            // Out-of-range case numbers land here silently and are treated as String input.
            default:
                return OverrideContextKt.onStringOverrideChange28(this.callback, this.appState, (String) obj);
        }
    }
}
