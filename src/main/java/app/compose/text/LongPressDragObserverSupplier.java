/*
 * Function0 that calls one of two LongPressTextDragObserverKt helpers with the stored
 * TextDragObserver and returns the helper's result. Kind 0 chooses d, and every other kind chooses
 * b.
 */
package app.compose.text;

import androidx.compose.foundation.text.LongPressTextDragObserverKt;
import androidx.compose.foundation.text.TextDragObserver;

import kotlin.jvm.functions.Function0;

public final class LongPressDragObserverSupplier implements Function0 {
    public final int kind;
    public final TextDragObserver observer;

    public LongPressDragObserverSupplier(TextDragObserver textDragObserver, int i) {
        this.kind = i;
        this.observer = textDragObserver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LongPressTextDragObserverKt.d(this.observer);
            default:
                return LongPressTextDragObserverKt.b(this.observer);
        }
    }
}
