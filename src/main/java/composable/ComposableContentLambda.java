/*
 * Holds one untyped captured value and a caseId, and implements Function4 by casting that value to
 * the receiver type the chosen target expects. The cast happens only inside invoke(), so
 * constructing with a mismatched receiver succeeds and the ClassCastException appears on the first
 * call.
 */
package composable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class ComposableContentLambda implements Function4 {
    // Captured value; its type depends on caseId.
    public final Object receiver;
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Case 0 expects a SelectionManager receiver, case 1 a ReorderListViewModel, and every
        // other id a String.
        switch (this.caseId) {
            case 0:
                // The Boolean is passed boxed, so a null value reaches the target. Case 1 unboxes
                // its Boolean and would throw instead.
                return SelectionManager.c((SelectionManager) this.receiver, (Boolean) obj, (LayoutCoordinates) obj2, (Offset) obj3, (SelectionAdjustment) obj4);
            case 1:
                return CustomizeYourForecastModalKt.renderReorderListContent((ReorderListViewModel) this.receiver, (List) obj, ((Boolean) obj2).booleanValue(), (Composer) obj3, ((Integer) obj4).intValue());
            default:
                // For example, new ComposableContentLambda("x", 2) forwards "x", the box scope,
                // the modifier, the Composer and the unboxed int to drawContentActionImage.
                return PremiumUpsellsModuleKt.drawContentActionImage((String) this.receiver, (BoxScope) obj, (Modifier) obj2, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }

    public ComposableContentLambda(Object obj, int i) {
        this.caseId = i;
        this.receiver = obj;
    }
}
