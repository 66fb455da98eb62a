/*
 * Adapts sameConnectivity to a two-argument Kotlin function over NetworkStateReader.State values;
 * both arguments are cast, so anything else throws ClassCastException.
 */
package com.weather.corgikit.ui.impl.splash;

import com.weather.util.net.NetworkStateReader;

import kotlin.jvm.functions.Function2;

public final class SplashNetworkStateComparator implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return SplashErrorViewModel$start$2.sameConnectivity(
                (NetworkStateReader.State) first,
                (NetworkStateReader.State) second);
    }
}
