/*
 * Turns one two-argument function object into a call to one of thirty functions across many module
 * and element Kt classes. Each target takes a stored int named flags plus the Composer and change
 * mask supplied at call time. The kind, fixed at construction, selects the target, and flags is
 * forwarded unchanged. Both fields are final, so repeated invocations of one instance reach the
 * same target with the same flags.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.utils.elements.ListsKt;
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedTextKt;
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextKt;
import com.weather.corgikit.sdui.designlib.utils.elements.RiskTagKt;
import com.weather.corgikit.sdui.designlib.utils.modules.TabBarHostKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.pages.AdvertisingConsentModalKt;
import com.weather.corgikit.sdui.pages.LocationAndYourPrivacyKt;
import com.weather.corgikit.sdui.rendernodes.AccordionListModuleKt;
import com.weather.corgikit.sdui.rendernodes.AmazonModuleKt;
import com.weather.corgikit.sdui.rendernodes.ContentCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.MississippiModuleKt;
import com.weather.corgikit.sdui.rendernodes.NileModuleKt;
import com.weather.corgikit.sdui.rendernodes.NodeConfigErrorKt;
import com.weather.corgikit.sdui.rendernodes.ProfileLoginContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.ProfileMenuModuleKt;
import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
import com.weather.corgikit.sdui.rendernodes.RedCrossModuleKt;
import com.weather.corgikit.sdui.rendernodes.SubscriptionUpsellModuleKt;

import kotlin.jvm.functions.Function2;

public final class ModuleComposableLambda implements Function2 {
    public final int kind;
    /**
     * Goes as the first argument to whichever target kind selects. This class never reads or
     * changes it.
     */
    public final int flags;

    /**
     * The parameter order is flags first and then kind, the reverse of the field declarations.
     * Swapping them at a call site would still compile and would silently pick a different target.
     */
    public ModuleComposableLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // Cases 0 to 28 map one to one to their targets. Some classes, such as ContentCardModuleKt
        // with six cases, appear under several consecutive numbers.
        switch (kind) {
            case 0:
                return NavPillKt.fourthLambda(flags, composer, intValue);
            case 1:
                return RoundButtonKt.ninthLambda(flags, composer, intValue);
            case 2:
                return SocialLoginButtonKt.socialLoginButtonPreviewUpdate(flags, composer, intValue);
            case 3:
                return SwitchKt.switchPreviewContent(flags, composer, intValue);
            case 4:
                return ListsKt.thirdLambda(flags, composer, intValue);
            case 5:
                return LocalizedTextKt.firstLambda(flags, composer, intValue);
            case 6:
                return RichTextKt.thirdLambda(flags, composer, intValue);
            case 7:
                return RiskTagKt.invokeTagPreview(flags, composer, intValue);
            case 8:
                return TabBarHostKt.eleventhLambda(flags, composer, intValue);
            case 9:
                return BreathingMapKt.fifteenthLambda(flags, composer, intValue);
            case 10:
                return BreathingMapKt.fifthLambda(flags, composer, intValue);
            case 11:
                return AdvertisingConsentModalKt.adsConsentModalContent$lambda$8(flags, composer, intValue);
            case 12:
                return LocationAndYourPrivacyKt.privacyModalContent$lambda$12(flags, composer, intValue);
            case 13:
                return AccordionListModuleKt.invokePreviewAccordionListModule$lambda$6(flags, composer, intValue);
            case 14:
                return AmazonModuleKt.thirdLambda(flags, composer, intValue);
            case 15:
                return ContentCardModuleKt.thirteenthLambda(flags, composer, intValue);
            case 16:
                return ContentCardModuleKt.twentyFirstLambda(flags, composer, intValue);
            case 17:
                return ContentCardModuleKt.firstLambda(flags, composer, intValue);
            case 18:
                return ContentCardModuleKt.fourteenthLambda(flags, composer, intValue);
            case 19:
                return ContentCardModuleKt.eleventhLambda(flags, composer, intValue);
            case 20:
                return ContentCardModuleKt.fifteenthLambda(flags, composer, intValue);
            case 21:
                return MississippiModuleKt.secondLambda(flags, composer, intValue);
            case 22:
                return NileModuleKt.secondLambda(flags, composer, intValue);
            case 23:
                return NodeConfigErrorKt.ninthLambda(flags, composer, intValue);
            case 24:
                return NodeConfigErrorKt.firstLambda(flags, composer, intValue);
            case 25:
                return ProfileLoginContentModuleKt.fourthLambda(flags, composer, intValue);
            case 26:
                return ProfileMenuModuleKt.fifthLambda(flags, composer, intValue);
            case 27:
                return RadarModuleKt.eighteenthLambda(flags, composer, intValue);
            case 28:
                return RedCrossModuleKt.firstLambda(flags, composer, intValue);
            // Reached for kind 29 and for every value outside 0 to 28, including negative ones.
            // For example, kind 30 also calls SubscriptionUpsellModuleKt's seventhLambda.
            default:
                return SubscriptionUpsellModuleKt.seventhLambda(flags, composer, intValue);
        }
    }
}
