/*
 * Implements the Compose SelectionAdjustment interface by forwarding adjust() to one of five
 * Companion functions, picked by the caseId fixed at construction. The layout passes through
 * untouched, and the returned Selection is whatever that function yields.
 */
package composable;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class SduiDefinitionContent implements SelectionAdjustment {
    // Selects which companion adjustment adjust() forwards to.
    public final int caseId;

    @Override // androidx.compose.foundation.text.selection.SelectionAdjustment
    public final Selection adjust(SelectionLayout selectionLayout) {
        // Ids 0 to 3 map to d, a, e and b in that order. Id 4 and every other value, negatives
        // included, land on c.
        switch (this.caseId) {
            case 0:
                return SelectionAdjustment.Companion.d(selectionLayout);
            case 1:
                return SelectionAdjustment.Companion.a(selectionLayout);
            case 2:
                return SelectionAdjustment.Companion.e(selectionLayout);
            case 3:
                return SelectionAdjustment.Companion.b(selectionLayout);
            default:
                return SelectionAdjustment.Companion.c(selectionLayout);
        }
    }

    public SduiDefinitionContent(int i) {
        this.caseId = i;
    }
}
