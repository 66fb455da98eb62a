/*
 * Binds an overflow state and a flow line measure policy into a Function1 that takes a Placeable,
 * so code that expects a Function1 can pass each Placeable to a FlowLayoutOverflowState helper.
 */
package compose.flow;

import androidx.compose.foundation.layout.FlowLayoutOverflowState;
import androidx.compose.foundation.layout.FlowLineMeasurePolicy;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes the captured overflow state and policy, together with
 * the given Placeable, to FlowLayoutOverflowState.b() or .a().
 */
public final class FlowLayoutPlacementFunction implements Function1 {

    public final FlowLayoutOverflowState overflowState;
    public final FlowLineMeasurePolicy policy;
    public final int selector;

    public FlowLayoutPlacementFunction(FlowLayoutOverflowState overflowState, FlowLineMeasurePolicy policy, int selector) {
        this.selector = selector;
        this.overflowState = overflowState;
        this.policy = policy;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Placeable, so any other type throws ClassCastException. Selector
        // 0 calls b and any other value calls a, with the same captured state and policy either
        // way.
        switch(selector) {
            case 0: 
                return FlowLayoutOverflowState.b(overflowState, policy, (Placeable) obj);
            default:
                return FlowLayoutOverflowState.a(overflowState, policy, (Placeable)obj);

        }
    }
}
