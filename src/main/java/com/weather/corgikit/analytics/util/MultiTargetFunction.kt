/*
 * A single function object stores a branch number, a Long and two untyped values, and each call
 * casts those values plus its argument to the types the chosen target expects, then forwards to
 * that target. The branch is fixed at construction, and any value other than 0, 1 or 2 falls
 * through to the last case. A stored value of the wrong type fails only when the function is
 * invoked.
 */
package com.weather.corgikit.analytics.util

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.mediatrust.mediafilter.u0_2
import com.weather.corgikit.sdui.designlib.dataviz.elements.drawComfortGraph
import com.weather.util.persistance.preferences.Prefs
import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument function object; [branch] selects the target that the
 * stored values and the argument are forwarded to.
 */
@Suppress("UNCHECKED_CAST")
class MultiTargetFunction(
    val branch: Int,
    val longArg: Long,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes the branch at 2 so the stored types match the casts in that case.
     */
    constructor(longArg: Long, first: Ref.LongRef, second: WritableByteChannel) :
        this(2, longArg, first, second)

    /**
     * Returns whatever the selected target returns.
     */
    override fun invoke(p1: Any?): Any? =
        when (branch) {
            0 -> MainAnalyticsExperimentsHandler.storeJoinedTime(
                this.first as MainAnalyticsExperimentsHandler,
                this.second as String,
                this.longArg,
                p1 as Prefs.Editor,
            )
            // The List<Int> cast checks only that the value is a List, not its elements.
            1 -> drawComfortGraph(
                this.first as List<Int>,
                this.second as Float?,
                this.longArg,
                p1 as androidx.compose.ui.graphics.drawscope.DrawScope,
            )
            2 -> {
                ByteReadChannelOperations_jvmKt.a(
                    this.longArg,
                    this.first as Ref.LongRef,
                    this.second as WritableByteChannel,
                    p1 as ByteBuffer,
                )
            }
            else -> u0_2.a(
                this.first as ViewGroup,
                this.second as u0_2,
                this.longArg,
                p1 as WebView,
            )
        }
}
