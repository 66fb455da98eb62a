/*
 * Runs one of four static AndroidComposeView helpers on a stored view, chosen by an integer code
 * fixed at construction.
 */
package app.compose;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewRunnable implements Runnable {
    public final int action;
    public final AndroidComposeView view;

    public ComposeViewRunnable(AndroidComposeView androidComposeView, int i) {
        this.action = i;
        this.view = androidComposeView;
    }

    @Override
    public final void run() {
        // Codes 0 and 1 use helpers on AndroidComposeView itself; 2 and every other value use
        // helpers on its Companion.
        switch (this.action) {
            case 0:
                AndroidComposeView.b(this.view);
                return;
            case 1:
                AndroidComposeView.c(this.view);
                return;
            case 2:
                AndroidComposeView.Companion.b(this.view);
                return;
            default:
                AndroidComposeView.Companion.c(this.view);
                return;
        }
    }
}
