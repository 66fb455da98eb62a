/*
 * A single Function0 type stands in for twenty-nine different zero-argument providers, so a caller
 * that holds a Function0 can be given any of them by passing a different index. The index is fixed
 * at construction and read on every invoke. invoke forwards to one static provider and returns its
 * result unchanged as an Object. Nothing is cached and no state is shared between instances, so
 * each call reaches the provider again.
 */
package com.weather.sensorkit.pressure;

import androidx.compose.material.ColorsKt;
import androidx.compose.material.ContentAlphaKt;
import androidx.compose.material.ElevationOverlayKt;
import androidx.compose.material.RippleKt;
import androidx.compose.material.ShapesKt;
import androidx.compose.material.TextKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.NavigationBarKt;

import com.weather.upsx.internal.repository.MainProfileRepository;
import com.weather.util.UtilKit;
import com.weather.util.locale.MainLocaleProvider;
import com.weather.util.stores.MoshiGenericSerializer;
import com.weather.util.stores.MoshiParameterizedSerializer;
import com.weather.util.stores.MoshiParameterizedSerializer2;

import kotlin.jvm.functions.Function0;

/**
 * Calls one of several no-argument factories, chosen by the index given at construction.
 */
public final class PressureProviderSwitch implements Function0 {
    /**
     * Selector read by invoke. Values 0 to 28 each have a branch. Any value outside that range,
     * including a negative one, falls through to the final branch instead of failing.
     */
    public final int switching_field;

    public PressureProviderSwitch(int index) {
        this.switching_field = index;
    }

    @Override
    public final Object invoke() {
        // Read once into a local so the chain tests one value. The checks run in order: an index
        // of 12 passes twelve failed comparisons before it reaches
        // MoshiParameterizedSerializer.createAdapter.
        int i = this.switching_field;
        if (i == 0) {
            // Indices 0 and 1 go to MainBarometerSensor. Indices 2 to 6 go to
            // MainProfileRepository, 7 to UtilKit and 8 to MainLocaleProvider. Indices 9 to 14 go
            // to the three Moshi serializers in pairs, with injectMoshi on the even index and
            // createAdapter on the odd one.
            return MainBarometerSensor.createSensorManager();
        }
        if (i == 1) {
            return MainBarometerSensor.createPressureSensor();
        }
        if (i == 2) {
            return MainProfileRepository.injectProfileStore();
        }
        if (i == 3) {
            return MainProfileRepository.injectProfileService();
        }
        if (i == 4) {
            return MainProfileRepository.injectProfileCache();
        }
        if (i == 5) {
            return MainProfileRepository.injectDispatcher();
        }
        if (i == 6) {
            return MainProfileRepository.injectLogger();
        }
        if (i == 7) {
            return UtilKit.injectContext();
        }
        if (i == 8) {
            return MainLocaleProvider.injectPreferences();
        }
        if (i == 9) {
            return MoshiGenericSerializer.injectMoshi();
        }
        if (i == 10) {
            return MoshiGenericSerializer.createAdapter();
        }
        if (i == 11) {
            return MoshiParameterizedSerializer.injectMoshi();
        }
        if (i == 12) {
            return MoshiParameterizedSerializer.createAdapter();
        }
        if (i == 13) {
            return MoshiParameterizedSerializer2.injectMoshi();
        }
        if (i == 14) {
            return MoshiParameterizedSerializer2.createAdapter();
        }
        if (i == 15) {
            return ColorsKt.a();
        }
        if (i == 16) {
            return ContentAlphaKt.a();
        }
        if (i == 17) {
            return ElevationOverlayKt.b();
        }
        if (i == 18) {
            return ElevationOverlayKt.a();
        }
        if (i == 19) {
            return RippleKt.a();
        }
        if (i == 20) {
            return ShapesKt.a();
        }
        if (i == 21) {
            return TextKt.b();
        }
        if (i == 22) {
            return ColorSchemeKt.b();
        }
        if (i == 23) {
            return ColorSchemeKt.a();
        }
        if (i == 24) {
            return InteractiveComponentSizeKt.b();
        }
        if (i == 25) {
            return InteractiveComponentSizeKt.a();
        }
        if (i == 26) {
            return MaterialThemeKt.d();
        }
        if (i == 27) {
            return MaterialThemeKt.b();
        }
        // Only index 28 returns NavigationBarKt.j(). Every other value that gets this far, for
        // example 29 or -1, returns the material3 ShapesKt.a() result.
        return i != 28 ? androidx.compose.material3.ShapesKt.a() : NavigationBarKt.j();
    }
}
