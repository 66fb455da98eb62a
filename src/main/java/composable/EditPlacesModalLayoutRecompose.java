/*
 * Routes single-argument callbacks for one SelectionManager through a shared Function1 class.
 * invoke() casts its argument to the type the chosen target needs and passes it with the captured
 * manager. That type is a DisposableEffectScope, a Long, LayoutCoordinates, a FocusState, a
 * Boolean or a Selection.
 */
package composable;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class EditPlacesModalLayoutRecompose implements Function1 {
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;
    public final SelectionManager manager;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 1 and 2 and the default branch unbox a Long, and case 6 unboxes a Boolean, so a null
        // argument there throws NullPointerException. Id 8 and every other value, negatives
        // included, reach SelectionManager.d.
        switch (this.caseId) {
            case 0:
                return SelectionContainerKt.a(this.manager, (DisposableEffectScope) obj);
            case 1:
                return SelectionManager.e(this.manager, ((Long) obj).longValue());
            case 2:
                return SelectionManager.h(this.manager, ((Long) obj).longValue());
            case 3:
                return SelectionManager.f(this.manager, (LayoutCoordinates) obj);
            case 4:
                return SelectionManager.g(this.manager, (LayoutCoordinates) obj);
            case 5:
                return SelectionManager.n(this.manager, (FocusState) obj);
            case 6:
                return SelectionManager.o(this.manager, ((Boolean) obj).booleanValue());
            case 7:
                return SelectionManager.m(this.manager, (Selection) obj);
            default:
                return SelectionManager.d(this.manager, ((Long) obj).longValue());
        }
    }

    /**
     * The manager is captured by reference, so every case acts on that same instance.
     */
    public EditPlacesModalLayoutRecompose(SelectionManager selectionManager, int i) {
        this.caseId = i;
        this.manager = selectionManager;
    }
}
