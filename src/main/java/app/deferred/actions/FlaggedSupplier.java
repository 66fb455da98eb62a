/*
 * Binds a target and a boolean into a no-argument Function0 that later calls one of three static
 * functions with both values and returns its result. The selector, fixed at construction, picks
 * the function; the second constructor fixes it to 2 for a Function0 target.
 */
package app.deferred.actions;

import com.uid2.UID2Manager;
import com.uid2.data.IdentityPackage;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinitionKt;
import com.weather.corgikit.sdui.composer.sdui.PageDefinition;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SocialLoginButtonKt;

import kotlin.jvm.functions.Function0;

// Calls the function picked by the selector with the bound target and flag.
public final class FlaggedSupplier implements Function0 {

    public final int selector;
    public final Object target;
    public final boolean flag;

    /**
     * Arguments come target, flag, selector; only 0 and 1 avoid the default, which casts target to
     * Function0.
     */
    public FlaggedSupplier(Object target, boolean flag, final int selector) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch(this.selector) {
            case 0:
                return UID2Manager.c((IdentityPackage)target, flag);
            case 1:
                return SduiNodeDefinitionKt.logPageVisibility((PageDefinition)target, flag);
            default:
                // Any selector other than 0 or 1 ends here, so target must then be a Function0 or
                // the cast throws.
                return SocialLoginButtonKt.invokeTapIfEnabled((Function0)target, flag);
        }
    }

    /**
     * Sets selector 2, so the default branch runs, and the Function0 parameter type checks the
     * target at compile time.
     */
    public FlaggedSupplier(boolean flag, Function0 target) {
        this.selector = 2;
        this.flag = flag;
        this.target = target;
    }
}
