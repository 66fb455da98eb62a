/*
 * Two-argument composable function that forwards seven captured values, plus the Composer and its
 * int, to one of four module functions, chosen by a case number the caller supplies. Both
 * constructors store the same seven values and differ only in parameter order, so either one can
 * be used with any case. invoke always forwards the fields in one fixed order.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelAtAGlanceModuleKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

/** Merged composable content lambdas of several modules; {@code $caseIndex} selects the module. */
public final class ComposableModuleLambda implements Function2 {
    /**
     * 0 and 1 pick the async and legal-footer modules, and 2 picks the first at-a-glance function.
     * 3 and every other value pick the second at-a-glance function.
     */
    public final int $caseIndex;
    public final String $children;
    /**
     * Despite the names, $logger holds the Modifier, $modifier holds a String and $elementData
     * holds the Logger.
     */
    public final Modifier $logger;
    public final String $modifier;
    /**
     * Boxed, so it may carry null through to the module function.
     */
    public final Boolean $y;
    public final Logger $elementData;
    /**
     * $text and $secondaryText are ints, passed sixth and seventh in every branch.
     */
    public final int $text;
    public final int $secondaryText;

    /**
     * Takes String, String, Boolean, Modifier, whereas the second constructor takes String,
     * Modifier, String, Boolean. Both end with the Logger, two ints and the case number.
     */
    public ComposableModuleLambda(String children, String modifier, Boolean y, Modifier logger, Logger elementData, int text, int secondaryText, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.$children = children;
        this.$modifier = modifier;
        this.$y = y;
        this.$logger = logger;
        this.$elementData = elementData;
        this.$text = text;
        this.$secondaryText = secondaryText;
    }

    public ComposableModuleLambda(String children, Modifier logger, String modifier, Boolean y, Logger elementData, int text, int secondaryText, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.$children = children;
        this.$logger = logger;
        this.$modifier = modifier;
        this.$y = y;
        this.$elementData = elementData;
        this.$text = text;
        this.$secondaryText = secondaryText;
    }

    /**
     * Every branch passes $children, $logger, $modifier, $y, $elementData, $text and
     * $secondaryText in that order, then the Composer and the unboxed int. A null p2 throws on
     * unboxing.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return AsyncModuleKt.asyncModuleContent(this.$children, this.$logger, this.$modifier, this.$y, this.$elementData, this.$text, this.$secondaryText, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return FooterLegalModuleKt.footerLegalModuleContent(this.$children, this.$logger, this.$modifier, this.$y, this.$elementData, this.$text, this.$secondaryText, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return TravelAtAGlanceModuleKt.TravelAtAGlanceModuleInvoke(this.$children, this.$logger, this.$modifier, this.$y, this.$elementData, this.$text, this.$secondaryText, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return TravelAtAGlanceModuleKt.TravelAtAGlanceModuleReplay(this.$children, this.$logger, this.$modifier, this.$y, this.$elementData, this.$text, this.$secondaryText, composer, intValue);
                }
        }
    }
}
