/*
 * Adapts a RememberManager to the slot-table visitor interface that walks slots in remember order.
 * visit() receives two ints and a slot value and passes them, with the manager, to one of four
 * static functions. The boolean that function returns goes straight back to the caller.
 */
package compose.slots;

import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditorKt;
import androidx.compose.runtime.composer.linkbuffer.SlotTableKt;
import androidx.compose.runtime.composer.linkbuffer.changelist.Operation;

public final class RememberVisitCallback implements SlotTableEditor.VisitSlotsInRememberOrderCallback {
    // Selects which visitor visit() forwards to.
    public final int type;
    public final RememberManager rememberManager;

    public RememberVisitCallback(RememberManager rememberManager, int i) {
        this.type = i;
        this.rememberManager = rememberManager;
    }

    @Override
    public final boolean visit(int i, int i2, Object obj) {
        switch (this.type) {
            case 0:
                return SlotTableEditorKt.b(this.rememberManager, i, i2, obj);
            case 1:
                return SlotTableKt.a(this.rememberManager, i, i2, obj);
            case 2:
                return SlotTableKt.b(this.rememberManager, i, i2, obj);
            // Any type other than 0 to 2 goes to the function on the RemoveTailGroupsAndValues
            // operation.
            default:
                return Operation.RemoveTailGroupsAndValues.a(this.rememberManager, i, i2, obj);
        }
    }
}
