/*
 * Chooses among four execution paths by a kind fixed at construction. It holds no target object
 * and no other state.
 */
package task.dispatch;

import androidx.webkit.WebStorageCompat;

import io.bidmachine.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    // Kind 1 runs the runnable on the calling thread; the others delegate.
    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                PlaybackVideoGraphWrapper.a(runnable);
                break;
            case 1:
                // Any exception from the task escapes straight to the code that called execute().
                runnable.run();
                break;
            case 2:
                androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper.a(runnable);
                break;
            default:
                // Every value other than 0, 1 and 2 reaches this branch.
                WebStorageCompat.a(runnable);
        }
    }
}
