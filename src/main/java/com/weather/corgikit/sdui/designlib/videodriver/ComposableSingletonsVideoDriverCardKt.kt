/*
 * Builds four preview composables as lambdas, created once when the object is first used, so
 * callers reuse the same instances; each takes a Composer and a change mask and either runs its
 * preview or skips its group.
 */
package com.weather.corgikit.sdui.designlib.videodriver

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by the video driver card previews.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVideoDriverCardKt {
    /**
     * The first argument is the lambda's group key; each field uses a different one.
     */
    val lambda_1119861911: Function2<Composer, Int, Unit> = composableLambdaInstance(-1119861911, false) { composer: Composer, changed: Int ->
        if ((changed and 0x3) != 2 || (!composer.skipping)) {
            // A zero mask passes no change information to the preview.
            PreviewVideoDriverCard(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    val lambda561011078: Function2<Composer, Int, Unit> = composableLambdaInstance(561011078, false) { composer: Composer, changed: Int ->
        if ((changed and 0x3) != 2 || (!composer.skipping)) {
            PreviewVideoDriverCardTestMode(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    val lambda1027374346: Function2<Composer, Int, Unit> = composableLambdaInstance(1027374346, false) { composer: Composer, changed: Int ->
        if ((changed and 0x3) != 2 || (!composer.skipping)) {
            PreviewVideoDriverCardTextOnly(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * The loading preview follows the same skip rule.
     */
    val lambda2109353684: Function2<Composer, Int, Unit> = composableLambdaInstance(2109353684, false) { composer: Composer, changed: Int ->
        if ((changed and 0x3) != 2 || (!composer.skipping)) {
            PreviewVideoDriverLoading(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

}
