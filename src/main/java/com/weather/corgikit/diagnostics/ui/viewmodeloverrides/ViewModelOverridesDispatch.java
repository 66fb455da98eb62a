/*
 * Maps one integer, fixed at construction, to one of thirty unrelated one-argument functions, so a
 * single Function1 class can stand in for many callbacks. The targets come from the override
 * screen, feature providers, location queries, map layers, video playback, privacy, profile rules,
 * the web view and remote UI config. Each invoke casts its argument to the type the chosen target
 * expects and returns that target's result unchanged. The opcode is the only state and is final,
 * so an instance always dispatches to the same target.
 */
package com.weather.corgikit.diagnostics.ui.viewmodeloverrides;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.features.AmplitudeFeatureProvider;
import com.weather.corgikit.features.FeatureSnapshotKt;
import com.weather.corgikit.features.StaticAssetsFeatureProvider;
import com.weather.corgikit.location.database.LocationDao_Impl;
import com.weather.corgikit.maps.LayerProviderKt;
import com.weather.corgikit.maps.RadarHeadingGateKt;
import com.weather.corgikit.maps.config.LayerConfiguration;
import com.weather.corgikit.maps.config.LocationLayerConfigurationKt;
import com.weather.corgikit.media.PlayListViewModelData;
import com.weather.corgikit.media.VideoPlayerKt;
import com.weather.corgikit.media.VideoPlayerViewModel;
import com.weather.corgikit.privacy.jsbridge.JSContext;
import com.weather.corgikit.privacy.ui.TouUpdateNoticeToastKt;
import com.weather.corgikit.profile.MainProfileRulesRepository;
import com.weather.corgikit.sdui.actions.InAppWebView;
import com.weather.corgikit.sdui.composer.sdui.MainRemoteUIConfigs;
import com.weather.pangea.layer.Layer;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import kotlinx.serialization.json.JsonBuilder;

public final class ViewModelOverridesDispatch implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 pick the numbered cases, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int $opcode;

    public ViewModelOverridesDispatch(int opcode) {
        this.$opcode = opcode;
    }

    @Override
    public final Object invoke(Object value) {
        // Each branch casts before calling, so an argument of the wrong type for this instance's
        // opcode throws ClassCastException before the target runs. For example, an instance built
        // with 4 that is given a String fails at the SQLiteConnection cast.
        switch (this.$opcode) {
            case 0:
                return ViewModelOverridesScreenKt.onOverrideToggled((Boolean) value);
            case 1:
                return AmplitudeFeatureProvider.formatVariantEntry((Map.Entry) value);
            case 2:
                return FeatureSnapshotKt.configureFeaturesJson((JsonBuilder) value);
            case 3:
                return StaticAssetsFeatureProvider.formatBaseFeatureEntry((Map.Entry) value);
            case 4:
                // Opcodes 4, 5 and 6 take the same connection type but run different queries, so
                // the argument alone cannot tell them apart; the caller must build the instance
                // with the opcode for the query it wants.
                return LocationDao_Impl.performFirstQuery((SQLiteConnection) value);
            case 5:
                return LocationDao_Impl.performSecondQuery((SQLiteConnection) value);
            case 6:
                return LocationDao_Impl.performThirdQuery((SQLiteConnection) value);
            case 7:
                return LayerProviderKt.defaultSlotFor((LayerConfiguration) value);
            case 8:
                return LayerProviderKt.noopLayerCustomizer((Layer) value);
            case 9:
                // Opcodes 9 to 12, 14, 19, 21 and 23 to 25 all accept AppState, so any of these
                // instances fits the same AppState consumer while returning a different derived
                // value.
                return RadarHeadingGateKt.hasCurrentLocation((AppState) value);
            case 10:
                return LocationLayerConfigurationKt.getCurrentLocationPoint((AppState) value);
            case 11:
                return LocationLayerConfigurationKt.isViewedLocationCurrent((AppState) value);
            case 12:
                return LocationLayerConfigurationKt.mapLocationsFrom((AppState) value);
            case 13:
                return PlayListViewModelData.handlePlaylistValue((String) value);
            case 14:
                return VideoPlayerKt.isShowingInterstitial2((AppState) value);
            case 15:
                return VideoPlayerKt.ignoreFloat((Float) value);
            case 16:
                return VideoPlayerKt.ignoreBooleanFour((Boolean) value);
            case 17:
                return VideoPlayerKt.ignoreBooleanFive((Boolean) value);
            case 18:
                return VideoPlayerKt.ignoreBooleanSix((Boolean) value);
            case 19:
                return VideoPlayerViewModel.readVideoState((AppState) value);
            case 20:
                return VideoPlayerViewModel.Callbacks.defaultBooleanCallback((Boolean) value);
            case 21:
                return JSContext.readContextState((AppState) value);
            case 22:
                return TouUpdateNoticeToastKt.applyToastSemantics((SemanticsPropertyReceiver) value);
            case 23:
                return MainProfileRulesRepository.firstProfileSelector((AppState) value);
            case 24:
                return MainProfileRulesRepository.secondProfileSelector((AppState) value);
            case 25:
                return InAppWebView.selectWebViewState((AppState) value);
            case 26:
                return InAppWebView.handleResultPair((Pair) value);
            case 27:
                return MainRemoteUIConfigs.isConfigFetchFinished((Deferred) value);
            case 28:
                return MainRemoteUIConfigs.applyJsonSettings((JsonBuilder) value);
            // Reached for opcode 29 and for any value not matched above, so an out-of-range opcode
            // still calls isSharedFetchFinished rather than throwing.
            default:
                return MainRemoteUIConfigs.isSharedFetchFinished((Deferred) value);
        }
    }
}
