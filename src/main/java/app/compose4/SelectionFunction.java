/*
 * One Function1 serves four unrelated callers. The stored owner and the invoke argument are cast
 * according to kind and passed to a static helper for snapshot lists, snapshot observers,
 * cursor-handle semantics or long-press text drag.
 */
package app.compose4;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.LongPressTextDragObserverKt;
import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelectionFunction implements Function1 {

    /**
     * Its type depends on kind: a Collection for 0, a SnapshotStateObserver for 1, an
     * OffsetProvider for 2 and a TextDragObserver otherwise.
     */
    public final Object owner;
    public final int kind;

    public SelectionFunction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        // Kind 0 expects a List argument, 2 a SemanticsPropertyReceiver and the default an Offset,
        // while kind 1 passes the argument on uncast. Any kind outside 0–2 falls to the drag
        // branch.
        switch (kind) {
            case 0:
                return SnapshotStateList.b((Collection) owner, (List) o);
            case 1:
                return SnapshotStateObserver.c((SnapshotStateObserver) owner, o);
            case 2:
                return AndroidCursorHandle_androidKt.c((OffsetProvider) owner, (SemanticsPropertyReceiver) o);
            default:
                return LongPressTextDragObserverKt.c((TextDragObserver) owner, (Offset) o);
        }
    }
}
