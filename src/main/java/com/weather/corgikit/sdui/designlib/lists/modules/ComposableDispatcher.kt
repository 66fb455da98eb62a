/*
 * Packs up to six captured values and an integer selector into one object that can be called with
 * two arguments, so a single class can stand in for many distinct lambdas. A secondary
 * constructor, or the primary one for selectors that have no matching overload, fills the six
 * slots and fixes kind. Later, invoke reads kind and casts each slot back to the type the chosen
 * body expects. The slots are read-only, so one instance always routes to the same body with the
 * same captured values. The call arguments carry what changes per call: a Composer and an Int for
 * the composable bodies, and other values for kind 8 and above.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.navigation.NavHostController
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDetailViewModel
import com.weather.corgikit.sdui.rendernodes.routines.routinesScreenContent
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailActions
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.provideTripLegLocals
import com.weather.corgikit.sdui.rendernodes.youtabs.buildMyPlacesContent
import com.weather.corgikit.ui.impl.landing.LandingRadarRequests
import com.weather.corgikit.ui.impl.landing.landingRadarContent
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel
import com.weather.corgikit.ui.impl.onboarding.onboardingContent
import com.weather.corgikit.ui.impl.radar.RadarPlacement
import com.weather.corgikit.ui.impl.radar.RadarSideCardState
import com.weather.corgikit.ui.nativeRouteHandlerContent
import com.weather.corgikit.ui.stateless.radar.RadarLegendData
import com.weather.corgikit.ui.stateless.radar.RadarLegendSection
import com.weather.corgikit.ui.stateless.radar.invokeLegendContent
import com.weather.helios.AdParameters
import com.weather.helios.config.AdPositionType
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.ui.onBannerAdLoaded
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.TiledFeatureSourceSupport
import com.weather.util.logging.Logger
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

// Shared two-argument function that forwards its captured values to one of several bodies, selected by [kind].
class ComposableDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Slots are stored out of parameter order, and the kind 6 branch undoes this. For example, p5
     * lands in second and is passed back in fifth position, so onboardingContent receives p1 to p6
     * in declaration order.
     */
    constructor(p1: ApplicationModal?, p2: State<*>?, p3: OnboardingViewModel?, p4: Function2<*, *, *>?, p5: String?, p6: Function3<*, *, *, *>?) : this(p1, p5, p2, p3, p4, p6, 6)

    /**
     * p3 is parked in sixth, and p4 to p6 each move down one slot. Branch 5 reads sixth in third
     * position, which restores the order. Its p2 is Any? and is passed on without a cast.
     */
    constructor(p1: LandingRadarRequests?, p2: Any?, p3: Function1<*, *>?, p4: RadarPlacement?, p5: Function0<*>?, p6: RadarSideCardState?) : this(p1, p2, p4, p5, p6, p3, 5)

    /**
     * Traced: p2 goes to first, p1 to second and p5 to third. Branch 3 passes second, first,
     * fourth, fifth, third, sixth, which is again p1 through p6.
     */
    constructor(p1: String?, p2: State<*>?, p3: State<*>?, p4: PlacesViewModel?, p5: AnalyticsLogger?, p6: ImmutableList<*>?) : this(p2, p1, p5, p3, p4, p6, 3)

    /**
     * Only p1 and p2 trade places here, and branch 1 swaps them back.
     */
    constructor(p1: String?, p2: SduiNodeDefinition?, p3: SduiNodeDefinition?, p4: RoutineDetailViewModel?, p5: Logger?, p6: State<*>?) : this(p2, p1, p3, p4, p5, p6, 1)

    /**
     * p2 goes to sixth while p3 to p6 move up one slot. Branch 4 reads first, sixth, second,
     * third, fourth, fifth, giving p1 to p6.
     */
    constructor(p1: StateFlow<*>?, p2: Function1<*, *>?, p3: Function0<*>?, p4: MainNavigation?, p5: NavHostController?, p6: StateFlow<*>?) : this(p1, p3, p4, p5, p6, p2, 4)

    /**
     * Each branch casts its slots. An instance whose slots hold other types, or null where a
     * non-null type is expected, fails when it is called, not when it is built. Any kind outside 0
     * to 8 reaches the tile-update branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0, 2, 7 and 8 and the tile branch have no secondary constructor here. Their slots
        // must be filled through the primary constructor in exactly the order the branches read
        // them.
        0 -> renderPlaylistHeader(first as VideoListItem.Video, second as String, third as AnalyticsLogger, fourth as Pill, fifth as Map<*, *>, sixth as Function1<*, *>, p1 as Composer, p2 as Int)

        1 -> routinesScreenContent(second as String, first as SduiNodeDefinition, third as SduiNodeDefinition, fourth as RoutineDetailViewModel, fifth as Logger, sixth as State<*>, p1 as Composer, p2 as Int)

        2 -> provideTripLegLocals(first as List<*>, second as TripDetailActions, third as LocalDate, fourth as MutableIntState, fifth as State<*>, sixth as ImmutableList<*>, p1 as Composer, p2 as Int)

        3 -> buildMyPlacesContent(second as String, first as State<*>, fourth as State<*>, fifth as PlacesViewModel, third as AnalyticsLogger, sixth as ImmutableList<*>, p1 as Composer, p2 as Int)

        4 -> nativeRouteHandlerContent(first as StateFlow<*>, sixth as Function1<*, *>, second as Function0<*>, third as MainNavigation, fourth as NavHostController, fifth as StateFlow<*>, p1 as Composer, p2 as Int)

        5 -> landingRadarContent(first as LandingRadarRequests, second, sixth as Function1<*, *>, third as RadarPlacement, fourth as Function0<*>, fifth as RadarSideCardState, p1 as Composer, p2 as Int)

        6 -> onboardingContent(first as ApplicationModal, third as State<*>, fourth as OnboardingViewModel, fifth as Function2<*, *, *>, second as String, sixth as Function3<*, *, *, *>, p1 as Composer, p2 as Int)

        7 -> invokeLegendContent(first as Modifier, second as RadarLegendSection, third as RadarLegendSection, fourth as RadarLegendData, fifth as Function0<*>, sixth as State<*>, p1 as Composer, p2 as Int)

        // Unlike the branches above, this one takes a DpSize and an AdPositionType as call
        // arguments instead of a Composer and an Int.
        8 -> onBannerAdLoaded(first as Logger, second as MutableState<*>, third as MutableState<*>, fourth as PremiumAdViewModel, fifth as Function0<*>, sixth as AdParameters, p1 as DpSize, p2 as AdPositionType)

        else -> TiledFeatureSourceSupport.handleTileUpdate(first as LinkedHashMap<*, *>, second as TiledFeatureSourceSupport, third as HashMap<*, *>, fourth as Ref.ObjectRef<*>, fifth as FeatureFetchOptions, sixth as Function1<*, *>, p1 as DataTile<*>, p2 as DataTile<*>)
    }
}
