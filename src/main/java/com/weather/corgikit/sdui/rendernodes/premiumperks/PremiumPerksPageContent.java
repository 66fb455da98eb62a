/*
 * Holds every argument of a premium perks parent page in one Function2 over a Composer and a
 * change-flag Integer: seven texts, a perk list, an image map, a Modifier, an analytics logger, a
 * static assets actions repo and three ints. invoke forwards them in constructor order and appends
 * the Composer and the unboxed int. Variant 0 sends them to recomposeParentPage and any other
 * value to recomposeParentPageVariant.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

public final class PremiumPerksPageContent implements Function2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String buttonText;
    public final ImmutableList perks;
    public final String termsText;
    public final String linkText;
    public final String footerText;
    public final ImmutableMap images;
    public final Modifier modifier;
    public final AnalyticsLogger analyticsLogger;
    public final StaticAssetsActionsRepo staticAssetsActionsRepo;
    /**
     * These three ints come from the constructor and are passed unchanged on each call, after the
     * repo and before the Composer. The int given to invoke is separate and goes last.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PremiumPerksPageContent(String str, String str2, String str3, String str4, ImmutableList immutableList, String str5, String str6, String str7, ImmutableMap immutableMap, Modifier modifier, AnalyticsLogger analyticsLogger, StaticAssetsActionsRepo staticAssetsActionsRepo, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.title = str;
        this.subtitle = str2;
        this.description = str3;
        this.buttonText = str4;
        this.perks = immutableList;
        this.termsText = str5;
        this.linkText = str6;
        this.footerText = str7;
        this.images = immutableMap;
        this.modifier = modifier;
        this.analyticsLogger = analyticsLogger;
        this.staticAssetsActionsRepo = staticAssetsActionsRepo;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        // The Composer cast happens before the switch, so a non-Composer argument throws
        // ClassCastException whichever variant is set.
        Composer composer = (Composer) composerObject;
        switch (variant) {
            case 0:
                // Unboxed inside each branch, so a null Integer throws NullPointerException only
                // after the Composer cast has already succeeded.
                int force = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.recomposeParentPage(this.title, this.subtitle, this.description, this.buttonText, this.perks, this.termsText, this.linkText, this.footerText, this.images, this.modifier, this.analyticsLogger, this.staticAssetsActionsRepo, this.changed, this.changed1, this.defaults, composer, force);
            // Any variant other than 0, such as 1 or -1, lands here with exactly the same argument
            // list.
            default:
                int force2 = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.recomposeParentPageVariant(this.title, this.subtitle, this.description, this.buttonText, this.perks, this.termsText, this.linkText, this.footerText, this.images, this.modifier, this.analyticsLogger, this.staticAssetsActionsRepo, this.changed, this.changed1, this.defaults, composer, force2);
        }
    }
}
