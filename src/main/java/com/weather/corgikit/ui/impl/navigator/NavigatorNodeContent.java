/*
 * Captures a route name, a navigator kind, a content lambda and an int so a navigator node can be
 * rendered later through Function2 with a fresh Composer. caseId 0 forwards to
 * NavigatorNodeRenderer and any other value to TabNodeRenderer. Both receive the captured values
 * in the same order, followed by the Composer and the unboxed Integer, so a null Integer throws
 * NullPointerException.
 */
package com.weather.corgikit.ui.impl.navigator;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NavigatorNodeContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final String $routeName;
    public final NavigatorKind $navigatorKind;
    public final Function2 $content;
    public final int $changedFlags;

    /**
     * The int stored as $changedFlags comes before caseId, and caseId is the last argument.
     * Swapping the two picks the wrong renderer and passes it the wrong flags.
     */
    public NavigatorNodeContent(String str, NavigatorKind navigatorKind, Function2 function2, int i, int i2) {
        this.caseId = i2;
        this.$routeName = str;
        this.$navigatorKind = navigatorKind;
        this.$content = function2;
        this.$changedFlags = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.caseId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return NavigatorNodeKt.NavigatorNodeRenderer(this.$routeName, this.$navigatorKind, this.$content, this.$changedFlags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return NavigatorNodeKt.TabNodeRenderer(this.$routeName, this.$navigatorKind, this.$content, this.$changedFlags, composer, intValue);
                }
        }
    }
}
