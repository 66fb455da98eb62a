/*
 * Packages a float, two object slots, two ints and a variant number into a two-argument function.
 * Its invoke() passes these values, with a Composer and an int taken from its own arguments, to
 * one of seven functions that take a Composer. Each constructor either fixes the variant or takes
 * it from the caller, and stores the values without checking them. invoke() reads variant and
 * casts firstArg and secondArg to the types that callee expects, so a mismatch shows up as
 * ClassCastException only when invoke() runs. All fields are final, so one instance always makes
 * the same call.
 */
package app.compose.wrappers;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.ErrorMessagesSignUp;
import com.weather.corgikit.sdui.rendernodes.onboarding.RegisterCommonKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarData;
import com.weather.corgikit.ui.stateless.navbar.NavBarKt;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeInvokerWithFloat implements Function2 {
    // Selects which composable invoke() dispatches to.
    public final int variant;
    /**
     * Holds a different type per variant: ChicletSeverity (0), Function0 (1), Throwable (2, 3),
     * String (4), Function2 (5), or NavBarData (6 and above).
     */
    public final Object firstArg;
    public final int changed;
    /**
     * Forwarded unchanged to every callee, but its place in the argument list varies: first in
     * cases 0 and 1, second in cases 2 to 5, and third in the default case.
     */
    public final float weight;
    public final Object secondArg;
    public final int changedDefault;

    /**
     * Fixes variant 1. The Function0 parameter is stored in firstArg even though it is declared
     * after the Modifier.
     */
    public ComposeInvokerWithFloat(float weight, Modifier secondArg, Function0 firstArg, int changed, int changedDefault) {
        this.variant = 1;
        this.weight = weight;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    public ComposeInvokerWithFloat(float weight, ChicletSeverity firstArg, Modifier secondArg, int changed, int changedDefault) {
        this.variant = 0;
        this.weight = weight;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    public ComposeInvokerWithFloat(Modifier secondArg, float weight, Function2 firstArg, int changed, int changedDefault) {
        this.variant = 5;
        this.secondArg = secondArg;
        this.weight = weight;
        this.firstArg = firstArg;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    public ComposeInvokerWithFloat(NavBarData firstArg, Modifier secondArg, float weight, int changed, int changedDefault) {
        this.variant = 6;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.weight = weight;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Takes the variant from the caller and is the only constructor that can build cases 2, 3 and
     * 4, because Throwable and String both satisfy the Serializable parameter. For example, a
     * String with variant 4 reaches HourlyScreenPreviewFakesKt.a, while the same String with
     * variant 2 throws ClassCastException inside invoke().
     */
    public ComposeInvokerWithFloat(Serializable firstArg, float weight, Object secondArg, int changed, int changedDefault, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.weight = weight;
        this.secondArg = secondArg;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (this.variant) {
            case 0:
                ChicletSeverity chicletSeverity = (ChicletSeverity) this.firstArg;
                result = ChicletVisualizationsKt.e(this.weight, chicletSeverity, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 1:
                result = HourlyListModuleKt.f(this.weight, (Modifier) this.secondArg, (Function0) this.firstArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 2:
                // Cases 2 and 3 expect ErrorMessagesSignUp types from two different packages, so a
                // value stored for one of these cases fails its cast under the other variant.
                result = RegisterCommonKt.g((Throwable) this.firstArg, this.weight, (ErrorMessagesSignUp) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 3:
                result = RegistrationFormFieldsKt.h((Throwable) this.firstArg, this.weight, (com.weather.corgikit.ui.impl.onboarding.ErrorMessagesSignUp) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 4:
                result = HourlyScreenPreviewFakesKt.a((String) this.firstArg, this.weight, (Modifier) this.secondArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            case 5:
                result = TimePickerKt.r((Modifier) this.secondArg, this.weight, (Function2) this.firstArg, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            // Every variant other than 0 to 5 lands here, including negative values and values
            // above 6.
            default:
                result = NavBarKt.b((NavBarData) this.firstArg, (Modifier) this.secondArg, this.weight, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
        }
        return result;
    }
}
