/*
 * Packages a row, a modifier, a resource provider and two int values so they can be replayed later
 * as a two-argument function taking a Composer and an Integer. Each call to invoke unboxes the
 * Integer and forwards every captured value to one of two row renderers, chosen by variant. The
 * fields are final, so repeated calls always pass the same captured values.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class EditPlacesModalLayoutRecompose implements Function2 {
    // Selects which composable is recomposed.
    public final int variant;
    public final AppExperienceRow row;
    public final Modifier modifier;
    public final ResourceProvider provider;
    public final int changed;
    public final int defaults;

    public EditPlacesModalLayoutRecompose(AppExperienceRow row, Modifier modifier, ResourceProvider provider, int changed, int defaults, int variant) {
        this.variant = variant;
        this.row = row;
        this.modifier = modifier;
        this.provider = provider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Variant 0 picks renderAppExperienceRow, and any other value, negatives included, falls
        // through to renderSecondAppExperienceRow.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // A non-Integer argument throws ClassCastException here, and a null one throws
                    // NullPointerException when unboxed, before any rendering runs.
                    int intValue = (Integer) o1;
                    return ProfileDisplaySettingsKt.renderAppExperienceRow(row, modifier, provider, changed, defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return ProfileDisplaySettingsKt.renderSecondAppExperienceRow(row, modifier, provider, changed, defaults, composer, intValue);
                }
        }
    }
}
