/*
 * Callback for card preview bodies that keeps a content card, a one-argument function, a logger, a
 * resource provider and an int flags value. When invoked with a Composer and a boxed Integer, it
 * unboxes the Integer and forwards everything to one of two preview bodies. It returns that body's
 * result; kind 0 picks the illustration preview and any other kind the long-text basic preview.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.marketing.model.ContentCard;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared implementation of several lambdas; kind selects which body runs.
public final class ContentCardFunction2 implements Function2 {
    public final int kind;
    public final ContentCard card;
    public final Function1 function;
    public final Logger logger;
    public final ResourceProvider resourceProvider;
    /**
     * Passed unchanged as the int argument just before the Composer; this class never reads or
     * alters its bits.
     */
    public final int flags;

    public ContentCardFunction2(ContentCard card, Function1 function, Logger logger, ResourceProvider resourceProvider, int flags, int kind) {
        this.kind = kind;
        this.card = card;
        this.function = function;
        this.logger = logger;
        this.resourceProvider = resourceProvider;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Unboxing p2 with intValue throws NullPointerException if the Integer is null,
                // before the target runs.
                return ContentCardModuleKt.invokeIllustrationTemplateCardPreview$lambda16(this.card, this.function, this.logger, this.resourceProvider, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return ContentCardModuleKt.invokeBasicTemplateCardLongTextPreview$lambda14(this.card, this.function, this.logger, this.resourceProvider, this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
