/*
 * Defers a call to one of five static factories, chosen by kind, until get() is called, always
 * passing the same stored int argument.
 */
package lazy.dispatch;

import io.bidmachine.nativead.view.MediaView$startVideoVisibilityCheckerTimer$1;
import io.bidmachine.tracking.EventTrackerImpl;
import io.bidmachine.utils.lazy.LazyValue;

public final class LazyValueDispatcher implements LazyValue {
    // Selects which factory get() calls with the argument.
    public final int kind;
    public final int argument;

    /**
     * Parameter order is argument then kind: new LazyValueDispatcher(5, 2) stores argument 5 and
     * kind 2, so get() calls d(5); kinds outside 0 to 3 call f.
     */
    public LazyValueDispatcher(int i, int i2) {
        this.kind = i2;
        this.argument = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return EventTrackerImpl.b(this.argument);
            case 1:
                return MediaView$startVideoVisibilityCheckerTimer$1.e(this.argument);
            case 2:
                return MediaView$startVideoVisibilityCheckerTimer$1.d(this.argument);
            case 3:
                return MediaView$startVideoVisibilityCheckerTimer$1.c(this.argument);
            default:
                return MediaView$startVideoVisibilityCheckerTimer$1.f(this.argument);
        }
    }
}
