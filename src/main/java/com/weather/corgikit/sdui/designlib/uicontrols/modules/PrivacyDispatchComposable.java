/*
 * A composable function object that maps kind to one of thirty static functions. Each target takes
 * a single captured int plus the Composer and the unboxed change int. Kinds 0 to 6 go to list
 * dialog, privacy card and web view functions in this package, and kinds 7 and up go to
 * subelement, utility, map, page and render node functions. Each instance is fixed to one target,
 * chosen only by kind.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.uicontrols.subelements.AlternateSignUpSeparatorKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxButtonKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPillKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.GenericNavbarButtonKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.NavPillKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SocialLoginButtonKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SwitchKt;
import com.weather.corgikit.sdui.designlib.utils.elements.ListsKt;
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedTextKt;
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextKt;
import com.weather.corgikit.sdui.designlib.utils.elements.RiskTagKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.pages.AdvertisingConsentModalKt;
import com.weather.corgikit.sdui.pages.LocationAndYourPrivacyKt;
import com.weather.corgikit.sdui.rendernodes.AccordionListModuleKt;
import com.weather.corgikit.sdui.rendernodes.AmazonModuleKt;
import com.weather.corgikit.sdui.rendernodes.ContentCardModuleKt;

import kotlin.jvm.functions.Function2;

public final class PrivacyDispatchComposable implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final int value;

    /**
     * value comes first and kind second; value is passed as the first argument to every target.
     */
    public PrivacyDispatchComposable(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind and both invoke arguments are converted once before the switch, so each case only
        // names its target. A non-Integer second argument throws ClassCastException before any
        // branch runs, and null throws NullPointerException.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kind 0 is the only branch reaching ListDialogModalKt; kinds 1 to 4 share
                // PrivacyCardKt, and 5 and 6 share WebViewPageKt.
                return ListDialogModalKt.recomposeListDialogModal(this.value, composer, intValue);
            case 1:
                return PrivacyCardKt.recomposeDividerMaxWidth(this.value, composer, intValue);
            case 2:
                return PrivacyCardKt.recomposeSinglePreview(this.value, composer, intValue);
            case 3:
                return PrivacyCardKt.recomposeIconText(this.value, composer, intValue);
            case 4:
                return PrivacyCardKt.recomposeDoublePreview(this.value, composer, intValue);
            case 5:
                return WebViewPageKt.updatePreviewOverflowMenu(this.value, composer, intValue);
            case 6:
                return WebViewPageKt.previewUpdate(this.value, composer, intValue);
            case 7:
                // From kind 7 on, the targets live in other packages.
                return AlternateSignUpSeparatorKt.invokeSignUpWithMailDividerPreview$lambda$0(this.value, composer, intValue);
            case 8:
                return CheckBoxButtonKt.recomposeCheckBoxButtonPreview(this.value, composer, intValue);
            case 9:
                return CtaButtonKt.invokeCtaButtonPreview$lambda$0(this.value, composer, intValue);
            case 10:
                // Kinds 10 and 11 both reach DataFilterPillKt and differ only in which preview
                // function runs.
                return DataFilterPillKt.rerunPreview(this.value, composer, intValue);
            case 11:
                return DataFilterPillKt.rerunNoCrossfadePreview(this.value, composer, intValue);
            case 12:
                return GenericNavbarButtonKt.invokeGenericNavbarButtonStatelessPreview$lambda$6(this.value, composer, intValue);
            case 13:
                return NavPillKt.navPillPreviewAdapter(this.value, composer, intValue);
            case 14:
                return RoundButtonKt.recomposeRoundButtonPreview(this.value, composer, intValue);
            case 15:
                return SocialLoginButtonKt.recomposeSocialLoginButton(this.value, composer, intValue);
            case 16:
                return SwitchKt.recomposeSwitch(this.value, composer, intValue);
            case 17:
                // Kinds 17 to 20 call into the design library's utility elements.
                return ListsKt.invokeColumnWithDividerPreviewLambda(this.value, composer, intValue);
            case 18:
                return LocalizedTextKt.updateLocalizedTextPreview(this.value, composer, intValue);
            case 19:
                return RichTextKt.renderRichTextPreview(this.value, composer, intValue);
            case 20:
                return RiskTagKt.recomposeRiskTag(this.value, composer, intValue);
            case 21:
                // Kinds 21 and 22 share BreathingMapKt.
                return BreathingMapKt.recomposeBreathingMapPreview(this.value, composer, intValue);
            case 22:
                return BreathingMapKt.recomposeSegmentedSeekerPreview(this.value, composer, intValue);
            case 23:
                return AdvertisingConsentModalKt.invokePreviewRestart$lambda$2(this.value, composer, intValue);
            case 24:
                return LocationAndYourPrivacyKt.invokePreviewWrapper$lambda$0(this.value, composer, intValue);
            case 25:
                // Kinds 25 to 29 go to render node modules, and ContentCardModuleKt serves 27, 28
                // and the default.
                return AccordionListModuleKt.recomposeAccordionList(this.value, composer, intValue);
            case 26:
                return AmazonModuleKt.amazonModulePreviewRecompose(this.value, composer, intValue);
            case 27:
                return ContentCardModuleKt.invokeIllustrationTemplateCardLongTextPreview(this.value, composer, intValue);
            case 28:
                return ContentCardModuleKt.invokeBasicTemplateCardPreview(this.value, composer, intValue);
            // Kind 29 and any unlisted value, such as 30 or -1, land here. Before inserting a new
            // case, check that no caller relies on reaching the default.
            default:
                return ContentCardModuleKt.invokeBasicTemplateCardHtmlTextPreview(this.value, composer, intValue);
        }
    }
}
