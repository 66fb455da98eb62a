/*
 * Binds a preview resource provider and an item list to a light or dark bento card preview. The
 * two constructors take the same arguments in swapped order, and that order alone fixes the index.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.previewutils.PreviewResourceProvider;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.PersistentList;

public final class SevereBentoContent implements Function2 {
    public final int index;
    public final PreviewResourceProvider resourceProvider;
    public final PersistentList items;

    /**
     * Provider-first order sets index 1, so invoke renders the dark preview.
     */
    public SevereBentoContent(PreviewResourceProvider resourceProvider, PersistentList items) {
        this.index = 1;
        this.resourceProvider = resourceProvider;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                return SevereBentoCardKt.invokeSevereBentoCardLightPreviewContent(this.resourceProvider, this.items, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return SevereBentoCardKt.invokeSevereBentoCardDarkPreviewContent(this.resourceProvider, this.items, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    /**
     * List-first order sets index 0, which selects the light preview, so swapping argument order
     * at a call site switches the theme.
     */
    public SevereBentoContent(PersistentList items, PreviewResourceProvider resourceProvider) {
        this.index = 0;
        this.items = items;
        this.resourceProvider = resourceProvider;
    }
}
