/*
 * Bundles a Modifier, a String, a boolean and two ints as a composable Function2 for three
 * different targets. The branch is never passed in: it is fixed by which constructor overload the
 * caller's argument order matches. invoke then forwards the fields in one common order, followed
 * by the Composer and Integer.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaDateGroupHeaderKt;
import com.weather.helios.nativeAd.NativeAdViewComposeKt;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a composable invocation with a captured modifier, text and flag; the constructor
 * overload used decides which function is called.
 */
public final class ModifierContentDispatcher implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final int sizeA;
    public final int sizeB;
    public final int branch;

    public ModifierContentDispatcher(String label, Modifier modifier, boolean enabled, int sizeA, int sizeB) {
        this.branch = 0;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * Each constructor orders the String, Modifier and boolean differently. Reordering those
     * arguments at a call site therefore selects a different target instead of failing to compile.
     */
    public ModifierContentDispatcher(String label, boolean enabled, Modifier modifier, int sizeA, int sizeB) {
        this.branch = 1;
        this.label = label;
        this.enabled = enabled;
        this.modifier = modifier;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    public ModifierContentDispatcher(Modifier modifier, String label, boolean enabled, int sizeA, int sizeB) {
        this.branch = 2;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // branch only ever holds 0, 1 or 2, so the default case is reached only by instances from
        // the third constructor.
        switch (branch) {
            case 0: return DynamicSectionsLayoutPageModuleKt.modifierContent(modifier, label, enabled, sizeA, sizeB, (Composer) p0, (Integer) p1);
            case 1: return AgendaDateGroupHeaderKt.invokeAgendaDateGroupHeader(modifier, label, enabled, sizeA, sizeB, (Composer) p0, (Integer) p1);
            default: return NativeAdViewComposeKt.renderNativeAdView(modifier, label, enabled, sizeA, sizeB, (Composer) p0, (Integer) p1);
        }
    }
}
