/*
 * Packages a ResourceProvider, a flag and a content function as a Function2 that takes a Composer
 * and an int. Kind 0 calls previewContent and any other kind calls restartPreviewContent, both
 * with the same five arguments.
 */
package com.weather.corgikit.di;

import androidx.compose.runtime.Composer;

import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

// One class standing in for the preview content lambdas; kind selects the body that runs.
public final class ComposePreviewDispatcher implements Function2 {
    public final int kind;
    public final ResourceProvider provider;
    public final boolean flag;
    public final Function2 content;

    public ComposePreviewDispatcher(ResourceProvider provider, boolean flag, Function2 content, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.flag = flag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg2 is unboxed first, so a null second argument throws NullPointerException before the
        // Composer cast or either callee runs.
        int i = (Integer) arg2;
        Composer it = (Composer) arg1;
        switch (kind) {
            case 0: return ComposePreviewKt.previewContent(provider, flag, content, it, i);
            default: return ComposePreviewKt.restartPreviewContent(provider, flag, content, it, i);
        }
    }
}
