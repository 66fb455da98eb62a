/*
 * Function1 callback for a CustomStormCellFeatureSource whose expected argument type depends on
 * kind. Kinds 0 to 2 treat the argument as a Unit and call d, f or c. Every other kind treats it
 * as an Exception and calls e.
 */
package app.storm;

import com.weather.corgikit.maps.feature.stormcell.CustomStormCellFeatureSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StormCellFeatureCallback implements Function1 {
    public final int kind;
    public final CustomStormCellFeatureSource source;

    public StormCellFeatureCallback(CustomStormCellFeatureSource customStormCellFeatureSource, int i) {
        this.kind = i;
        this.source = customStormCellFeatureSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each cast happens before the call, so passing an Exception to kinds 0 to 2, or a Unit to
        // the default branch, throws ClassCastException here. A null argument passes any of the
        // casts.
        switch (this.kind) {
            case 0:
                return CustomStormCellFeatureSource.d(this.source, (Unit) obj);
            case 1:
                return CustomStormCellFeatureSource.f(this.source, (Unit) obj);
            case 2:
                return CustomStormCellFeatureSource.c(this.source, (Unit) obj);
            default:
                // The default branch is the only one that accepts an Exception, for example with
                // kind 3.
                return CustomStormCellFeatureSource.e(this.source, (Exception) obj);
        }
    }
}
