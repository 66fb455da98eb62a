/*
 * Callback for composable preview bodies with one captured object whose type depends on kind.
 * Kinds 0 and 1 cast it to a preview resource provider for two Nile-module bodies, and any other
 * kind casts it to an ArrayList for an accordion-list preview. invoke unboxes its Integer argument
 * and returns the chosen body's result.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.previewutils.PreviewResourceProvider;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

// Shared implementation of several composable lambdas; kind selects which body runs.
public final class EventProcessor implements Function2 {
    public final int kind;
    /**
     * Must match kind: a list paired with kind 0 or 1, or a provider paired with any other kind,
     * fails the cast in invoke with ClassCastException.
     */
    public final Object captured;

    public EventProcessor(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return NileModuleKt.previewInnerContent$lambda5((PreviewResourceProvider) this.captured, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return NileModuleKt.previewDependencies$lambda0((PreviewResourceProvider) this.captured, (Composer) p1, ((Integer) p2).intValue());
            default:
                return AccordionListModuleKt.accordionListPreview$lambda0((ArrayList) this.captured, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
