/*
 * Turns two-argument callbacks on one captured SelectionManager into Function2. invoke() unboxes
 * or casts the two arguments and forwards them with the manager to the target chosen by caseId.
 */
package composable;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;

import kotlin.jvm.functions.Function2;

public final class ContentDescriptionScope implements Function2 {
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;
    public final SelectionManager manager;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                // Both arguments are unboxed, so either one being null throws
                // NullPointerException.
                return SelectionManager.k(this.manager, ((Boolean) obj).booleanValue(), ((Long) obj2).longValue());
            default:
                // The arguments are reordered: invoke() receives the builder scope first and the
                // Context second, but the target gets the Context first.
                return SelectionManager_androidKt.c(this.manager, (Context) obj2, (TextContextMenuBuilderScope) obj);
        }
    }

    public ContentDescriptionScope(SelectionManager selectionManager, int i) {
        this.caseId = i;
        this.manager = selectionManager;
    }
}
