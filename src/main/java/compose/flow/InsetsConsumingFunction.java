/*
 * Wraps an InsetsConsumingModifierNode as a Function1 over TraversableNode, so code that expects a
 * Function1 can pass each TraversableNode to one of the node class's static helpers.
 */
package compose.flow;

import androidx.compose.foundation.layout.InsetsConsumingModifierNode;
import androidx.compose.ui.node.TraversableNode;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes the captured node and the given TraversableNode to
 * InsetsConsumingModifierNode.b() or .a().
 */
public final class InsetsConsumingFunction implements Function1 {

    public final InsetsConsumingModifierNode node;

    public final int selector;

    public InsetsConsumingFunction(InsetsConsumingModifierNode node, int selector) {
        this.selector = selector;
        this.node = node;
    }

    @Override
    public Object invoke(Object obj) {
        // Selector 0 calls b and anything else calls a. An argument that is not a TraversableNode
        // fails the cast with ClassCastException.
        switch(selector) {

            case 0: 
                return InsetsConsumingModifierNode.b(node, (TraversableNode)obj);
            default:
                return InsetsConsumingModifierNode.a(node, (TraversableNode)obj);             
        }
    }
}
