/*
 * Binds an InAppPosition and a String to a selector; invoke passes both to one of five static
 * methods split across InAppModuleManager and UtilsKt and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.UtilsKt;
import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.jvm.functions.Function0;

public final class InAppPositionStringCall implements Function0 {
    public final int kind;
    
    public final InAppPosition position;
    
    public final String value;

    public InAppPositionStringCall(InAppPosition position, String value, int kind) {
        this.kind = kind;
        this.position = position;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 go to InAppModuleManager y and n, kinds 2 and 3 go to UtilsKt y and E, and
        // any other value runs UtilsKt a.
        switch (kind) {
            case 0:
                return InAppModuleManager.y(position, value);
            case 1:
                return InAppModuleManager.n(position, value);
            case 2:
                return UtilsKt.y(position, value);
            case 3:
                return UtilsKt.E(position, value);
            default:
                return UtilsKt.a(position, value);
        }
    }
}
