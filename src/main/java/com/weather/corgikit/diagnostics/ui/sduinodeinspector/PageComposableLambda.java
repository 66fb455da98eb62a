/*
 * Turns one Page into a composable two-argument function, with an int variant picking what is
 * drawn: 0 draws a summary, 1 the node tree and any other value the details. The Composer and the
 * unboxed Integer from the call pass straight to the chosen function.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PageComposableLambda implements Function2 {
    public final int variant;
    public final Page page;

    public PageComposableLambda(Page page, int i) {
        this.variant = i;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return SduiNodeInspectorKt.pageSummary(this.page, composer, intValue);
            case 1:
                return SduiNodeInspectorKt.pageNodeTree(this.page, composer, intValue);
            default:
                return SduiNodeInspectorKt.pageDetails(this.page, composer, intValue);
        }
    }
}
