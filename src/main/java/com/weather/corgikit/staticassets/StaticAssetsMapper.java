/*
 * Maps one input to one output through a Function1 whose index selects among three
 * MainStaticAssetsRepository helpers, which take a String, a WeatherConditions or a List, and a
 * GlobalConfigAsset handler that takes a CorruptionException.
 */
package com.weather.corgikit.staticassets;

import androidx.datastore.core.CorruptionException;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StaticAssetsMapper implements Function1 {
    public final int switchIndex;

    public StaticAssetsMapper(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switchIndex) {
            case 0:
                return MainStaticAssetsRepository$init$3$1.identityString((String) obj);
            case 1:
                return MainStaticAssetsRepository$init$3$2.identityWeatherConditions((WeatherConditions) obj);
            case 2:
                return MainStaticAssetsRepository$init$3$3.identityList((List) obj);
            // Any index other than 0, 1 or 2 casts to CorruptionException, so the argument must
            // match its index.
            default:
                return StaticAsset.GlobalConfigAsset.replaceCorruptedFile((CorruptionException) obj);
        }
    }
}
