/*
 * Holds a size, text, click callback and an int and forwards them, with the Composer and Int from
 * Compose, to either the places location header for kind 0 or the current location card for kind
 * 1. The two constructors differ only in whether the float or the String comes first, and that
 * parameter order alone picks the kind.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.places.CurrentLocationCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlacesCardLambda implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final float size;
    public final String text;
    public final Function0 onClick;
    /**
     * Passed after onClick and just before the Composer in both targets.
     */
    public final int flags;

    public PlacesCardLambda(float size, String text, Function0 onClick, int flags) {
        this.kind = 0;
        this.size = size;
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    public PlacesCardLambda(String text, float size, Function0 onClick, int flags) {
        this.kind = 1;
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                unit = PlacesCardKt.locationHeaderContent(this.size, this.text, this.onClick, this.flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
            default:
                unit = CurrentLocationCardKt.currentLocationCardContent(this.size, this.text, this.onClick, this.flags, (Composer) obj, ((Integer) obj2).intValue());
                break;
        }
        return unit;
    }
}
