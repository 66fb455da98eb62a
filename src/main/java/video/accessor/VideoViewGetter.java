/*
 * Wraps one MoEVideoView as a no-argument function whose invoke() forwards to one of eight static
 * methods on that class, chosen by kind.
 */
package video.accessor;

import com.moengage.inapp.internal.widgets.MoEVideoView;

import kotlin.jvm.functions.Function0;

public final class VideoViewGetter implements Function0 {
    // Selects which MoEVideoView accessor invoke() calls.
    public final int kind;
    public final MoEVideoView view;

    public VideoViewGetter(MoEVideoView moEVideoView, int i) {
        this.kind = i;
        this.view = moEVideoView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MoEVideoView.f(this.view);
            case 1:
                return MoEVideoView.a(this.view);
            case 2:
                return MoEVideoView.c(this.view);
            case 3:
                return MoEVideoView.d(this.view);
            case 4:
                return MoEVideoView.g(this.view);
            case 5:
                return MoEVideoView.e(this.view);
            case 6:
                return MoEVideoView.h(this.view);
            // Kind 7 and any value outside 0 to 6, negatives included, land here; the view passed
            // at construction is the only input to every branch.
            default:
                return MoEVideoView.b(this.view);
        }
    }
}
