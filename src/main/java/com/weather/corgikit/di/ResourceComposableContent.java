/*
 * Wraps composable content for previews. invoke receives the Composer and an Integer, unboxes the
 * Integer, and passes it with the stored provider, flag and content to renderLocalizedPreview for
 * id 0 or renderThemedPreview for any other id.
 */
package com.weather.corgikit.di;

import androidx.compose.runtime.Composer;

import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class ResourceComposableContent implements Function2 {
    public final int id;
    public final Function2 content;
    public final ResourceProvider resourceProvider;
    public final boolean enabled;

    /**
     * Parameter order differs from field order: content is third and id is last.
     */
    public ResourceComposableContent(ResourceProvider resourceProvider, boolean z, Function2 function2, int i) {
        this.id = i;
        this.resourceProvider = resourceProvider;
        this.enabled = z;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return ComposePreviewKt.renderLocalizedPreview(this.resourceProvider, this.enabled, this.content, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposePreviewKt.renderThemedPreview(this.resourceProvider, this.enabled, this.content, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
