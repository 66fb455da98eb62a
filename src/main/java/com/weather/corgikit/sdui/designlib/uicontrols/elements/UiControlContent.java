/*
 * Stores a Modifier, an int, a label, a boolean, a click callback and two trailing ints, and
 * replays them on invoke(composer, int) into a data pill switcher, a generic navbar button or a
 * splash error screen. The three constructors differ only in parameter order, and each fixes its
 * own selector, so the overload the caller picks decides the target. All three targets receive the
 * fields in the same order.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.uicontrols.subelements.GenericNavbarButtonKt;
import com.weather.corgikit.ui.stateless.splash.SplashErrorScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiControlContent implements Function2 {
    // Chooses which composable invoke() recomposes.
    public final int selector;
    public final Modifier modifier;
    public final int number;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Sets selector 1, the navbar button; recognised by the Modifier, int, String, boolean
     * parameter order.
     */
    public UiControlContent(Modifier modifier, int i, String str, boolean z, Function0 function0, int i2, int i3) {
        this.selector = 1;
        this.modifier = modifier;
        this.number = i;
        this.label = str;
        this.enabled = z;
        this.onClick = function0;
        this.changedBits = i2;
        this.defaultBits = i3;
    }

    /**
     * Sets selector 0, the data pill switcher; here the boolean comes right after the Modifier.
     */
    public UiControlContent(Modifier modifier, boolean z, int i, String str, Function0 function0, int i2, int i3) {
        this.selector = 0;
        this.modifier = modifier;
        this.enabled = z;
        this.number = i;
        this.label = str;
        this.onClick = function0;
        this.changedBits = i2;
        this.defaultBits = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selector 0 goes to the pill switcher, 1 to the navbar button, and any other value, which
        // only the third constructor sets as 2, to the splash error screen.
        int i = this.selector;
        if (i == 0) {
            return DataPillSwitcherKt.dataPillSwitcherRecompose(this.modifier, this.number, this.label, this.enabled, this.onClick, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
        }
        if (i != 1) {
            return SplashErrorScreenKt.invokeSplashErrorScreen(this.modifier, this.number, this.label, this.enabled, this.onClick, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
        }
        return GenericNavbarButtonKt.rerenderGenericNavbarButton(this.modifier, this.number, this.label, this.enabled, this.onClick, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
    }

    /**
     * Sets selector 2, the splash error screen; the label comes first and the Modifier fifth.
     */
    public UiControlContent(String str, boolean z, int i, Function0 function0, Modifier modifier, int i2, int i3) {
        this.selector = 2;
        this.label = str;
        this.enabled = z;
        this.number = i;
        this.onClick = function0;
        this.modifier = modifier;
        this.changedBits = i2;
        this.defaultBits = i3;
    }
}
