/*
 * Turns a CancellationSignal cancel event into one of two static calls on a captured target,
 * chosen by kind. The signal itself is never read.
 */
package app.adapters;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback_androidKt;

import kotlinx.coroutines.Job;

// Adapter: wraps referenced callables as CancellationSignal cancel listeners.
public final class CancelSignalAdapter implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelSignalAdapter(Object t, int k) { this.kind = k; this.target = t; }

    @Override
    public final void onCancel() {
        // Kind 0 treats the target as a TextFieldSelectionManager, and every other kind treats it
        // as a Job. A non-Job target with an unexpected kind therefore throws ClassCastException
        // inside onCancel.
        switch (kind) {
            case 0: HandwritingGestureApi34.b((TextFieldSelectionManager) target); return;
            default: ComposeScrollCaptureCallback_androidKt.a((Job) target); return;
        }
    }
}
