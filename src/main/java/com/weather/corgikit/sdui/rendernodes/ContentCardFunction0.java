/*
 * Zero-argument callback that carries a logger, a one-argument function and a content card. On
 * invoke it passes all three, in that order, to one of four card-template handlers chosen by kind
 * and returns the handler's result. The captures are typed fields, so no casts are needed.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.corgikit.analytics.marketing.model.ContentCard;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared implementation of several lambdas; kind selects which body runs.
public final class ContentCardFunction0 implements Function0 {
    public final int kind;
    public final Logger logger;
    public final Function1 function;
    public final ContentCard card;

    public ContentCardFunction0(Logger logger, Function1 function, ContentCard card, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.function = function;
        this.card = card;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 3 target the illustration template and kinds 1 and 2 the basic template;
        // values above 3 also land on the illustration branch.
        switch (this.kind) {
            case 0:
                return ContentCardModuleKt.invokeIllustrationTemplateCard$lambda12(this.logger, this.function, this.card);
            case 1:
                return ContentCardModuleKt.invokeBasicTemplateCard$lambda10(this.logger, this.function, this.card);
            case 2:
                return ContentCardModuleKt.invokeBasicTemplateCard$lambda11(this.logger, this.function, this.card);
            default:
                return ContentCardModuleKt.invokeIllustrationTemplateCard$lambda13(this.logger, this.function, this.card);
        }
    }
}
