/*
 * Kotlin one-argument function bound to one Stack: variant 0 treats the argument as a String id to
 * remove, and any other variant treats it as an Integer index to read.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function1;

public final class StackAccessor implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Stack stack;

    public StackAccessor(Stack stack, int variant) {
        this.variant = variant;
        this.stack = stack;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return Stack.removeIdFromStackLambda(this.stack, (String) obj);
            default:
                // Unboxing with intValue throws NullPointerException when the argument is null.
                return Stack.getAtLambda(this.stack, ((Integer) obj).intValue());
        }
    }
}
