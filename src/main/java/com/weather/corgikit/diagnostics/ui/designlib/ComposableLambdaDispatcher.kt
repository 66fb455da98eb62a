/*
 * Several Compose content lambdas share one Function4 class. Two values are captured at
 * construction, four arguments arrive at each call, and the integer tag decides which top-level
 * composable receives all six. In every branch the last two call arguments are cast to Composer
 * and Int, while the first two are the scope and index, or the view and player, that the host
 * supplies. Any tag outside 0–4, including a negative one, falls through to the close-action
 * branch. The casts do not check the tag against the captured values, so an object built with the
 * wrong pair throws ClassCastException only when it is invoked.
 */
package com.weather.corgikit.diagnostics.ui.designlib

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.weather.corgikit.diagnostics.ui.home.launchPlaybackEffect
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.stickyHeaderContent
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.carouselPageContent
import com.weather.corgikit.sdui.rendernodes.skinhealth.renderPagerPage
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.drawCloseAction
import com.weather.videokit.media.MediaPlayer
import kotlin.jvm.internal.Ref

// Shared four-argument lambda; `kind` selects which composable body runs with the two captured values.
class ComposableLambdaDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The return value is whatever the chosen composable returns, and the same object can be
     * invoked again on recomposition with new arguments.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        when (kind) {
            // For tag 0, p1 is the pager scope and p2 the page index; the view model and State
            // stay fixed across pages.
            0 -> renderSkeletonPage(
                first as SkeletonViewerViewModel,
                second as State<*>,
                p1 as PagerScope,
                p2 as Int,
                p3 as Composer,
                p4 as Int,
            )

            // For tag 1 alone, the first two call arguments are a PlayerView and a MediaPlayer
            // rather than a scope plus an int.
            1 -> launchPlaybackEffect(
                first as Ref.ObjectRef<*>,
                second as MediaItem,
                p1 as PlayerView,
                p2 as MediaPlayer,
                p3 as Composer,
                p4 as Int,
            )

            // For tag 2, p1 is the lazy list item scope, and the captured Function3 is forwarded
            // with the State.
            2 -> stickyHeaderContent(
                first as Function3<*, *, *, *>,
                second as State<*>,
                p1 as LazyItemScope,
                p2 as Int,
                p3 as Composer,
                p4 as Int,
            )

            // For tag 3, the captured List and Modifier are shared by every carousel page, and p2
            // picks the page.
            3 -> carouselPageContent(
                first as List<*>,
                second as Modifier,
                p1 as PagerScope,
                p2 as Int,
                p3 as Composer,
                p4 as Int,
            )

            // For tag 4, both captured values are Function3 lambdas passed to the pager page
            // renderer.
            4 -> renderPagerPage(
                first as Function3<*, *, *, *>,
                second as Function3<*, *, *, *>,
                p1 as PagerScope,
                p2 as Int,
                p3 as Composer,
                p4 as Int,
            )

            else -> drawCloseAction(
                first as Function0<*>,
                second as String,
                p1 as BoxScope,
                p2 as Modifier,
                p3 as Composer,
                p4 as Int,
            )
        }
}
