/*
 * Identity implementation of the window extensions Function interface, for callers that need no
 * conversion.
 */
package app.embedding;

import androidx.window.extensions.core.util.function.Function;

public final class PassThroughFunction implements Function {
    // Returns its argument unchanged.
    @Override
    public Object apply(Object value) {
        return value;
    }
}
