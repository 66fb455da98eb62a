/*
 * Forwards a Composer call to one of two selection-container targets, both fed the same manager,
 * registrar and content lambda. Which target runs depends on which constructor built the instance,
 * not on an explicit id argument.
 */
package composable;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CloseButtonAction implements Function2 {
    public final SelectionManager manager;
    public final Function2 content;
    // Selects which wrapped lambda invoke() forwards to; set by the chosen constructor.
    public final int caseId;
    public final SelectionRegistrarImpl registrar;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are ever stored, so the default branch serves exactly the instances built
        // by the second constructor.
        switch (this.caseId) {
            case 0:
                return SelectionContainerKt.j(this.manager, this.registrar, this.content, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SelectionContainerKt.d(this.manager, this.registrar, this.content, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The parameter order manager, registrar, content selects caseId 0 and the j target.
     */
    public CloseButtonAction(SelectionManager selectionManager, SelectionRegistrarImpl selectionRegistrarImpl, Function2 function2) {
        this.caseId = 0;
        this.manager = selectionManager;
        this.registrar = selectionRegistrarImpl;
        this.content = function2;
    }

    /**
     * The same three values in the order registrar, content, manager select caseId 1 and the d
     * target. Because all three parameter types differ, choosing the wrong overload still compiles
     * but changes which target runs.
     */
    public CloseButtonAction(SelectionRegistrarImpl selectionRegistrarImpl, Function2 function2, SelectionManager selectionManager) {
        this.caseId = 1;
        this.registrar = selectionRegistrarImpl;
        this.content = function2;
        this.manager = selectionManager;
    }
}
