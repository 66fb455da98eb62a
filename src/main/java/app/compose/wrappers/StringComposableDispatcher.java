/*
 * Pairs one String with a kind so that a single Function2 can serve twelve different two-argument
 * callbacks, each taking that String first. Most kinds treat the two arguments as a Composer and
 * an int for a composable. Kind 2 instead reads a Map and a BucketingOutcome, and kinds 9, 10 and
 * the default read a DateTimeFormatterBuilder and a String. The caller must pass arguments of the
 * types the chosen kind expects, or a cast fails inside invoke.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.repository.BucketingOutcome;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageKt;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageViewModel;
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

public final class StringComposableDispatcher implements Function2 {
    // Selects which function the stored text and arguments are forwarded to.
    public final int kind;

    /**
     * Always the first argument of the forwarded call, whichever kind is selected, and it never
     * changes after construction.
     */
    public final String text;

    public StringComposableDispatcher(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    /**
     * Kind 11 has no case and, like every value outside 0 to 10, reaches appendUpperDayAndZone.
     * Kinds 0, 1 and 3 to 8 unbox arg1, so a null there throws NullPointerException.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                return TravelChicletsKt.renderUnavailableLabelContent(text, (Composer) arg0, (int) arg1);
            case 1:
                return ExperimentsPageKt.renderExperimentsPage(text, (Composer) arg0, (int) arg1);
            // The only case that forwards something other than a Composer or a formatter builder
            // as arg0; text still leads, followed by the Map and the outcome.
            case 2:
                return ExperimentsPageViewModel.handleBucketingOutcome(
                        text, (Map) arg0, (BucketingOutcome) arg1
                );
            case 3:
                return PremiumOnboardingSignupFormKt.renderOnboardingSignupForm(text, (Composer) arg0, (int) arg1);
            case 4:
                return TropicalStormSevereAlertModuleKt.resolveStormAlertState(text, (Composer) arg0, (int) arg1);
            case 5:
                return ListItemKt.renderListItemLabel(text, (Composer) arg0, (int) arg1);
            case 6:
                return WellBeingCardKt.renderCaptionText(text, (Composer) arg0, (int) arg1);
            case 7:
                return ProfileDiagnosticPageComposablesKt.renderProfileDiagnosticPage(text, (Composer) arg0, (int) arg1);
            case 8:
                return AppTextFieldKt.renderAppTextField(text, (Composer) arg0, (int) arg1);
            case 9:
                return DateFormatters.Localized.appendUpperDayAndZoneAlt(
                        text, (DateTimeFormatterBuilder) arg0, (String) arg1
                );
            case 10:
                return DateFormatters.Localized.appendTimeZone(text, (DateTimeFormatterBuilder) arg0, (String) arg1);
            default:
                return DateFormatters.Localized.appendUpperDayAndZone(text, (DateTimeFormatterBuilder) arg0, (String) arg1);
        }
    }
}
