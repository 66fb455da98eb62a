/*
 * Defers a call that takes a Modifier, a content Function2 and two integer bit fields until a
 * Composer and an integer are supplied. The variant picks one of eight targets across the daily
 * screen and header preview fakes, the onboarding shell, diagnostics styling, and the foundation
 * text selection and context-menu files. Every branch passes the same six arguments in the same
 * order.
 */
package com.weather.corgikit.ui.stateless.dailyscreen;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.diagnostics.ui.components.DiagnosticsStyleKt;
import com.weather.corgikit.ui.stateless.header.HeaderPreviewFakesKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingShellKt;

import kotlin.jvm.functions.Function2;

public final class DailyPreviewContent implements Function2 {
    public final int variant;
    /**
     * Passed through unchanged to the target; invoke never calls it directly.
     */
    public final Function2 content;
    public final Modifier modifier;
    public final int changed;
    public final int defaultBits;

    /**
     * The variant is the last parameter, not the first. For example, new DailyPreviewContent(m, c,
     * 1, 0, 3) stores changed 1 and defaultBits 0 and routes to OnboardingShellKt.c.
     */
    public DailyPreviewContent(Modifier modifier, Function2 function2, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.content = function2;
        this.changed = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        // Unboxed before the switch, so a null or non-Integer second argument fails before any
        // target runs.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            // Variants 0 and 1 use the same class but call different functions in it.
            case 0:
                result = DailyScreenPreviewFakesKt.a(this.modifier, this.content, this.changed, this.defaultBits, (Composer) obj, intValue);
                break;
            case 1:
                result = DailyScreenPreviewFakesKt.c(this.modifier, this.content, this.changed, this.defaultBits, (Composer) obj, intValue);
                break;
            case 2:
                result = HeaderPreviewFakesKt.f(this.modifier, this.content, this.changed, this.defaultBits, (Composer) obj, intValue);
                break;
            case 3:
                result = OnboardingShellKt.c(this.modifier, this.content, this.changed, this.defaultBits, (Composer) obj, intValue);
                break;
            case 4:
                result = SelectionContainerKt.b(this.modifier, this.content, this.changed, this.defaultBits, (Composer) obj, intValue);
                break;
            case 5:
                result = DiagnosticsStyleKt.a(this.modifier, this.content, this.changed, this.defaultBits, (Composer) obj, intValue);
                break;
            case 6:
                result = AndroidTextContextMenuToolbarProvider_androidKt.f(this.modifier, this.content, this.changed, this.defaultBits, (Composer) obj, intValue);
                break;
            // Handles 7 and every other unlisted value.
            default:
                result = PlatformDefaultTextContextMenuProviders_androidKt.d(this.modifier, this.content, this.changed, this.defaultBits, (Composer) obj, intValue);
                break;
        }
        return result;
    }
}
