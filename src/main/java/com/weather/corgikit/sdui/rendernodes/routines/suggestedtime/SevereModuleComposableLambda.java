/*
 * Packs thirty two-argument callbacks into one class. Each instance stores a target index and an
 * extra int, both captured at construction. invoke casts its arguments to a Composer and an
 * Integer, then passes the stored int, the Composer and the unboxed integer, in that order, to the
 * static function the index selects and returns its result. Cases 0 to 3 reach
 * SuggestedTimeSectionKt, and the rest reach functions in the severe package and its tropical,
 * warning and winter subpackages.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchCardKt;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.PulsingInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereBentoCardKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereCardPopUpKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereDataBoxKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereIndexRingKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereInsightHeaderKt;
import com.weather.corgikit.sdui.rendernodes.severe.TropicalStormSevereAlertModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormPopUpKt;
import com.weather.corgikit.sdui.rendernodes.severe.warning.ConvectiveWarningCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.winter.SnowAccumulationModuleKt;

import kotlin.jvm.functions.Function2;

public final class SevereModuleComposableLambda implements Function2 {
    /**
     * Selects the target in invoke; only 0 through 28 have their own case.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument of whichever target is called; invoke never reads or
     * alters it for any other purpose.
     */
    public final int stateBits;

    /**
     * Argument order differs from field order: the first argument is stored in stateBits and the
     * second in index. So SevereModuleComposableLambda(5, 9) calls severeBentoCardPreview with 5
     * as its first argument.
     */
    public SevereModuleComposableLambda(int i, int i2) {
        this.index = i2;
        this.stateBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        int i2 = this.stateBits;
        // Both casts happen before the switch. A non-Composer first argument therefore fails with
        // ClassCastException for every index, and a null second argument fails with
        // NullPointerException when unboxed.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Cases 0 to 28 map one-to-one onto targets, and any other value, negatives included,
        // falls to the default. For example, index 29 and index 40 both call
        // snowAccumulationModuleDarkPreview. Renumbering a case changes which function every
        // instance built with that index reaches, so the indices must stay in step with whatever
        // constructs these objects.
        switch (i) {
            case 0:
                return SuggestedTimeSectionKt.updateErrorPreview(i2, composer, intValue);
            case 1:
                return SuggestedTimeSectionKt.updateSuccessPreview(i2, composer, intValue);
            case 2:
                return SuggestedTimeSectionKt.updateLoadingPreview(i2, composer, intValue);
            case 3:
                return SuggestedTimeSectionKt.updateNoSubtitlePreview(i2, composer, intValue);
            case 4:
                return ConvectiveInsightModuleKt.invokeConvectiveInsightModulePreview(i2, composer, intValue);
            case 5:
                return ConvectiveWatchCardKt.convectiveWatchCardPreview(i2, composer, intValue);
            case 6:
                return ConvectiveWatchCardKt.convectiveWatchCardContentPreview(i2, composer, intValue);
            case 7:
                return ConvectiveWatchModuleKt.convectiveWatchModulePreview(i2, composer, intValue);
            case 8:
                return PulsingInsightModuleKt.invokePulsingInsightModulePreview(i2, composer, intValue);
            case 9:
                return SevereBentoCardKt.severeBentoCardPreview(i2, composer, intValue);
            case 10:
                return SevereBentoCardKt.severeBentoCardDarkPreview(i2, composer, intValue);
            case 11:
                return SevereBentoCardKt.severeBentoCardCompactPreview(i2, composer, intValue);
            case 12:
                return SevereBentoCardKt.severeBentoCardLoadingPreview(i2, composer, intValue);
            case 13:
                return SevereBentoCardKt.severeBentoCardErrorPreview(i2, composer, intValue);
            case 14:
                return SevereCardPopUpKt.severeCardPopUpPreview(i2, composer, intValue);
            case 15:
                return SevereCardPopUpKt.severeCardPopUpDarkPreview(i2, composer, intValue);
            case 16:
                return SevereCardPopUpKt.severeCardPopUpHeaderPreview(i2, composer, intValue);
            case 17:
                return SevereCardPopUpKt.severeCardPopUpContentPreview(i2, composer, intValue);
            case 18:
                return SevereDataBoxKt.severeDataBoxPreview(i2, composer, intValue);
            case 19:
                return SevereIndexRingKt.severeIndexRingPreview(i2, composer, intValue);
            case 20:
                return SevereIndexRingKt.severeIndexRingDarkPreview(i2, composer, intValue);
            case 21:
                return SevereInsightHeaderKt.severePulsingInsightHeaderPreviewContent(i2, composer, intValue);
            case 22:
                return TropicalStormSevereAlertModuleKt.tropicalStormSevereAlertModulePreview(i2, composer, intValue);
            case 23:
                return TropicalStormModuleKt.tropicalStormModulePreview(i2, composer, intValue);
            case 24:
                return TropicalStormPopUpKt.tropicalStormPopUpPreview(i2, composer, intValue);
            case 25:
                return TropicalStormPopUpKt.tropicalStormPopUpDarkPreview(i2, composer, intValue);
            case 26:
                return TropicalStormPopUpKt.tropicalStormPopUpContentPreview(i2, composer, intValue);
            case 27:
                return ConvectiveWarningCardModuleKt.previewRestartContent(i2, composer, intValue);
            case 28:
                return SnowAccumulationModuleKt.snowAccumulationModulePreview(i2, composer, intValue);
            default:
                return SnowAccumulationModuleKt.snowAccumulationModuleDarkPreview(i2, composer, intValue);
        }
    }
}
