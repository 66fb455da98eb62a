/*
 * Captures every argument of one shelf action call so that Compose can run it again later. The
 * constructor stores the box scope, modifier, state flags, loading value, action and two flag
 * ints, and invoke replays them into ShelfActionsKt.recomposeShelfAction together with the
 * Composer and int it receives.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ShelfActionContentLambda implements Function2 {
    public final ShelfAction action;
    public final BoxScope boxScope;
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean enabled;
    public final boolean expanded;
    /**
     * Kept as a boxed Boolean, so it may be null; it is forwarded as is, without any defaulting.
     */
    public final Boolean isLoading;
    public final Modifier modifier;
    public final boolean selected;
    public final boolean visible;

    public ShelfActionContentLambda(BoxScope boxScope, Modifier modifier, boolean enabled, boolean selected, boolean visible, boolean expanded, Boolean isLoading, ShelfAction shelfAction, int changedFlags, int defaultFlags) {
        this.boxScope = boxScope;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.expanded = expanded;
        this.isLoading = isLoading;
        this.action = shelfAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer and the int come from this call, and the stored flag ints go through
        // unchanged. A non-Composer or non-Integer argument throws ClassCastException.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        return ShelfActionsKt.recomposeShelfAction(this.boxScope, this.modifier, this.enabled, this.selected, this.visible, this.expanded, this.isLoading, this.action, this.changedFlags, this.defaultFlags, composer, intValue);
    }
}
