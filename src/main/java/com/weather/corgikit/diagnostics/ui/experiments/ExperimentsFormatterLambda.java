/*
 * Captures one String and exposes it through a two-argument function whose switching_field picks
 * among twelve targets. The targets are composable text bodies taking the string with a Composer
 * and an int, an experiments view-model predicate over a map and a BucketingOutcome, and three
 * DateFormatters.Localized helpers. Those helpers append a pattern to a DateTimeFormatterBuilder.
 * The captured text is passed first to every target, before the unpacked arguments.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.repository.BucketingOutcome;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.severe.TropicalStormSevereAlertModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletsKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.ListItemKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.ui.stateless.components.AppTextFieldKt;
import com.weather.util.datetime.DateFormatters;

import java.time.format.DateTimeFormatterBuilder;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ExperimentsFormatterLambda implements Function2 {
    // Selects which string-capturing lambda body this instance runs.
    public final int switching_field;
    /**
     * Passed unchanged to every target. Nothing here checks it for null or emptiness.
     */
    public final String text;

    /**
     * The string comes first and the selector second, so new ExperimentsFormatterLambda(s, 4) runs
     * chicletLabelRestart with s.
     */
    public ExperimentsFormatterLambda(String str, int i) {
        this.switching_field = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 2 to 8 read obj as a Composer and obj2 as an Integer. Case 1 reads a Map and
        // a BucketingOutcome. Cases 9 onward read a DateTimeFormatterBuilder and a String prefix.
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ExperimentsPageKt.noticeText(this.text, composer, intValue);
            case 1:
                Map allSuppliedExperiments = (Map) obj;
                BucketingOutcome outcome = (BucketingOutcome) obj2;
                // Unlike the map-and-outcome lambda in the bucketing class, this predicate also
                // receives the captured string, placed ahead of the map.
                return ExperimentsPageViewModel.isNotIndividuallyIncluded$lambda$0(this.text, allSuppliedExperiments, outcome);
            case 2:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return PremiumOnboardingSignupFormKt.invokeNavRowLabel(this.text, composer2, intValue2);
            case 3:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return TropicalStormSevereAlertModuleKt.stormTextRestart(this.text, composer3, intValue3);
            case 4:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return TravelChicletsKt.chicletLabelRestart(this.text, composer4, intValue4);
            case 5:
                Composer __composer = (Composer) obj;
                int $changed = ((Integer) obj2).intValue();
                return ListItemKt.renderCaptionText(this.text, __composer, $changed);
            case 6:
                Composer __composer2 = (Composer) obj;
                int $changed2 = ((Integer) obj2).intValue();
                return WellBeingCardKt.wellBeingTextRestart(this.text, __composer2, $changed2);
            case 7:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return ProfileDiagnosticPageComposablesKt.subscriptionDetailsContent(this.text, composer5, intValue5);
            case 8:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return AppTextFieldKt.placeholderTextContent(this.text, composer6, intValue6);
            case 9:
                DateTimeFormatterBuilder builder = (DateTimeFormatterBuilder) obj;
                String prefix = (String) obj2;
                // Cases 9, 10 and the default differ only in which append helper runs. Each passes
                // the captured text, the builder and obj2 as prefix, in that order.
                return DateFormatters.Localized.appendFullPattern(this.text, builder, prefix);
            case 10:
                DateTimeFormatterBuilder builder2 = (DateTimeFormatterBuilder) obj;
                String prefix2 = (String) obj2;
                return DateFormatters.Localized.appendAbbreviatedPattern(this.text, builder2, prefix2);
            // Selectors 11 and beyond, and negative ones, append the default pattern.
            default:
                DateTimeFormatterBuilder builder3 = (DateTimeFormatterBuilder) obj;
                String prefix3 = (String) obj2;
                return DateFormatters.Localized.appendDefaultPattern(this.text, builder3, prefix3);
        }
    }
}
