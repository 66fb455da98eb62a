/*
 * Packs a string, a flag and a case number into a no-argument Kotlin function. Its invoke hands
 * the string and flag to a static method on Notifier, InAppModuleManager or PermissionHandler,
 * picked by the case number.
 */
package callbacks;

import com.moengage.core.internal.notifier.Notifier;
import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.pushbase.internal.permission.PermissionHandler;

import kotlin.jvm.functions.Function0;

public final class NotifierStringCall implements Function0 {
    public final int caseId;
    public final boolean flag;
    public final String text;

    public NotifierStringCall(String text, boolean flag, int caseId) {
        this.caseId = caseId;
        this.flag = flag;
        this.text = text;
    }

    /**
     * This two-argument form fixes caseId at 3, so invoke always takes the PermissionHandler
     * branch.
     */
    public NotifierStringCall(boolean flag, String text) {
        this.caseId = 3;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return Notifier.m(this.text, this.flag);
            case 1:
                return InAppModuleManager.t(this.text, this.flag);
            case 2:
                return InAppModuleManager.l(this.text, this.flag);
            default:
                return PermissionHandler.j(this.text, this.flag);
        }
    }
}
