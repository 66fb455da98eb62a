/*
 * Binds an InAppController and a UserStateData to a selector; invoke passes both to one of two
 * static controller methods and returns what that method gives back.
 */
package app.inapp.dispatch;

import com.moengage.core.internal.notifier.userstate.UserStateData;
import com.moengage.inapp.internal.InAppController;

import kotlin.jvm.functions.Function0;

public final class InAppControllerUserStateCall implements Function0 {
    public final int kind;
    
    public final InAppController controller;
    
    public final UserStateData userState;

    public InAppControllerUserStateCall(InAppController controller, UserStateData userState, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.userState = userState;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects p; every other value, such as 1, selects R0.
        switch (kind) {
            case 0:
                return InAppController.p(controller, userState);
            default:
                return InAppController.R0(controller, userState);
        }
    }
}
