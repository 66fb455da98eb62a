/*
 * Captures the arguments of six composable-style calls and replays the chosen one when invoked
 * with a Composer and an Integer. The calls cover a video playlist row, a map snapshot, a modal,
 * an activity hub module, a travel trip options modal and a function in the material3 SwitchKt.
 * Each constructor sets kind and fills four Object fields, two booleans and a Modifier in its own
 * layout, and invoke reads kind to cast those fields back. The two int masks always come last,
 * before the Composer and Integer.
 */
package app.callbacks2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.config.MapBasemap;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshotKt;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.OverflowMenuOptions;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOptionsModalKt;
import com.weather.corgikit.viewmodel.ReopenResetPolicy;
import com.weather.pangea.geography.GeoPoint;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModuleContentLambda implements Function2 {
	/**
	 * kind is fixed by whichever constructor was used and is the only thing invoke inspects. Its
	 * value decides how item, id, source and callback are cast.
	 */
	public final int kind;
	/**
	 * The four Object fields carry unrelated types per kind. For example, callback holds a
	 * Function1 for kinds 0 and 5, a GeoPoint for kind 1, a Function2 for kind 2, an
	 * ActivityHubViewModel.UI for kind 3 and an Integer for kind 4.
	 */
	public final Object item;
	/**
	 * enabled and selected change position in the call per kind. For kind 2, enabled is the third
	 * argument and selected the sixth.
	 */
	public final boolean enabled;
	public final boolean selected;
	public final Object id;
	public final Object source;
	public final Modifier modifier;
	public final Object callback;
	/**
	 * Both masks are passed unchanged in every branch, immediately before the Composer and
	 * Integer.
	 */
	public final int changedMask0;
	public final int changedMask1;

	@Override
	public final Object invoke(final Object a, final Object b) {
		switch (kind) {
			// Each branch casts a to Composer and b to Integer. A field holding a type other than
			// the one cast here raises ClassCastException at invoke time.
			case 0: return VideoPlayerPlaylistRowKt.recomposeVideoPlayerPlaylistRow((VideoListItem.Video) this.item, this.enabled, this.selected, (String) this.id, (AnalyticsLogger) this.source, this.modifier, (Function1<? super VideoListItem.Video, Unit>) this.callback, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
			case 1: return MapSnapshotKt.recomposeMapSnapshot((String) this.id, (MapConfig) this.item, this.modifier, (MapBasemap) this.source, this.enabled, this.selected, (GeoPoint) this.callback, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
			// Kind 2 carries two Function2 values, one in id and one in callback. The one in id is
			// passed fourth and the one in callback seventh.
			case 2: return ModalKt.updateModal((ModalViewModel) this.item, this.modifier, this.enabled, (Function2<? super Composer, ? super Integer, Unit>) this.id, (ReopenResetPolicy) this.source, this.selected, (Function2<? super Composer, ? super Integer, Unit>) this.callback, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
			case 3: return ActivityHubDriverModuleKt.recomposeActivityHubDriverModule((String) this.id, (String) this.item, this.modifier, (List) this.source, (ActivityHubViewModel.UI) this.callback, this.enabled, this.selected, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
			// Kind 4 passes the Function0 from source fourth and the Integer from callback last,
			// after the String id.
			case 4: return TravelTripOptionsModalKt.recomposeTravelTripOptionsModal((OverflowMenuOptions) this.item, this.enabled, this.selected, (Function0<Unit>) this.source, this.modifier, (String) this.id, (Integer) this.callback, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
			// Any kind outside 0 to 4 arrives here. enabled leads the call, followed by the
			// Function1 in callback, and item supplies a Function2 rather than a data object.
			default: return SwitchKt.b(this.enabled, (Function1<? super Boolean, Unit>) this.callback, this.modifier, (Function2<? super Composer, ? super Integer, Unit>) this.item, this.selected, (SwitchColors) this.id, (MutableInteractionSource) this.source, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
		}
	}

	/**
	 * Builds kind 1. The String id is placed first in the call, and the GeoPoint rides in
	 * callback.
	 */
	public ModuleContentLambda(final String id, final MapConfig item, final Modifier modifier, final MapBasemap source, final boolean enabled, final boolean selected, final GeoPoint callback, final int changedMask0, final int changedMask1) {
		this.kind = 1;
		this.id = id;
		this.item = item;
		this.modifier = modifier;
		this.source = source;
		this.enabled = enabled;
		this.selected = selected;
		this.callback = callback;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}

	/**
	 * Builds kind 3, storing the List in source and the ActivityHubViewModel.UI in callback.
	 */
	public ModuleContentLambda(final String id, final String item, final Modifier modifier, final List source, final ActivityHubViewModel.UI callback, final boolean enabled, final boolean selected, final int changedMask0, final int changedMask1) {
		this.kind = 3;
		this.id = id;
		this.item = item;
		this.modifier = modifier;
		this.source = source;
		this.callback = callback;
		this.enabled = enabled;
		this.selected = selected;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}

	/**
	 * Builds kind 5, which the default branch handles. SwitchColors goes into id and
	 * MutableInteractionSource into source.
	 */
	public ModuleContentLambda(final boolean enabled, final Function1<? super Boolean, Unit> callback, final Modifier modifier, final Function2<? super Composer, ? super Integer, Unit> item, final boolean selected, final SwitchColors id, final MutableInteractionSource source, final int changedMask0, final int changedMask1) {
		this.kind = 5;
		this.enabled = enabled;
		this.callback = callback;
		this.modifier = modifier;
		this.item = item;
		this.selected = selected;
		this.id = id;
		this.source = source;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}

	/**
	 * Builds kind 0, where the parameter order matches the call order of
	 * recomposeVideoPlayerPlaylistRow exactly.
	 */
	public ModuleContentLambda(final VideoListItem.Video item, final boolean enabled, final boolean selected, final String id, final AnalyticsLogger source, final Modifier modifier, final Function1<? super VideoListItem.Video, Unit> callback, final int changedMask0, final int changedMask1) {
		this.kind = 0;
		this.item = item;
		this.enabled = enabled;
		this.selected = selected;
		this.id = id;
		this.source = source;
		this.modifier = modifier;
		this.callback = callback;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}

	/**
	 * Builds kind 4. The Integer stored in callback is a reference, so it can be null.
	 */
	public ModuleContentLambda(final OverflowMenuOptions item, final boolean enabled, final boolean selected, final Function0<Unit> source, final Modifier modifier, final String id, final Integer callback, final int changedMask0, final int changedMask1) {
		this.kind = 4;
		this.item = item;
		this.enabled = enabled;
		this.selected = selected;
		this.source = source;
		this.modifier = modifier;
		this.id = id;
		this.callback = callback;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}

	/**
	 * Builds kind 2, with the ModalViewModel in item and the ReopenResetPolicy in source.
	 */
	public ModuleContentLambda(final ModalViewModel item, final Modifier modifier, final boolean enabled, final Function2<? super Composer, ? super Integer, Unit> id, final ReopenResetPolicy source, final boolean selected, final Function2<? super Composer, ? super Integer, Unit> callback, final int changedMask0, final int changedMask1) {
		this.kind = 2;
		this.item = item;
		this.modifier = modifier;
		this.enabled = enabled;
		this.id = id;
		this.source = source;
		this.selected = selected;
		this.callback = callback;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}
}
