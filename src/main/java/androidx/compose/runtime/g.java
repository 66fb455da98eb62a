/*
 * Passes each awaiter it receives to NextFrameEndCallbackQueue.b and returns that call's result.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

public final class g implements Function1 {

    @Override
    public final Object invoke(Object value) {
        return NextFrameEndCallbackQueue.b(((NextFrameEndCallbackQueue.NextFrameEndAwaiter) value));
    }
}
