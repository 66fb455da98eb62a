/*
 * Holds four strings, a modifier and two bit fields. When invoked with a Composer and an Integer,
 * it passes them to one of four module composables picked by branch. The targets are the daily
 * allergy module, two insight info container functions and the news hero group module. Every
 * target receives the same arguments in the same order: modifier first, then the four strings in
 * field order. The constructor used decides the branch, except the second one, which takes it
 * explicitly.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.newsherogroup.NewsHeroGroupModuleKt;

import kotlin.jvm.functions.Function2;

public final class ModuleComposableLambda implements Function2 {
    public final String primaryText;
    public final String secondaryText;
    public final Modifier modifier;
    public final String tertiaryText;
    public final String footerText;
    public final int changedBits;
    public final int defaultBits;
    // Selects which composable this instance forwards to.
    public final int branch;

    /**
     * Always branch 0. This overload and the branch 3 one both take four Strings, a Modifier and
     * two ints, so Java tells them apart only by where the Modifier sits. Here it comes after all
     * four strings; in the other it comes after the second string.
     */
    public ModuleComposableLambda(
            String primaryText, String secondaryText, String tertiaryText, String footerText,
            Modifier modifier, int changedBits, int defaultBits
    ) {
        this.branch = 0;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Takes branch as an argument with no range check, and is the only way to reach branches 1 and
     * 2. changedBits and defaultBits come first, so swapping either of them with branch still
     * compiles.
     */
    public ModuleComposableLambda(
            int changedBits, int defaultBits, int branch,
            Modifier modifier, String primaryText, String secondaryText,
            String tertiaryText, String footerText
    ) {
        this.branch = branch;
        this.modifier = modifier;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Always branch 3, which invoke handles in its default case, sending these values to the news
     * hero group module.
     */
    public ModuleComposableLambda(
            String primaryText, String secondaryText, Modifier modifier,
            String tertiaryText, String footerText, int changedBits, int defaultBits
    ) {
        this.branch = 3;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        Object unitC;
        // Values 0 to 2 have their own cases; 3 and any other number fall through to the default.
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                // The target receives modifier first, even though the constructors take it in
                // other positions. The strings keep primary, secondary, tertiary, footer order.
                unitC = HealthAllergyDailyModuleKt.rerunHealthAllergyDailyModule(
                        this.modifier, this.primaryText, this.secondaryText,
                        this.tertiaryText, this.footerText, this.changedBits,
                        this.defaultBits, composer, changed
                );
                break;
            }
            case 1: {
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                unitC = HealthAllergyInsightInfoContainerModuleKt.invokeInfoContainerModule(
                        this.modifier, this.primaryText, this.secondaryText,
                        this.tertiaryText, this.footerText, this.changedBits,
                        this.defaultBits, composer, changed
                );
                break;
            }
            case 2: {
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                unitC = HealthAllergyInsightInfoContainerModuleKt.invokeInfoContainerContent(
                        this.modifier, this.primaryText, this.secondaryText,
                        this.tertiaryText, this.footerText, this.changedBits,
                        this.defaultBits, composer, changed
                );
                break;
            }
            default: {
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                unitC = NewsHeroGroupModuleKt.rerunNewsHeroGroupModule(
                        this.modifier, this.primaryText, this.secondaryText,
                        this.tertiaryText, this.footerText, this.changedBits,
                        this.defaultBits, composer, changed
                );
                break;
            }
        }
        return unitC;
    }
}
