/*
 * Holds a preview resource provider and an immutable item list for two preview renderings of the
 * bento card. Which one runs is fixed by the constructor used, not by an explicit argument.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.previewutils.PreviewResourceProvider;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.PersistentList;

public final class SevereBentoCardLambda implements Function2 {
    public final int kind;
    public final PreviewResourceProvider resourceProvider;
    public final PersistentList items;

    /**
     * Putting the provider first sets kind 1, which selects the provider-content preview in
     * invoke.
     */
    public SevereBentoCardLambda(PreviewResourceProvider previewResourceProvider, PersistentList persistentList) {
        this.kind = 1;
        this.resourceProvider = previewResourceProvider;
        this.items = persistentList;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i3 = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i3) {
            case 0:
                // Only the list-first constructor sets kind 0, so this branch renders the plain
                // preview content.
                return SevereBentoCardKt.withOnDataTapPreviewContent(this.resourceProvider, this.items, composer, intValue);
            default:
                return SevereBentoCardKt.withOnDataTapPreviewProviderContent(this.resourceProvider, this.items, composer, intValue);
        }
    }

    /**
     * Putting the list first sets kind 0. The two constructors differ only in parameter order, so
     * swapping the arguments changes which preview is drawn.
     */
    public SevereBentoCardLambda(PersistentList persistentList, PreviewResourceProvider previewResourceProvider) {
        this.kind = 0;
        this.items = persistentList;
        this.resourceProvider = previewResourceProvider;
    }
}
