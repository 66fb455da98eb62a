/*
 * Supplies one fling-velocity limit from a ViewConfiguration, boxed as an Integer and read afresh
 * on every get call.
 */
package app.view;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class FlingVelocitySupplier implements Supplier {
    /**
     * A mode of 0 selects the scaled maximum fling velocity; any other value selects the scaled
     * minimum.
     */
    public final int mode;
    public final ViewConfiguration configuration;

    public FlingVelocitySupplier(ViewConfiguration configuration, int mode) {
        this.mode = mode;
        this.configuration = configuration;
    }

    @Override // androidx.core.util.Supplier
    public final Object get() {
        return this.mode == 0 ? Integer.valueOf(configuration.getScaledMaximumFlingVelocity()) : Integer.valueOf(configuration.getScaledMinimumFlingVelocity());
    }
}
