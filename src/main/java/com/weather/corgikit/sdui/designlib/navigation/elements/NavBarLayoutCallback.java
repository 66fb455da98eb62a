/*
 * Captures the page insets, screen density and two offsets when built, and each time it is invoked
 * passes them, with the LayoutCoordinates it receives, to NavBarKt.onNavBarPositioned.
 */
package com.weather.corgikit.sdui.designlib.navigation.elements;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import com.weather.corgikit.view.LocalPageLayoutInsets;

import kotlin.jvm.functions.Function1;

public final class NavBarLayoutCallback implements Function1 {
    public final LocalPageLayoutInsets insets;
    public final Density density;
    public final float firstOffset;
    public final float secondOffset;

    public NavBarLayoutCallback(LocalPageLayoutInsets localPageLayoutInsets, Density density, float f, float f2) {
        this.insets = localPageLayoutInsets;
        this.density = density;
        this.firstOffset = f;
        this.secondOffset = f2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The captured values never change for this instance, so new insets or offsets need a new
        // callback object.
        return NavBarKt.onNavBarPositioned(this.insets, this.density, this.firstOffset, this.secondOffset, (LayoutCoordinates) obj);
    }
}
