/*
 * Turns one captured image-content value, a modifier and two outer window sizes into a
 * two-argument callback that receives a Composer and a boxed changed-flags integer. On each call,
 * invoke unboxes the integer and passes every captured value, plus the Composer and flags, to one
 * of two ArticlePageModuleKt render functions. The classId set at construction picks which one.
 */
package com.weather.corgikit.sdui.rendernodes.article;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ArticlePageModuleComposable implements Function2 {
    // Selects which composable this shared lambda forwards to
    public final int classId;
    public final InternalImageContent $this_RenderInternalImageModuleV2;
    public final Modifier $modifier;
    public final int $windowWidthPx$outer;
    public final int $windowHeightPx$outer;

    /**
     * The last argument becomes classId. A value of 0 routes to renderInternalImageModule and any
     * other value routes to renderMapModule, and both get the same captured fields.
     */
    public ArticlePageModuleComposable(InternalImageContent internalImageContent, Modifier $modifier, int $windowWidthPx$outer, int $windowHeightPx$outer, int i) {
        this.classId = i;
        this.$this_RenderInternalImageModuleV2 = internalImageContent;
        this.$modifier = $modifier;
        this.$windowWidthPx$outer = $windowWidthPx$outer;
        this.$windowHeightPx$outer = $windowHeightPx$outer;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        switch (this.classId) {
            case 0:
                Composer $composer = (Composer) value;
                int $changed = ((Integer) obj).intValue();
                return ArticlePageModuleKt.renderInternalImageModule(this.$this_RenderInternalImageModuleV2, this.$modifier, this.$windowWidthPx$outer, this.$windowHeightPx$outer, $composer, $changed);
            // Every classId other than 0 ends up here, so 1 and 7 both render the map module. If
            // obj is null or not an Integer, the unboxing fails.
            default:
                Composer $composer2 = (Composer) value;
                int $changed2 = ((Integer) obj).intValue();
                return ArticlePageModuleKt.renderMapModule(this.$this_RenderInternalImageModuleV2, this.$modifier, this.$windowWidthPx$outer, this.$windowHeightPx$outer, $composer2, $changed2);
        }
    }
}
