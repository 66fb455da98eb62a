/*
 * Defers one of two static InterceptorChainHandler calls behind Function0. Each call receives the
 * two captured strings on either side of the handler.
 */
package platform.tasks;

import com.moengage.platform.internal.network.interceptors.InterceptorChainHandler;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the InterceptorChainHandler lambda body chosen by {@code kind}.
 */
public final class InterceptorChainTask implements Function0 {

    /**
     * Kind 0 calls a, and any other value calls b.
     */
    public final int kind;
    public final String leftValue;
    public final InterceptorChainHandler interceptorChainHandler;
    public final String rightValue;

    public InterceptorChainTask(final String leftValue, final InterceptorChainHandler interceptorChainHandler, final String rightValue, final int kind) {
        this.kind = kind;
        this.leftValue = leftValue;
        this.interceptorChainHandler = interceptorChainHandler;
        this.rightValue = rightValue;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Both calls keep the order leftValue, handler, rightValue. Swapping the two
                // strings at construction changes what each target receives, with no compile
                // error, since both are String.
                return InterceptorChainHandler.a(this.leftValue, this.interceptorChainHandler, this.rightValue);
            }
            default: {
                return InterceptorChainHandler.b(this.leftValue, this.interceptorChainHandler, this.rightValue);
            }
        }
    }
}
