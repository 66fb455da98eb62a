/*
 * Serves as one Function2 for thirty composable targets across screen-category, login, onboarding,
 * landing, activities and component files. The constructor stores an int that is passed through
 * unchanged, plus a variant index. On invoke, the index selects one target, which receives that
 * int, the Composer and the unboxed change flags. Every target shares this same three-argument
 * shape, so callers pick a target only by number.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.ui.impl.onboarding.SignInFormKt;
import com.weather.corgikit.ui.stateless.LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.activities.ActivitiesPreviewFakesKt;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.components.AppButtonKt;
import com.weather.corgikit.ui.stateless.components.AppCheckboxKt;
import com.weather.corgikit.ui.stateless.components.AppChipKt;
import com.weather.corgikit.ui.stateless.components.AppSliderKt;

import kotlin.jvm.functions.Function2;

public final class IntComposableSwitchLambda implements Function2 {
    public final int variant;
    /**
     * Passed as the first argument to every target as-is; this class never reads or alters it
     * otherwise.
     */
    public final int changed;

    /**
     * Parameters arrive as (changed, variant), the reverse of the field order, so swapping the two
     * ints at a call site still compiles but reaches another target: new
     * IntComposableSwitchLambda(1, 13) calls recomposeCustomizeActivitiesSheetPreview with 1,
     * while (13, 1) calls screenCategoryDataPreviewUpdate with 13.
     */
    public IntComposableSwitchLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Cases run in groups by owning file: 0–1 ScreenCategoryKt, 2 GoogleLoginButtonKt, 3–5
        // PremiumOnboardingSignupFormKt, 6 SignInFormKt, 7–11 LandingExperiencePreviewKt, 12
        // ActivitiesPreviewFakesKt, 13–16 CustomizeActivitiesSheetKt, 17–20 AppButtonKt, 21–23
        // AppCheckboxKt, 24–26 AppChipKt, 27 onward AppSliderKt. Renumbering any case changes what
        // every caller passing that index reaches.
        switch (this.variant) {
            case 0:
                // Both casts assume a Composer and a non-null Integer; anything else throws
                // ClassCastException or NullPointerException here before the target runs.
                return ScreenCategoryKt.fontScalingPreviewUpdate(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return ScreenCategoryKt.screenCategoryDataPreviewUpdate(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 2:
                return GoogleLoginButtonKt.recomposeGoogleLoginButtonPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 3:
                // Cases 3, 4 and 5 all reach PremiumOnboardingSignupFormKt and differ only in
                // which of its functions is called.
                return PremiumOnboardingSignupFormKt.recomposeSignupFormPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 4:
                return PremiumOnboardingSignupFormKt.recomposeSignupFormFilledPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 5:
                return PremiumOnboardingSignupFormKt.recomposeSignupFormErrorPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 6:
                return SignInFormKt.recomposeSignInFormPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 7:
                // Five consecutive indices, 7 through 11, all map into LandingExperiencePreviewKt.
                return LandingExperiencePreviewKt.recomposeLandingPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 8:
                return LandingExperiencePreviewKt.recomposeLandingHeaderPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 9:
                return LandingExperiencePreviewKt.recomposeLandingContentPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 10:
                return LandingExperiencePreviewKt.recomposeLandingFooterPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 11:
                return LandingExperiencePreviewKt.recomposeLandingFullPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 12:
                return ActivitiesPreviewFakesKt.recomposeActivitiesPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 13:
                return CustomizeActivitiesSheetKt.recomposeCustomizeActivitiesSheetPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 14:
                return CustomizeActivitiesSheetKt.recomposeCustomizeActivitiesListPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 15:
                return CustomizeActivitiesSheetKt.recomposeCustomizeActivitiesEmptyPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 16:
                return CustomizeActivitiesSheetKt.recomposeCustomizeActivitiesItemPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 17:
                return AppButtonKt.recomposePrimaryButtonPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 18:
                return AppButtonKt.recomposeSecondaryButtonPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 19:
                return AppButtonKt.recomposeTertiaryButtonPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 20:
                return AppButtonKt.recomposeDisabledButtonPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 21:
                return AppCheckboxKt.recomposeCheckedCheckboxPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 22:
                return AppCheckboxKt.recomposeUncheckedCheckboxPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 23:
                return AppCheckboxKt.recomposeCheckboxPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 24:
                return AppChipKt.recomposeLongLabelPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 25:
                return AppChipKt.recomposeAppChipPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 26:
                return AppChipKt.recomposeLockedPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 27:
                // The slider targets carry invoke-prefixed names rather than recompose-prefixed
                // ones, but take the same (int, Composer, int) arguments.
                return AppSliderKt.invokeAppSliderFullWidthPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 28:
                return AppSliderKt.invokeAppSliderPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            // Index 29 and any value outside 0–28, such as -1 or 30, land here, so an unknown
            // variant yields the bounds slider call rather than an error.
            default:
                return AppSliderKt.invokeAppSliderBoundsPreview(this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
