/*
 * Pairs a captured object with three call-time arguments and forwards them to one of six routines
 * handlers. For kinds 0 to 3 the arguments are a scope (or a Modal), a Composer and change flags,
 * the shape of a scoped Compose content lambda. For kind 4 and above the same three slots carry
 * two Integers and a Boolean. The parameter names therefore describe only the first group.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Three-argument lambda that forwards to one of the routines callbacks selected by {@code kind}.
 */
public final class RoutineScopedContentLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    /**
     * Depending on kind, this is a list, an error state, a content lambda, a Modal, a view model
     * or a Function4.
     */
    public final Object content;

    public RoutineScopedContentLambda(final Object content, final int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object invoke(
            final Object scope,
            final Object composer,
            final Object flags
    ) {
        // The captured content is always passed first, followed by the three call-time arguments
        // in their original order.
        return switch (kind) {
            case 0 -> BestWindowCardKt.invokeFlowChips(
                    (List) content,
                    (FlowRowScope) scope,
                    (Composer) composer,
                    (Integer) flags
            );
            case 1 -> RoutineTrendingConditionsModalKt.errorContent(
                    (RoutineTrendingConditionsViewModel.UiState.Error) content,
                    (ColumnScope) scope,
                    (Composer) composer,
                    (Integer) flags
            );
            case 2 -> RoutineTrendingConditionsModalKt.slotContent(
                    (Function2) content,
                    (ColumnScope) scope,
                    (Composer) composer,
                    (Integer) flags
            );
            // Both content and the first call argument are cast to Modal here.
            case 3 -> RoutinesDriverListModuleKt.modalContent(
                    (Modal) content,
                    (Modal) scope,
                    (Composer) composer,
                    (Integer) flags
            );
            // Example: with kind 4, invoke(7, 30, true) calls onTimePicked(viewModel, 7, 30,
            // true). A non-Integer in either of the first two slots throws ClassCastException.
            case 4 -> RoutinesSetupKt.onTimePicked(
                    (RoutinesSetupViewModel) content,
                    (Integer) scope,
                    (Integer) composer,
                    (Boolean) flags
            );
            // Reached by kind 5 and by any value outside 0 to 4.
            default -> RoutinesWheelTimePickerKt.forwardTimeChange(
                    (Function4) content,
                    (Integer) scope,
                    (Integer) composer,
                    (Boolean) flags
            );
        };
    }
}
