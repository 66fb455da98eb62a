/*
 * Turns a fixed int and a selector into a two-argument lambda. Each call casts the composer,
 * unboxes the changed flags, and passes both, together with mContentHash, to one of fourteen
 * static composable functions. Both fields are final and set only in the constructor, so a given
 * instance always reaches the same target.
 */
package app.priratro.composables;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.mibetra.MibeTraKt;
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowKt;
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnailKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCardKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthSeverityPillKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that passes {@code mContentHash}, the composer and the changed flags
 * to one of several composable functions, chosen by {@code mMaxStaggerMs}.
 */
public final class RenderRoutineLambda implements Function2 {

    /**
     * This value goes unchanged as the first argument to every target, and the class does nothing
     * else with it.
     */
    public final int mContentHash;
    /**
     * Used only as the switch selector in invoke. Values 0 through 12 each pick an explicit case,
     * and any other value, including negatives or 13 and above, falls to the default.
     */
    public final int mMaxStaggerMs;

    public RenderRoutineLambda(int contentHash, int maxStaggerMs) {
        mContentHash = contentHash;
        mMaxStaggerMs = maxStaggerMs;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Example: a selector of 7 reaches case 7 and forwards to SkinHealthForecastCardKt.p with
        // the same three arguments.
        int selector = mMaxStaggerMs;
        // Function2 is untyped, so the caller must pass the composer first; any other object
        // throws ClassCastException here.
        Composer composer = (Composer) composerObject;
        // Unboxing throws NullPointerException on null and ClassCastException on any non-Integer.
        int changed = (Integer) changedObject;
        switch (selector) {
            case 0:
                return WeatherWindowConditionsKt.i(mContentHash, composer, changed);
            case 1:
                return MibeTraKt.j(mContentHash, composer, changed);
            case 2:
                return MibeTraKt.i(mContentHash, composer, changed);
            case 3:
                return MibeTraKt.f(mContentHash, composer, changed);
            case 4:
                return SkinHealthForecastCardKt.c(mContentHash, composer, changed);
            case 5:
                return SkinHealthForecastCardKt.g(mContentHash, composer, changed);
            case 6:
                return SkinHealthForecastCardKt.f(mContentHash, composer, changed);
            case 7:
                return SkinHealthForecastCardKt.p(mContentHash, composer, changed);
            case 8:
                return SkinHealthForecastCardKt.q(mContentHash, composer, changed);
            case 9:
                return SkinHealthForecastCardKt.k(mContentHash, composer, changed);
            case 10:
                return SkinHealthSeverityPillKt.d(mContentHash, composer, changed);
            case 11:
                return EditorialHybridListRowKt.e(mContentHash, composer, changed);
            case 12:
                return EditorialHybridListRowKt.h(mContentHash, composer, changed);
            // Every selector outside 0..12 ends here, so an out-of-range value calls
            // EditorialThumbnailKt.a instead of failing.
            default:
                return EditorialThumbnailKt.a(mContentHash, composer, changed);
        }
    }
}
