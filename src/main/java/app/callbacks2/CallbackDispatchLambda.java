/*
 * Wraps a single Function1 callback with a kind number. When invoked with one argument, it hands
 * both to one of twenty-four helper functions spread across UI, media, search, feature-flag, ad,
 * HTTP client and I/O code. The argument is cast or unboxed to the type the chosen helper takes,
 * and the helper's result is returned as is. The same class thus serves as many different
 * one-argument lambdas, told apart only by kind.
 */
package app.callbacks2;

import android.content.Context;

import androidx.compose.foundation.GestureNodeKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.unit.IntSize;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j_2;
import com.weather.corgikit.media.VideoPlayerKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.PrecipRadarCardKt;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.corgikit.sdui.designlib.lists.modules.AccordionListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultItem;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModuleKt;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelTripNameEditorKt;
import com.weather.corgikit.sdui.views.FeatureFlagUtilsKt;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;
import com.weather.corgikit.ui.impl.privacy.MainConsentConflictPresenter;
import com.weather.corgikit.ui.stateless.radar.RadarPopupFrameKt;
import com.weather.experiments.Experiments;
import com.weather.helios.ui.NativeAdComposeKt;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DefaultRequestKt;
import io.ktor.http.CodecsKt;

import kotlin.jvm.functions.Function1;

import kotlinx.io.Buffer;

public final class CallbackDispatchLambda implements Function1 {
	public final int kind;
	/**
	 * The callback is never called here directly. It is passed as a parameter, first for most
	 * kinds and second for kind 8.
	 */
	public final Function1 callback;

	@Override
	public final Object invoke(final Object arg) {
		switch (kind) {
			// Boolean and Float arguments are cast to their wrapper and then unboxed. A null
			// argument therefore throws NullPointerException, and another type throws
			// ClassCastException.
			case 0: return ToggleListItemKt.invokeBooleanCallback(this.callback, (boolean) (Boolean) arg);
			case 1: return SubTabKt.reportSubTabBounds(this.callback, (LayoutCoordinates) arg);
			case 2: return h_2.a(this.callback, (j_2) arg);
			case 3: return VideoPlayerKt.invokeThirdBooleanCallback(this.callback, (boolean) (Boolean) arg);
			case 4: return VideoPlayerKt.invokeFourthFloatCallback(this.callback, (float) (Float) arg);
			case 5: return VideoPlayerKt.invokeFifthBooleanCallback(this.callback, (boolean) (Boolean) arg);
			case 6: return VideoPlayerKt.invokeSixthBooleanCallback(this.callback, (boolean) (Boolean) arg);
			case 7: return PrecipRadarCardKt.invokeToggleCallback(this.callback, (boolean) (Boolean) arg);
			// Kind 8 is the only case that passes the argument before the callback, and it keeps
			// the Integer boxed.
			case 8: return AccordionListKt.invokeItemIndexCallback((Integer) arg, this.callback);
			case 9: return LocationSearchKt.matchesRecentLocationType(this.callback, (SearchResultItem) arg);
			case 10: return LocationSearchKt.matchesLocationType(this.callback, (SearchResultItem) arg);
			case 11: return SnowfallProbabilityModuleKt.invokeToggleCallback(this.callback, (boolean) (Boolean) arg);
			case 12: return SubTabsKt.reportBounds(this.callback, (LayoutCoordinates) arg);
			case 13: return TravelTripNameEditorKt.clampedNameChange(this.callback, (String) arg);
			case 14: return FeatureFlagUtilsKt.flagMatches(this.callback, (FeatureFlagsConfig) arg);
			case 15: return MainConsentConflictPresenter.createDisposableEffect(this.callback, (DisposableEffectScope) arg);
			case 16: return RadarPopupFrameKt.invokeFrameSizeChanged(this.callback, (IntSize) arg);
			// Kind 17 forwards the argument without a cast, so a value of any type reaches
			// Experiments.applyCallback.
			case 17: return Experiments.applyCallback(this.callback, arg);
			case 18: return NativeAdComposeKt.createAdView(this.callback, (Context) arg);
			case 19: return NativeAdComposeKt.createAdContainer(this.callback, (Context) arg);
			case 20: return NativeAdComposeKt.createAdLayout(this.callback, (Context) arg);
			case 21: return GestureNodeKt.a(this.callback, (TraversableNode) arg);
			case 22: return DefaultRequestKt.a(this.callback, (DefaultRequest.DefaultRequestBuilder) arg);
			// Every kind from 23 upward, and any negative kind, reaches this branch and casts the
			// argument to a kotlinx.io Buffer.
			default: return CodecsKt.a(this.callback, (Buffer) arg);
		}
	}

	/**
	 * The parameter order is callback, then kind. kind is not validated, so an unknown value
	 * silently selects the default branch.
	 */
	public CallbackDispatchLambda(final Function1 callback, final int kind) {
		this.kind = kind;
		this.callback = callback;
	}
}
