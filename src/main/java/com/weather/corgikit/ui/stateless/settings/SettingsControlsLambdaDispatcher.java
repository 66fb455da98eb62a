/*
 * Routes a deferred two-argument call to one of thirty static recompose functions, chosen by an id
 * fixed when the instance is built. Each instance stores that id and one int. invoke treats its
 * pair as a Composer and an Integer and passes the stored int as the first argument, ahead of the
 * composer and the unboxed integer. Ids 0 to 28 have their own cases, and every other id falls
 * through to the final target.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SettingsControlsLambdaDispatcher implements Function2 {
    /**
     * Picks the target that invoke calls. It is set once in the constructor, so a given instance
     * always reaches the same function.
     */
    public final int functionId;
    /**
     * Captured at construction and forwarded unchanged as the leading argument of every target,
     * whichever id is chosen.
     */
    public final int changed;

    /**
     * Argument order is the reverse of field order: the first int becomes changed and the second
     * becomes the id. For example, new SettingsControlsLambdaDispatcher(5, 2) calls
     * radioControlRecompose with 5, not toggleControlRecompose.
     */
    public SettingsControlsLambdaDispatcher(int i, int i2) {
        this.functionId = i2;
        this.changed = i;
    }

    /**
     * Returns whatever the selected recompose function returns, so the Object result is the
     * target's own result passed straight through.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only functionId decides the branch; the call arguments never affect which target runs.
        switch (this.functionId) {
            case 0:
                // obj must be a Composer and obj2 a non-null Integer. Any other type throws
                // ClassCastException at the cast, and a null obj2 throws NullPointerException when
                // it is unboxed.
                return SettingsControlsKt.toggleControlRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SettingsControlsKt.checkboxControlRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SettingsControlsKt.radioControlRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SettingsControlsKt.sliderControlRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return SettingsControlsKt.segmentedControlRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SettingsControlsKt.stepperControlRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return SettingsControlsKt.dropdownControlRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return SettingsControlsKt.switchControlRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                // Cases 8 to 10 leave the controls file for the detail-screen functions, but they
                // keep the same (changed, composer, int) signature.
                return SettingsDetailScreenKt.detailScreenPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return SettingsDetailScreenKt.detailHeaderRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return SettingsDetailScreenKt.detailContentRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                // Cases 11 to 16 reach the promo-card functions with the same three-argument
                // shape.
                return SettingsPromoCardsKt.promoCardsPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return SettingsPromoCardsKt.subscriptionPlanCardPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return SettingsPromoCardsKt.specialOfferCardPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return SettingsPromoCardsKt.promoBannerRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return SettingsPromoCardsKt.promoCardListRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return SettingsPromoCardsKt.promoCardHeaderRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                // Cases 17 to 21 dispatch into the settings-row functions.
                return SettingsRowsKt.settingsRowPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SettingsRowsKt.accountFieldPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return SettingsRowsKt.sectionPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return SettingsRowsKt.footerPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return SettingsRowsKt.navigationRowRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                // Cases 22 to 28 and the default all belong to the settings-screen functions.
                return SettingsScreenKt.settingsScreenPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return SettingsScreenKt.settingsScreenDarkPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return SettingsScreenKt.settingsListRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return SettingsScreenKt.settingsHeaderRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return SettingsScreenKt.settingsLoadingRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return SettingsScreenKt.settingsSignedInPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return SettingsScreenKt.settingsSignedOutPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Catches id 29 and any id outside 0 to 28, including negative ones. An unexpected id
            // therefore renders settingsPremiumPreviewRecompose rather than throwing.
            default:
                return SettingsScreenKt.settingsPremiumPreviewRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
