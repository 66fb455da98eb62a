/*
 * Adapts a Composer and a boxed change mask to one of three display-settings section composables.
 * All three share the captured id, title, modifier, subtitle, items, logger and two flag ints.
 * Variants 0 and 1 pick named sections, and every other value picks displaySettingsOptionsSection.
 * All three receive identical arguments, so only the variant decides which section is built.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ProfileDisplaySettingsComposableLambda implements Function2 {
    public final int variant;

    public final String id;

    public final String title;

    public final Modifier modifier;
    public final String subtitle;
    public final ImmutableList items;
    public final Logger logger;
    /**
     * Captured ints passed through unchanged, separate from the mask supplied at each invoke.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ProfileDisplaySettingsComposableLambda(String id, String title, Modifier modifier, String subtitle, ImmutableList items, Logger logger, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.id = id;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.items = items;
        this.logger = logger;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer. A null throws NullPointerException when
        // unboxed, before any section is composed.
        switch (this.variant) {
            case 0:
                return ProfileDisplaySettingsKt.displaySettingsSection(this.id, this.title, this.modifier, this.subtitle, this.items, this.logger, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return ProfileDisplaySettingsKt.displaySettingsToggleSection(this.id, this.title, this.modifier, this.subtitle, this.items, this.logger, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return ProfileDisplaySettingsKt.displaySettingsOptionsSection(this.id, this.title, this.modifier, this.subtitle, this.items, this.logger, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
