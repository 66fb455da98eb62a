/*
 * Bundles two captured objects with a selector into a two-argument lambda whose arguments mean
 * different things per branch. For cases 0 and 2 they are a Composer and an int flag word. For
 * case 1 and the default they are a subcompose measure scope and the incoming constraints. The
 * selector therefore also decides how invoke's arguments are cast, so an instance must be called
 * only from the context its selector was built for.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.sdui.utils.MeasureUnconstrainedViewWidthKt;
import com.weather.corgikit.staticassets.features.SmartRatingsPrompt;
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModuleKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DailyCtaComposable implements Function2
{
    public final Object second;
    public final Object first;
    public final int selector;

    public DailyCtaComposable(final Object first, final Object second, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.selector) {
            // Covers 3 and every other unmatched selector; the captured pair is cast to a measure
            // policy and a three-argument content lambda.
            default: {
                return BoxWithConstraintsKt.c((MeasurePolicy)this.first, (Function3)this.second, (SubcomposeMeasureScope)o, (Constraints)o2);
            }
            case 1: {
                return MeasureUnconstrainedViewWidthKt.measureUnconstrainedContent((Function2)this.first, (Function3)this.second, (SubcomposeMeasureScope)o, (Constraints)o2);
            }
            case 2: {
                return SmartRatingsPromptModuleKt.loveDialogNegativeButton((SmartRatingsPrompt)this.first, (MutableState)this.second, (Composer)o, (int)o2);
            }
            // Renders the captured Cta with the captured resource provider; this is the only
            // branch that calls into this package.
            case 0: {
                return DailyMosquitoModuleKt.recomposeCta((DailyMosquitoViewModel.Cta)this.first, (ResourceProvider)this.second, (Composer)o, (int)o2);
            }
        }
    }
}
