/*
 * Dispatches one preview resource provider to one of thirty preview renderers from the convective
 * warning, winter storm, storm cell, threat analysis, wildfire, place personalization and settings
 * modules. The index fixed at construction picks the renderer, and the call's Composer and unboxed
 * int are cast before the switch and passed on with the provider. The four six-variant families
 * use consecutive indices in light, dark, small, large, loading, error order. Index 29 and any
 * index outside 0 to 28 render the plain settings preview.
 */
package com.weather.corgikit.sdui.rendernodes.severe.warning;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.previewutils.PreviewResourceProvider;
import com.weather.corgikit.sdui.rendernodes.severe.winter.WinterStormModuleKt;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardPopUpKt;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellThreatAnalysisModalKt;
import com.weather.corgikit.sdui.rendernodes.wildfires.WildfireCardPopUpKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;
import com.weather.corgikit.settings.SettingSectionKt;

import kotlin.jvm.functions.Function2;

public final class WarningCardContent implements Function2 {
    public final int index;
    /**
     * This is the only stored value passed to the targets, which receive nothing else from this
     * object.
     */
    public final PreviewResourceProvider resourceProvider;

    /**
     * An out-of-range index is not rejected here; it reaches the default settings preview.
     */
    public WarningCardContent(PreviewResourceProvider resourceProvider, int index) {
        this.index = index;
        this.resourceProvider = resourceProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.index;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                // Index 0 is the single convective warning card preview, which has no themed or
                // sized variants.
                return ConvectiveWarningCardModuleKt.previewCardContent(this.resourceProvider, composer, intValue);
            case 1:
                // Winter storm variants take 1 to 6, so inserting a case before the end would need
                // every caller passing a later index to be renumbered.
                return WinterStormModuleKt.invokeWinterStormLightPreviewContent(this.resourceProvider, composer, intValue);
            case 2:
                return WinterStormModuleKt.invokeWinterStormDarkPreviewContent(this.resourceProvider, composer, intValue);
            case 3:
                return WinterStormModuleKt.invokeWinterStormSmallPreviewContent(this.resourceProvider, composer, intValue);
            case 4:
                return WinterStormModuleKt.invokeWinterStormLargePreviewContent(this.resourceProvider, composer, intValue);
            case 5:
                return WinterStormModuleKt.invokeWinterStormLoadingPreviewContent(this.resourceProvider, composer, intValue);
            case 6:
                return WinterStormModuleKt.invokeWinterStormErrorPreviewContent(this.resourceProvider, composer, intValue);
            case 7:
                // Storm cell card previews take 7 to 12 in the winter storm order, so subtracting
                // 6 gives the matching winter variant: for example, 9 minus 6 is 3, and both are
                // small.
                return StormCellCardPopUpKt.invokeStormCellCardLightPreviewContent(this.resourceProvider, composer, intValue);
            case 8:
                return StormCellCardPopUpKt.invokeStormCellCardDarkPreviewContent(this.resourceProvider, composer, intValue);
            case 9:
                return StormCellCardPopUpKt.invokeStormCellCardSmallPreviewContent(this.resourceProvider, composer, intValue);
            case 10:
                return StormCellCardPopUpKt.invokeStormCellCardLargePreviewContent(this.resourceProvider, composer, intValue);
            case 11:
                return StormCellCardPopUpKt.invokeStormCellCardLoadingPreviewContent(this.resourceProvider, composer, intValue);
            case 12:
                return StormCellCardPopUpKt.invokeStormCellCardErrorPreviewContent(this.resourceProvider, composer, intValue);
            case 13:
                // Threat analysis previews take 13 to 18; for example, 16 is the large variant,
                // fourth in the shared order.
                return StormCellThreatAnalysisModalKt.invokeThreatAnalysisLightPreviewContent(this.resourceProvider, composer, intValue);
            case 14:
                return StormCellThreatAnalysisModalKt.invokeThreatAnalysisDarkPreviewContent(this.resourceProvider, composer, intValue);
            case 15:
                return StormCellThreatAnalysisModalKt.invokeThreatAnalysisSmallPreviewContent(this.resourceProvider, composer, intValue);
            case 16:
                return StormCellThreatAnalysisModalKt.invokeThreatAnalysisLargePreviewContent(this.resourceProvider, composer, intValue);
            case 17:
                return StormCellThreatAnalysisModalKt.invokeThreatAnalysisLoadingPreviewContent(this.resourceProvider, composer, intValue);
            case 18:
                return StormCellThreatAnalysisModalKt.invokeThreatAnalysisErrorPreviewContent(this.resourceProvider, composer, intValue);
            case 19:
                // Wildfire card previews take 19 to 24, again six variants in the same order.
                return WildfireCardPopUpKt.invokeWildfireCardLightPreviewContent(this.resourceProvider, composer, intValue);
            case 20:
                return WildfireCardPopUpKt.invokeWildfireCardDarkPreviewContent(this.resourceProvider, composer, intValue);
            case 21:
                return WildfireCardPopUpKt.invokeWildfireCardSmallPreviewContent(this.resourceProvider, composer, intValue);
            case 22:
                return WildfireCardPopUpKt.invokeWildfireCardLargePreviewContent(this.resourceProvider, composer, intValue);
            case 23:
                return WildfireCardPopUpKt.invokeWildfireCardLoadingPreviewContent(this.resourceProvider, composer, intValue);
            case 24:
                return WildfireCardPopUpKt.invokeWildfireCardErrorPreviewContent(this.resourceProvider, composer, intValue);
            case 25:
                // Personalize places has only light and dark previews, at 25 and 26.
                return PersonalizeYourPlacesModuleKt.invokePersonalizeYourPlacesLightPreviewContent(this.resourceProvider, composer, intValue);
            case 26:
                return PersonalizeYourPlacesModuleKt.invokePersonalizeYourPlacesDarkPreviewContent(this.resourceProvider, composer, intValue);
            case 27:
                // Settings section previews use 27 for email, 28 for long text, and the default
                // branch for the plain preview.
                return SettingSectionKt.invokeEmailPreviewContent(this.resourceProvider, composer, intValue);
            case 28:
                return SettingSectionKt.invokeLongTextPreviewContent(this.resourceProvider, composer, intValue);
            default:
                return SettingSectionKt.invokePreviewContent(this.resourceProvider, composer, intValue);
        }
    }
}
