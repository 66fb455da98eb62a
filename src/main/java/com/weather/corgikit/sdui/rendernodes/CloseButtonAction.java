/*
 * Single callback type for many composable bodies that capture nothing but an int flags value.
 * invoke receives a Composer and a boxed Integer, unboxes the Integer, and forwards it with the
 * Composer and flags to the body selected by kind, returning that body's result. Most targets are
 * named as previews of render-node modules in this package and in the activity-hub, alert-details,
 * alerts and allergies packages. Adding a body means adding a case and using its kind value at the
 * construction site.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.WeatherForYourLifeModalKt;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.alerts.GovernmentIssuedAlertModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.BackgroundedAccordionModuleKt;

import kotlin.jvm.functions.Function2;

// Shared implementation of several composable lambdas; kind selects which body runs.
public final class CloseButtonAction implements Function2 {
    public final int kind;
    /**
     * The only captured value, passed unchanged as the first argument of every target, so two
     * instances differ only in flags and kind.
     */
    public final int flags;

    public CloseButtonAction(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Every branch unboxes p2 with intValue, so a null Integer throws NullPointerException
        // before any target runs.
        switch (this.kind) {
            // Kinds 0 through 14 target modules in this package, 15 through 23 activity-hub
            // modules, 24 through 26 alert details, 27 a government-issued alert, and 28 onward
            // the backgrounded accordion.
            case 0:
                return ContentCardModuleKt.invokeContentCardCustomBackgroundPreview$lambda18(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return ContentCardModuleKt.invokeBasicTemplateCardLongTextPreview$lambda13(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return ContentCardModuleKt.recomposeContentCardPreview(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return MississippiModuleKt.renderMississippiModulePreview$lambda0(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return NileModuleKt.updatePreviewFlags$lambda1(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return NodeConfigErrorKt.errorPreviewLambda(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return NodeConfigErrorKt.missingErrorPreviewLambda(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return ProfileLoginContentModuleKt.updateProfileLoginContentModulePreview(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return ProfileMenuModuleKt.recomposeProfileMenuModulePreview$lambda0(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return RedCrossModuleKt.recomposeRedCrossModulePreview(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 10:
                return SubscriptionUpsellModuleKt.recomposePreview$lambda5(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 11:
                return TitleAndContentModuleKt.titleAndContentPreview$lambda0(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 12:
                return TitleHeaderModuleKt.renderTitleHeaderModulePreview$lambda5(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 13:
                return UndefinedModuleKt.previewUndefinedModule(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 14:
                return UsumacintaModuleKt.recomposePreview(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 15:
                return ActivityHubDriverModuleKt.renderActivityHubDriverPreview$lambda4(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 16:
                return ActivityHubDriverModuleKt.renderActivityHubDriverStatePreview$lambda7(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 17:
                return ActivityHubUpsellCardModuleKt.yourActivitiesPromoStatePreviewContent(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 18:
                return WeatherForYourLifeModalKt.invokePreviewGeneric$lambda26(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 19:
                return WeatherForYourLifeModalKt.invokePreview$lambda18(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 20:
                return WeatherForYourLifeModalKt.invokePreviewHiking$lambda24(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 21:
                return WeatherForYourLifeModalKt.invokePreviewRunning$lambda28(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 22:
                return WeatherForYourLifeModalKt.invokePreviewWalking$lambda30(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 23:
                // Kind 23 is the one activity-hub target not named as a preview, yet it takes the
                // same flags, Composer and int arguments as the rest.
                return WeatherForYourLifeModalKt.drawPreviousArrowIcon$lambda12(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 24:
                return AlertDetailsPageModuleKt.previewAlertContentWithoutInstructionUpdate$lambda2(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 25:
                return AlertDetailsPageModuleKt.previewAlertContentWithInstructionUpdate(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 26:
                return AlertDetailsPageModuleKt.previewAlertContentLongInstructionUpdate(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 27:
                return GovernmentIssuedAlertModuleKt.recomposePreviewWarning(this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 28:
                return BackgroundedAccordionModuleKt.updateEmptyPreview(this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Reached for kind 29 and for any out-of-range kind, including negatives, so a
                // mistyped kind runs this body instead of failing.
                return BackgroundedAccordionModuleKt.updateNoSectionPreview(this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
