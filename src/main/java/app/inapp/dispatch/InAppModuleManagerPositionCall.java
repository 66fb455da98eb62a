/*
 * Binds an InAppPosition and a boolean to a selector; invoke passes both to one of two static
 * InAppModuleManager methods and returns the result. No receiver object is stored.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.jvm.functions.Function0;

public final class InAppModuleManagerPositionCall implements Function0 {
    public final int kind;
    
    public final InAppPosition position;
    
    public final boolean flag;

    public InAppModuleManagerPositionCall(InAppPosition position, boolean flag, int kind) {
        this.kind = kind;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs j; every other kind runs v.
        switch (kind) {
            case 0:
                return InAppModuleManager.j(position, flag);
            default:
                return InAppModuleManager.v(position, flag);
        }
    }
}
