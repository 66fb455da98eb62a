/*
 * Puts many unrelated no-argument static calls behind one Function0 type, so a single class can
 * stand for any of thirty suppliers, told apart only by taskType. invoke holds no state besides
 * that integer and never inspects the result; it returns whatever the chosen static method
 * returns. Callers must know which integer maps to which method, since nothing else records the
 * mapping.
 */
package app.appstate;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;

import com.moengage.core.internal.notifier.appstate.GlobalAppStateNotifier;
import com.moengage.firebase.internal.TokenRegistrationHandler;
import com.moengage.sdk.debugger.internal.UtilsKt;
import com.weather.corgikit.sdui.rendernodes.upsells.ComposableSingletons$PremiumUpsellsModuleKt;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of one of many static callbacks, such as those of
 * {@link GlobalAppStateNotifier}, chosen by the task type.
 */
public final class ModuleSupplier implements Function0 {

    /**
     * Sole selector. Values 0 to 28 are explicit, and every other value, such as 29 or -1, returns
     * DefaultSingleRowTopAppBarOverride.c().
     */
    public final int taskType;

    public ModuleSupplier(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final Object invoke() {
        // Cases group by owner: 0 to 5 call GlobalAppStateNotifier, 6 to 13
        // TokenRegistrationHandler, 14 to 16 UtilsKt, 17 to 25 the nine lambda getters, 26
        // AlertDialogKt, and 27 and 28 AppBarKt.
        switch (taskType) {
            case 0:
                return GlobalAppStateNotifier.c();
            case 1:
                return GlobalAppStateNotifier.d();
            case 2:
                return GlobalAppStateNotifier.e();
            case 3:
                return GlobalAppStateNotifier.i();
            case 4:
                return GlobalAppStateNotifier.h();
            case 5:
                return GlobalAppStateNotifier.b();
            case 6:
                // Within 6 to 13 the TokenRegistrationHandler methods run a, c, d, j, b, e, k, f,
                // so no alphabetical or other pattern can be assumed when adding a case.
                return TokenRegistrationHandler.a();
            case 7:
                return TokenRegistrationHandler.c();
            case 8:
                return TokenRegistrationHandler.d();
            case 9:
                return TokenRegistrationHandler.j();
            case 10:
                return TokenRegistrationHandler.b();
            case 11:
                return TokenRegistrationHandler.e();
            case 12:
                return TokenRegistrationHandler.k();
            case 13:
                return TokenRegistrationHandler.f();
            case 14:
                return UtilsKt.c();
            case 15:
                return UtilsKt.a();
            case 16:
                return UtilsKt.b();
            case 17:
                // Cases 17 to 25 map in sequence to getters 1 to 9, so the getter index is
                // taskType minus 16. For example, 20 returns getFunction0Lambda$4.
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$1();
            case 18:
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$2();
            case 19:
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$3();
            case 20:
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$4();
            case 21:
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$5();
            case 22:
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$6();
            case 23:
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$7();
            case 24:
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$8();
            case 25:
                return ComposableSingletons$PremiumUpsellsModuleKt.getFunction0Lambda$9();
            case 26:
                return AlertDialogKt.a();
            case 27:
                return AppBarKt.e();
            case 28:
                return AppBarKt.d();
            default:
                return DefaultSingleRowTopAppBarOverride.c();
        }
    }
}
