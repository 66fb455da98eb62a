/*
 * Holds the arguments of either the start-creating-here tooltip or the settings detail screen, and
 * replays them when Compose calls invoke with a composer and an int. Three untyped slots
 * ($content, $subTitle, $onAction) store different types depending on which constructor ran. The
 * selector decides how invoke casts them back, so the constructor used and the selector must
 * agree.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.settings.SettingsDetailScreenData;
import com.weather.corgikit.ui.stateless.settings.SettingsDetailScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsNavBarData;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable restart lambda for tooltip and settings screens; the target is picked by $selector.
public final class EmptyStateContentWrapper implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * A String title for selectors 0 and 1, or a SettingsDetailScreenData for the settings branch;
     * cast back only inside invoke.
     */
    public final Object $content;
    public final boolean $enabled;
    /**
     * Holds a Function0 for the tooltip branches and a Function3 for the settings branch; typed as
     * kotlin.Function so one field fits both.
     */
    public final Function $onAction;
    /**
     * A String subtitle for the tooltip branches, or a SettingsNavBarData for the settings branch.
     */
    public final Object $subTitle;
    public final float $swipeOffset;
    public final Modifier $tabBarModifier;
    public final int $selector;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts happen per branch, not up front, because the stored types differ. A selector that
        // does not match the constructor used throws ClassCastException here, at call time.
        switch (this.$selector) {
            case 0:
                String str = (String) this.$content;
                String str2 = (String) this.$subTitle;
                Function0 function0 = (Function0) this.$onAction;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Argument order is title, enabled, modifier, subtitle, action, offset, $$changed,
                // $$default, composer, int.
                return YouHubEmptyStateKt.invokeStartCreatingHereTooltip(str, this.$enabled, this.$tabBarModifier, str2, function0, this.$swipeOffset, this.$$changed, this.$$default, composer, intValue);
            case 1:
                String str3 = (String) this.$content;
                String str4 = (String) this.$subTitle;
                Function0 function02 = (Function0) this.$onAction;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same arguments in the same order as case 0; only the target function differs.
                return YouHubEmptyStateKt.rerunStartCreatingHereTooltip(str3, this.$enabled, this.$tabBarModifier, str4, function02, this.$swipeOffset, this.$$changed, this.$$default, composer2, intValue2);
            // Reached for selector 2 and any other value other than 0 or 1.
            default:
                SettingsDetailScreenData settingsDetailScreenData = (SettingsDetailScreenData) this.$content;
                SettingsNavBarData settingsNavBarData = (SettingsNavBarData) this.$subTitle;
                Function3 function3 = (Function3) this.$onAction;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Argument order differs from the tooltip calls: data, nav bar, modifier, enabled,
                // offset, action, then $$changed and $$default.
                return SettingsDetailScreenKt.invokeSettingsDetailScreen(settingsDetailScreenData, settingsNavBarData, this.$tabBarModifier, this.$enabled, this.$swipeOffset, function3, this.$$changed, this.$$default, composer3, intValue3);
        }
    }

    /**
     * Tooltip constructor; the last int is the selector and must be 0 or 1. Any other value
     * reaches the default branch, which casts the stored String to SettingsDetailScreenData.
     */
    public EmptyStateContentWrapper(String str, boolean z, Modifier modifier, String str2, Function0 function0, float f, int i, int i2, int i3) {
        this.$selector = i3;
        this.$content = str;
        this.$enabled = z;
        this.$tabBarModifier = modifier;
        this.$subTitle = str2;
        this.$onAction = function0;
        this.$swipeOffset = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Settings constructor; fixes the selector at 2 so invoke always takes the default branch with
     * matching types.
     */
    public EmptyStateContentWrapper(SettingsDetailScreenData settingsDetailScreenData, SettingsNavBarData settingsNavBarData, Modifier modifier, boolean z, float f, Function3 function3, int i, int i2) {
        this.$selector = 2;
        this.$content = settingsDetailScreenData;
        this.$subTitle = settingsNavBarData;
        this.$tabBarModifier = modifier;
        this.$enabled = z;
        this.$swipeOffset = f;
        this.$onAction = function3;
        this.$$changed = i;
        this.$$default = i2;
    }
}
