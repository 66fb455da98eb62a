/*
 * Packs eight untyped captured values and an integer variant into a single two-argument function
 * object. On invoke, the variant picks one of five target functions. The stored fields are cast to
 * that target's parameter types and passed along with the two call arguments. Each variant
 * therefore depends on the slot layout its constructor call used. A mismatched type in any slot
 * fails with a ClassCastException only when the function is called, not when it is built.
 */
package com.weather.corgikit.sdui.modules

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardViewModel
import com.weather.corgikit.sdui.rendernodes.activityhub.upsellPromoCardContent
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.onMainExperienceSubtabSelected
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenData
import com.weather.corgikit.ui.stateless.subscriptions.subscriptionsPagerContent
import com.weather.helios.core.HeliosCoreService
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.internal.TemporalTiledFeatureSourceSupport
import com.weather.util.logging.Logger
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

// Two-argument callback shared by several call sites; `variant` selects which captured call is made.
class DeferredCallAdapter(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val variant: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Always builds variant 1. Arguments are stored in the slot order that branch reads:
     * tabs→first, scope→second, subTabsState→third, heliosCoreService→fourth,
     * analyticsLogger→fifth, pagerState→sixth, headerViewModel→seventh, pageId→eighth. The branch
     * then reads first, third, second, fourth, seventh, sixth, fifth, eighth, so
     * onMainExperienceSubtabSelected receives the values in this constructor's parameter order.
     */
    constructor(
        tabs: ImmutableList<*>,
        subTabsState: SubTabsState,
        scope: CoroutineScope,
        heliosCoreService: HeliosCoreService,
        headerViewModel: ExpandableHeaderViewModel,
        pagerState: PagerState,
        analyticsLogger: AnalyticsNodesLogger,
        pageId: String,
    ) : this(tabs, scope, subTabsState, heliosCoreService, analyticsLogger, pagerState, headerViewModel, pageId, 1)

    /**
     * The meaning of p1 and p2 depends on the variant. Variants 0 and 1 expect a String and an
     * Int, variants 2 and 3 expect a Composer and an Int, and the fallback expects two DataTiles.
     * A wrong argument type fails at the cast, before the target runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any value other than 0 to 3, including a negative one, falls through to the tile-pair
        // branch.
        return when (variant) {
            // No convenience constructor exists for this variant. Callers must use the primary
            // constructor with the slots in exactly the order cast below.
            0 -> onSubtabSelected(
                first as Logger,
                second as List<*>,
                third as SubTabsState,
                fourth as SharedContentSubtabViewModel,
                fifth as AnalyticsNodesLogger,
                sixth as SduiNodeDefinition,
                seventh as ExpandableHeaderViewModel,
                eighth as MutableIntState,
                p1 as String,
                p2 as Int
            )

            1 -> onMainExperienceSubtabSelected(
                first as ImmutableList<*>,
                third as SubTabsState,
                second as CoroutineScope,
                fourth as HeliosCoreService,
                seventh as ExpandableHeaderViewModel,
                sixth as PagerState,
                fifth as AnalyticsNodesLogger,
                eighth as String,
                p1 as String,
                p2 as Int
            )

            // This target is a composable body. Its Composer and Int come from the call arguments,
            // while the seven strings and objects come from the captured slots.
            2 -> upsellPromoCardContent(
                first as ActivityHubUpsellCardViewModel.UiState.Promo,
                second as String,
                third as String,
                fourth as String,
                fifth as String,
                sixth as AnalyticsLogger,
                seventh as String,
                eighth as Modal,
                p1 as Composer,
                p2 as Int
            )

            // The function-typed slots are checked only for arity at runtime, because generic
            // parameter types are erased. A Function1 with the wrong parameter types passes this
            // cast and fails later, when it is invoked.
            3 -> subscriptionsPagerContent(
                first as ImmutableList<*>,
                second as PagerState,
                third as SubscriptionsScreenData,
                fourth as Function1<*, *>,
                fifth as Function1<*, *>,
                sixth as Function0<*>,
                seventh as Function2<*, *, *>,
                eighth as Function2<*, *, *>,
                p1 as Composer,
                p2 as Int
            )

            else -> TemporalTiledFeatureSourceSupport.onTilePair(
                first as LinkedHashMap<*, *>,
                second as TemporalTiledFeatureSourceSupport,
                third as HashMap<*, *>,
                fourth as Instant,
                fifth as Ref.ObjectRef<*>,
                sixth as FeatureFetchOptions,
                seventh as Instant,
                eighth as Function1<*, *>,
                p1 as DataTile,
                p2 as DataTile
            )
        }
    }
}
