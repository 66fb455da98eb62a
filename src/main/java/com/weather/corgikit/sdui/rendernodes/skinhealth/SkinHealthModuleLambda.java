/*
 * Captures everything the skin health module needs to render, including loggers, a resource
 * provider, nine text strings and three integers, so that the module can be redrawn later from a
 * single two-argument call. A kind value chooses between the normal forward call and the recompose
 * forward call. Both paths receive the fields in the same fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class SkinHealthModuleLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Modifier modifier;
    public final Logger logger;
    public final ResourceProvider resourceProvider;
    public final AnalyticsLogger analyticsLogger;
    /**
     * The nine text fields are stored and forwarded positionally, so their order here must match
     * the parameter order of both forward functions.
     */
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final String seventhText;
    public final String eighthText;
    public final String ninthText;
    /**
     * The bounds and position are passed through unchanged, and nothing here checks that position
     * lies between lowerBound and upperBound.
     */
    public final int lowerBound;
    public final int upperBound;
    public final int position;

    /**
     * The trailing four integers map to lowerBound, upperBound, position and then kind. For
     * example, passing (0, 10, 3, 1) stores bounds 0 and 10, position 3, and selects the recompose
     * path.
     */
    public SkinHealthModuleLambda(String str, Modifier modifier, Logger logger, ResourceProvider resourceProvider, AnalyticsLogger analyticsLogger, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i3, int i4, int i5, int i6) {
        this.kind = i6;
        this.label = str;
        this.modifier = modifier;
        this.logger = logger;
        this.resourceProvider = resourceProvider;
        this.analyticsLogger = analyticsLogger;
        this.firstText = str2;
        this.secondText = str3;
        this.thirdText = str4;
        this.fourthText = str5;
        this.fifthText = str6;
        this.sixthText = str7;
        this.seventhText = str8;
        this.eighthText = str9;
        this.ninthText = str10;
        this.lowerBound = i3;
        this.upperBound = i4;
        this.position = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i3 = this.kind;
        Composer composer = (Composer) obj;
        // Kind 0 calls the plain forward function, and any other kind calls the recompose variant
        // with an identical argument list.
        switch (i3) {
            case 0:
                // The integer is unboxed separately in each branch, but in both it comes from the
                // same second argument.
                int intValue = ((Integer) obj2).intValue();
                return SkinHealthModuleKt.forwardSkinHealthModule(this.label, this.modifier, this.logger, this.resourceProvider, this.analyticsLogger, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, this.seventhText, this.eighthText, this.ninthText, this.lowerBound, this.upperBound, this.position, composer, intValue);
            default:
                int intValue2 = ((Integer) obj2).intValue();
                return SkinHealthModuleKt.forwardSkinHealthModuleRecompose(this.label, this.modifier, this.logger, this.resourceProvider, this.analyticsLogger, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, this.seventhText, this.eighthText, this.ninthText, this.lowerBound, this.upperBound, this.position, composer, intValue2);
        }
    }
}
