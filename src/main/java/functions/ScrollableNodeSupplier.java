/*
 * Supplies a value from a ScrollableNode held since construction: invoke() returns
 * ScrollableNode.d(node) for selector 0 and ScrollableNode.b(node) for every other selector,
 * passing the same node on each call.
 */
package functions;

import androidx.compose.foundation.gestures.ScrollableNode;

import kotlin.jvm.functions.Function0;

public final class ScrollableNodeSupplier implements Function0 {
    public final int kind;
    public final ScrollableNode target;

    public ScrollableNodeSupplier(ScrollableNode scrollableNode, int i) {
        this.kind = i;
        this.target = scrollableNode;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ScrollableNode scrollableNode = this.target;
        switch (i) {
            case 0:
                return ScrollableNode.d(scrollableNode);
            default:
                return ScrollableNode.b(scrollableNode);
        }
    }
}
