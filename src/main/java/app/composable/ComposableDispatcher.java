/*
 * Packs up to two object arguments, a boolean and an int into one two-argument function object.
 * When invoked, it forwards them, together with the caller's Composer and int, to one of eight
 * composable entry points. The int passed as the last constructor argument, held in $arity,
 * selects the target. Because that int is fixed at construction, a given instance always calls the
 * same method. Any selector other than 0 to 6 falls through to the NavButtonComboKt call, which
 * therefore acts as the default case.
 */
package app.composable;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import com.weather.corgikit.diagnostics.ui.mockpurchase.MockPurchaseSheetKt;
import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraphKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.views.TabsWithIndicatorKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;
import com.weather.corgikit.ui.stateless.radar.RadarAccumulationValue;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerKt;
import com.weather.purchases.api.Product;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    /**
     * Selects which target invoke calls; it is not a count of arguments. Values 0 to 6 pick
     * specific targets, and every other value picks the last one.
     */
    public final int $arity;
    /**
     * Passed unchanged as the int argument right after the captured values. It is separate from
     * the int that invoke receives at call time.
     */
    public final int $changed;
    public final boolean flag;
    /**
     * Both object fields are untyped and are cast only inside invoke, so a type that does not
     * match the selected branch throws ClassCastException at call time, not at construction.
     */
    public final Object second;
    public final Object first;

    /**
     * Stores the last int as the selector and the one before it as $changed. For example, new
     * ComposableDispatcher(type, data, true, 7, 3) makes invoke call
     * TrendingConditionsGraphKt.c(type, data, true, 7, composer, n).
     */
    public ComposableDispatcher(Object obj, Object obj2, boolean z, int i, int i2) {
        this.$arity = i2;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.$changed = i;
    }

    /**
     * Fills the same fields as the other general constructor, only with the boolean placed before
     * the second object.
     */
    public ComposableDispatcher(Object obj, boolean z, Object obj2, int i, int i2) {
        this.$arity = i2;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.$changed = i;
    }

    /**
     * Typed form that always fixes the selector at 1, so invoke always takes the
     * TextFieldSelectionManagerKt.c branch with exactly these types.
     */
    public ComposableDispatcher(boolean z, ResolvedTextDirection resolvedTextDirection, TextFieldSelectionManager textFieldSelectionManager, int i) {
        this.$arity = 1;
        this.flag = z;
        this.first = resolvedTextDirection;
        this.second = textFieldSelectionManager;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This local holds the selector, not the $changed field; the field is read separately in
        // each branch.
        int $changed = this.$arity;
        if ($changed == 0) {
            // obj must be a Composer and obj2 a non-null Integer, since unboxing a null obj2
            // throws NullPointerException.
            return AndroidSelectionHandles_androidKt.d(
                    (Modifier) this.first,
                    (Function0) this.second,
                    this.flag, this.$changed,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
            );
        }
        if ($changed == 1) {
            return TextFieldSelectionManagerKt.c(this.flag,
                    (ResolvedTextDirection) this.first,
                    (TextFieldSelectionManager) this.second,
                    this.$changed,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
            );
        }
        if ($changed == 2) {
            // Here the boolean sits between the two objects; each branch orders its arguments the
            // way its own target expects.
            return MockPurchaseSheetKt.f(
                    (Product) this.first,
                    this.flag,
                    (Function0) this.second,
                    this.$changed,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
            );
        }
        if ($changed == 3) {
            return TrendingConditionsGraphKt.c(
                    (ChartType) this.first,
                    (ChartData) this.second,
                    this.flag,
                    this.$changed,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
            );
        }
        if ($changed == 4) {
            return BreathingMapKt.n(
                    (String) this.first,
                    this.flag,
                    (Function0) this.second,
                    this.$changed,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
            );
        }
        if ($changed == 5) {
            return TabsWithIndicatorKt.g(
                    (BreakdownViewModel.Tab) this.first,
                    this.flag,
                    (Function1) this.second,
                    this.$changed,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
            );
        }
        if ($changed == 6) {
            return RadarDrawerKt.o(
                    (RadarAccumulationValue) this.first,
                    (String) this.second,
                    this.flag,
                    this.$changed,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
            );
        }
        // Reached for selector 7 and for any other value not matched above, including negative
        // ones.
        return NavButtonComboKt.p(
                (String) this.first,
                this.flag,
                (NavProfileViewModel.ProfileButtonType) this.second,
                this.$changed,
                (Composer) obj,
                ((Integer) obj2).intValue()
        );
    }
}
