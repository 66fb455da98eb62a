/*
 * A stateless IntUnaryOperator that returns PostSignUpActionQueue.nextActionId for the given int.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import java.util.function.IntUnaryOperator;

public final class PostSignUpActionQueueIntOperator implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int i) {
        return PostSignUpActionQueue.nextActionId(i);
    }
}
