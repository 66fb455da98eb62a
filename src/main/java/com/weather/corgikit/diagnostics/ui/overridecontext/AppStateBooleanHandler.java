/*
 * Routes one Kotlin single-argument callback to one of fourteen handlers in OverrideContextKt,
 * chosen by the integer stored at construction. Each instance holds a callback and two AppState
 * values and passes them, together with the invoked argument, to the selected handler. Depending
 * on the case, the argument is cast to Boolean or to String, so the caller must pair each caseId
 * with a value of the matching type.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateBooleanHandler implements Function1 {
    /**
     * Chooses the branch in invoke; values 0 to 12 each have their own case, and every other
     * value, including 13, negatives and anything larger, falls to the default branch.
     */
    public final int caseId;
    public final AppState firstAppState;
    public final AppState secondAppState;
    /**
     * Passed through to the selected handler unchanged; this class never calls it itself.
     */
    public final Function1 callback;

    /**
     * Stores the same four values as the second constructor, taking the AppState values first and
     * the callback third.
     */
    public AppStateBooleanHandler(AppState appState, AppState appState2, Function1 function1, int i) {
        this.caseId = i;
        this.firstAppState = appState;
        this.secondAppState = appState2;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each branch is unchecked until it runs, so invoking case 2 with a Boolean,
        // or case 0 with a String, throws ClassCastException rather than reaching the handler.
        switch (this.caseId) {
            case 0:
                return OverrideContextKt.onToggleChange0(this.callback, this.firstAppState, this.secondAppState, (Boolean) obj);
            case 1:
                return OverrideContextKt.onToggleChange1(this.callback, this.firstAppState, this.secondAppState, (Boolean) obj);
            case 2:
                // Cases 2, 3, 5 and 8 through 12 take a String and put the two AppState values
                // before the callback; the Boolean cases put the callback first.
                return OverrideContextKt.onSelectionChange2(this.firstAppState, this.secondAppState, this.callback, (String) obj);
            case 3:
                return OverrideContextKt.onSelectionChange3(this.firstAppState, this.secondAppState, this.callback, (String) obj);
            case 4:
                return OverrideContextKt.onToggleChange4(this.callback, this.firstAppState, this.secondAppState, (Boolean) obj);
            case 5:
                return OverrideContextKt.onSelectionChange5(this.firstAppState, this.secondAppState, this.callback, (String) obj);
            case 6:
                return OverrideContextKt.onToggleChange6(this.callback, this.firstAppState, this.secondAppState, (Boolean) obj);
            case 7:
                return OverrideContextKt.onToggleChange7(this.callback, this.firstAppState, this.secondAppState, (Boolean) obj);
            case 8:
                return OverrideContextKt.onSelectionChange8(this.firstAppState, this.secondAppState, this.callback, (String) obj);
            case 9:
                return OverrideContextKt.onSelectionChange9(this.firstAppState, this.secondAppState, this.callback, (String) obj);
            case 10:
                return OverrideContextKt.onSelectionChange10(this.firstAppState, this.secondAppState, this.callback, (String) obj);
            case 11:
                return OverrideContextKt.onSelectionChange11(this.firstAppState, this.secondAppState, this.callback, (String) obj);
            case 12:
                return OverrideContextKt.onSelectionChange12(this.firstAppState, this.secondAppState, this.callback, (String) obj);
            // Catches every caseId without its own case and treats the argument as a Boolean.
            default:
                return OverrideContextKt.onToggleChange13(this.callback, this.firstAppState, this.secondAppState, (Boolean) obj);
        }
    }

    /**
     * Same fields as the first constructor, with the callback taken first; the only difference is
     * parameter order.
     */
    public AppStateBooleanHandler(Function1 function1, AppState appState, AppState appState2, int i) {
        this.caseId = i;
        this.callback = function1;
        this.firstAppState = appState;
        this.secondAppState = appState2;
    }
}
