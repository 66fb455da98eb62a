/*
 * Adapts two pointer-change handlers that share one captured TextDragObserver to Function1.
 * invoke() casts its argument to PointerInputChange and hands it, with the observer, to the
 * selected gesture target.
 */
package composable;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.selection.SelectionGesturesKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;

public final class MenuItemClickAction implements Function1 {
    public final TextDragObserver observer;
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only caseId 0 reaches b; 1 and every other value reach d.
        switch (this.caseId) {
            case 0:
                return SelectionGesturesKt.b(this.observer, (PointerInputChange) obj);
            default:
                return SelectionGesturesKt.d(this.observer, (PointerInputChange) obj);
        }
    }

    public MenuItemClickAction(TextDragObserver textDragObserver, int i) {
        this.caseId = i;
        this.observer = textDragObserver;
    }
}
