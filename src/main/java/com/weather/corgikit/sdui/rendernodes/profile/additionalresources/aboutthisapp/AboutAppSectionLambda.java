/*
 * Captures a Modifier, an int, two strings and two int flags so that a Function2 can restart
 * either the About This App section or the severe data box with a fresh Composer and int. Both
 * targets take the stored fields in the same order, so only the variant decides the call.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.severe.SevereDataBoxKt;

import kotlin.jvm.functions.Function2;

public final class AboutAppSectionLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int value;
    public final String title;
    public final String description;
    public final int changed;
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return AboutThisAppModuleKt.restartAboutThisAppSection(this.modifier, this.value, this.title, this.description, this.changed, this.defaults, (Composer) obj, ((Number) obj2).intValue());
            default:
                return SevereDataBoxKt.restartSevereDataBox(this.modifier, this.value, this.title, this.description, this.changed, this.defaults, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * Takes the Modifier first and always builds variant 1, the severe data box.
     */
    public AboutAppSectionLambda(Modifier modifier, int i, String str, String str2, int i2, int i3) {
        this.variant = 1;
        this.modifier = modifier;
        this.value = i;
        this.title = str;
        this.description = str2;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Takes the two strings first and always builds variant 0, the About This App section. The two
     * constructors differ only in parameter order, and that order is what selects the target.
     */
    public AboutAppSectionLambda(String str, String str2, int i, Modifier modifier, int i2, int i3) {
        this.variant = 0;
        this.title = str;
        this.description = str2;
        this.value = i;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }
}
