/*
 * Adapts four one-argument functions to Kotlin's Function1 so that any of them can be passed
 * around as a single object. The caseId given at construction picks which function invoke forwards
 * its argument to, and the function's result is returned unchanged.
 */
package com.weather.corgikit.ui;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateSelector implements Function1 {
    // Selects which lambda body this instance runs.
    public final int caseId;

    public AppStateSelector(int i) {
        caseId = i;
    }

    @Override
    public final Object invoke(Object o) {
        // caseId 0, caseId 2 and every value other than 1 cast the argument to AppState. Case 1
        // expects a SemanticsPropertyReceiver, so passing the wrong type throws
        // ClassCastException.
        switch (caseId) {
            case 0:
                return SduiRootPageKt$rememberPageRefresh$2$1.selectPageState((AppState) o);
            case 1:
                return NativeUIRouteHandlerKt.clearSemanticsBlock((SemanticsPropertyReceiver) o);
            case 2:
                return NativeUIRouteHandlerKt.selectRouteState((AppState) o);
            default:
                return NativeUIRouteHandlerKt.selectLayoutState((AppState) o);
        }
    }
}
