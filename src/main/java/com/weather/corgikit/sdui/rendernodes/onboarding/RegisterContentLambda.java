/*
 * Wraps one mutable state as a two-argument callback whose meaning depends on kind. Two kinds
 * treat the arguments as a Composer and an int and render content. The third treats them as two
 * IntRect values and passes them, with the state, to a Compose menu helper.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntRect;

import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import kotlin.jvm.functions.Function2;

public final class RegisterContentLambda implements Function2 {
    public final int kind;
    public final MutableState state;

    public RegisterContentLambda(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 or 1 reaches the preview branch, which casts its arguments to
        // Composer and Integer. An instance built for rectangles must therefore carry kind 1.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return RegisterCommonKt.registerContent(this.state, composer, intValue);
            case 1:
                IntRect rect = (IntRect) obj;
                IntRect menuBounds = (IntRect) obj2;
                return AndroidMenu_androidKt.c(this.state, rect, menuBounds);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return NavButtonComboKt.lightSettingsPreview(this.state, composer2, intValue2);
        }
    }
}
