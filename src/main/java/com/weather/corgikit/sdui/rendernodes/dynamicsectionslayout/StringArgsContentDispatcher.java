/*
 * Holds four strings and an int for a composable Function2 shared by five targets across this
 * page, a skin health module and a profile diagnostics page. invoke passes the strings in field
 * order, then changed, then the Composer and Integer it receives.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a composable invocation with four captured strings to the function selected by {@code branch}.
 */
public final class StringArgsContentDispatcher implements Function2 {
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;
    public final int changed;
    public final int branch;

    /**
     * The two leading ints are changed and then branch, so a swapped call compiles but selects the
     * target by the wrong number. For example, (0, 3, ...) reaches endpointDetailsDisplay, while
     * (3, 0, ...) reaches renderTextSection with changed set to 3.
     */
    public StringArgsContentDispatcher(int changed, int branch, String text1, String text2, String text3, String text4) {
        this.branch = branch;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Branch values of 4 and above, and negative values, all reach profileDetailsContent.
        switch (branch) {
            case 0: return DynamicSectionsLayoutPageModuleKt.renderTextSection(text1, text2, text3, text4, changed, (Composer) p0, (Integer) p1);
            case 1: return SkinHealthModuleKt.renderSkinHealthA(text1, text2, text3, text4, changed, (Composer) p0, (Integer) p1);
            case 2: return SkinHealthModuleKt.renderSkinHealthB(text1, text2, text3, text4, changed, (Composer) p0, (Integer) p1);
            case 3: return ProfileDiagnosticPageComposablesKt.endpointDetailsDisplay(text1, text2, text3, text4, changed, (Composer) p0, (Integer) p1);
            default: return ProfileDiagnosticPageComposablesKt.profileDetailsContent(text1, text2, text3, text4, changed, (Composer) p0, (Integer) p1);
        }
    }
}
