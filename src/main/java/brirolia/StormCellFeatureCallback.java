/*
 * Routes a single-argument Kotlin callback to one of four static methods on
 * CustomStormCellFeatureSource, passing the stored source first and the argument second.
 */
package brirolia;

import com.weather.corgikit.maps.feature.stormcell.CustomStormCellFeatureSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a feature source event to the matching callback, selected by index.
 */
public final class StormCellFeatureCallback implements Function1 {
    public final int index;
    public final CustomStormCellFeatureSource source;

    public StormCellFeatureCallback(CustomStormCellFeatureSource source, int index) {
        this.index = index;
        this.source = source;
    }

    /**
     * Indices 0 to 2 cast the argument to Unit and any other index casts it to Exception, so an
     * argument of the wrong type throws ClassCastException; null passes either cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                return CustomStormCellFeatureSource.onReady$lambda$4(source, (Unit) obj);
            case 1:
                return CustomStormCellFeatureSource.onLoadingStarted$lambda$6(source, (Unit) obj);
            case 2:
                return CustomStormCellFeatureSource.onLoadingComplete$lambda$5(source, (Unit) obj);
            default:
                return CustomStormCellFeatureSource.onFailed$lambda$7(source, (Exception) obj);
        }
    }
}
