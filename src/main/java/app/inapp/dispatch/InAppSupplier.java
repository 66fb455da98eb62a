/*
 * Supplies a value chosen by an integer kind that is fixed at construction. Each invoke() call
 * forwards to one no-argument static method on FrequencyCappingDataUtilsKt, InAppController,
 * InAppModuleManager, PushToInAppHandler or UtilsKt, and returns whatever that method gives back.
 * Nothing is cached, so every call runs the target again.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.PushToInAppHandler;
import com.moengage.inapp.internal.UtilsKt;

import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Function0 interface, so callers receive the result as Object and must cast it
 * themselves.
 */
public final class InAppSupplier implements Function0 {
    /**
     * Chooses the branch in invoke(); because it is final, one instance always calls the same
     * target.
     */
    public final int kind;

    public InAppSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each have their own case. Any other value, including -1 or 29 and above,
        // falls to the default branch, so a mistyped kind silently calls UtilsKt.t() rather than
        // failing.
        switch (this.kind) {
            case 0:
                return FrequencyCappingDataUtilsKt.s();
            case 1:
                return FrequencyCappingDataUtilsKt.d();
            case 2:
                return FrequencyCappingDataUtilsKt.n();
            case 3:
                return FrequencyCappingDataUtilsKt.y();
            case 4:
                return FrequencyCappingDataUtilsKt.i();
            case 5:
                return InAppController.D0();
            case 6:
                return InAppModuleManager.i();
            case 7:
                return InAppModuleManager.h();
            case 8:
                return InAppModuleManager.q();
            case 9:
                return InAppModuleManager.d();
            case 10:
                return InAppModuleManager.o();
            case 11:
                return InAppModuleManager.E();
            case 12:
                return InAppModuleManager.A();
            case 13:
                return InAppModuleManager.a();
            case 14:
                return InAppModuleManager.k();
            case 15:
                return InAppModuleManager.r();
            case 16:
                return PushToInAppHandler.h();
            case 17:
                return UtilsKt.d();
            case 18:
                return UtilsKt.L();
            case 19:
                return UtilsKt.n();
            case 20:
                return UtilsKt.c();
            case 21:
                return UtilsKt.g();
            case 22:
                return UtilsKt.s();
            case 23:
                return UtilsKt.o();
            case 24:
                return UtilsKt.m();
            case 25:
                return UtilsKt.j();
            case 26:
                return UtilsKt.i();
            case 27:
                return UtilsKt.A();
            case 28:
                return UtilsKt.K();
            default:
                return UtilsKt.t();
        }
    }
}
