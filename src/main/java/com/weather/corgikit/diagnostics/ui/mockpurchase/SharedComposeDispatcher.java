/*
 * Shared function object taking a Composer and a boxed Integer, used by seven composables across
 * several modules. Each instance holds a flag, two untyped captures and a stored int. Invoke hands
 * these, along with the call-time composer and unboxed int, to the target the selector picks.
 * Every target gets the stored int followed by the call-time one at the end of its arguments. The
 * three constructors fill the same fields from different argument orders.
 */
package com.weather.corgikit.diagnostics.ui.mockpurchase;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraphKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.views.TabsWithIndicatorKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;
import com.weather.purchases.api.Product;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharedComposeDispatcher implements Function2 {
    // Selects which composable invoke() calls.
    public final int classId;
    /**
     * Passed to every target as its boolean, though its position in the argument list varies by
     * case.
     */
    public final boolean flag;

    public final Object firstCapture;

    public final Object secondCapture;

    /**
     * Kept apart from the int given to invoke; each target receives this one just before the
     * Composer.
     */
    public final int changed;

    /**
     * Hard-wires selector 5, the only case whose target takes the flag first: invoke calls
     * TextFieldSelectionManagerKt.c with flag, direction, manager and changed, in that order.
     */
    public SharedComposeDispatcher(boolean z, ResolvedTextDirection resolvedTextDirection, TextFieldSelectionManager textFieldSelectionManager, int i) {
        this.classId = 5;
        this.flag = z;
        this.firstCapture = resolvedTextDirection;
        this.secondCapture = textFieldSelectionManager;
        this.changed = i;
    }

    /**
     * The selector comes from the last int: arguments (tab, onSelect, true, 0, 3) store tab first
     * and onSelect second, then route to recomposeTabWithIndicator.
     */
    public SharedComposeDispatcher(Object obj, Object obj2, boolean z, int i, int i2) {
        this.classId = i2;
        this.firstCapture = obj;
        this.secondCapture = obj2;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Fills the same fields as the previous constructor, with the flag placed between the
     * captures; which order a caller uses does not change invoke.
     */
    public SharedComposeDispatcher(Object obj, boolean z, Object obj2, int i, int i2) {
        this.classId = i2;
        this.firstCapture = obj;
        this.flag = z;
        this.secondCapture = obj2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any selector outside 0 to 5, such as 6 or a negative value, reaches
        // recomposeNavButtonCombo, so the captures must then be a String and a ProfileButtonType.
        switch (this.classId) {
            case 0:
                return MockPurchaseSheetKt.updateProductRow((Product) this.firstCapture, this.flag, (Function0) this.secondCapture, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TrendingConditionsGraphKt.recomposeTrendingConditionsGraph((ChartType) this.firstCapture, (ChartData) this.secondCapture, this.flag, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return BreathingMapKt.recomposeBreathingMapOption((String) this.firstCapture, this.flag, (Function0) this.secondCapture, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return TabsWithIndicatorKt.recomposeTabWithIndicator((BreakdownViewModel.Tab) this.firstCapture, this.flag, (Function1) this.secondCapture, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Case 4 passes the flag after both captures, while case 5 passes it before them.
                return AndroidSelectionHandles_androidKt.d((Modifier) this.firstCapture, (Function0) this.secondCapture, this.flag, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return TextFieldSelectionManagerKt.c(this.flag, (ResolvedTextDirection) this.firstCapture, (TextFieldSelectionManager) this.secondCapture, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return NavButtonComboKt.recomposeNavButtonCombo((String) this.firstCapture, this.flag, (NavProfileViewModel.ProfileButtonType) this.secondCapture, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
