/*
 * Adapts one of four composable content functions to a two-argument function that takes a Composer
 * and a boxed change mask. The constructor captures the text, the list and the flags once. Each
 * invoke unboxes the mask and passes the captured values, unchanged, to the target that variant
 * picks.
 */
package com.weather.corgikit.sdui.rendernodes.privacy;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;
import com.weather.corgikit.sdui.rendernodes.video.VideoModuleKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PrivacyCardContentLambda implements Function2 {
    /**
     * Chooses the target. Values 0, 1 and 2 pick a named content function, and every other value,
     * negative ones included, falls to articleVideoFallback.
     */
    public final int variant;

    public final String text;

    public final ImmutableList items;

    public final int flags;

    public PrivacyCardContentLambda(String text, ImmutableList items, int flags, int variant) {
        this.variant = variant;
        this.text = text;
        this.items = items;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selected = this.variant;
        String text = this.text;
        Composer composer = (Composer) composerArg;
        // A null second argument throws NullPointerException when unboxed, and a non-Integer
        // throws ClassCastException, before any target runs.
        int changed = ((Integer) changedArg).intValue();
        switch (selected) {
            case 0:
                return PrivacyCardModuleKt.privacyCardContent(text, this.items, this.flags, composer, changed);
            case 1:
                return VideoModuleKt.videoModuleContent(text, this.items, this.flags, composer, changed);
            case 2:
                return ArticleVideoKt.articleVideoContent(text, this.items, this.flags, composer, changed);
            default:
                return ArticleVideoKt.articleVideoFallback(text, this.items, this.flags, composer, changed);
        }
    }
}
