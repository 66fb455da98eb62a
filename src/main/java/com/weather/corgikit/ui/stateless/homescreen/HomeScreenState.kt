package com.weather.corgikit.ui.stateless.homescreen

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

@Stable
class HomeScreenState(private val initialCollapseFraction: Float) {
    /**
     * The first non-zero distance sets this, so initialCollapseFraction is applied only once.
     */
    private var seeded: Boolean = false
    // Negative = header collapsing upward. The downward pull stops at 0 (fully
    // expanded — no bounce into positive territory).
    private val _collapseOffsetPx = mutableFloatStateOf(0f)
    private val _collapseDistancePx = mutableFloatStateOf(0f)

    /**
     * True once the content keeps scrolling up after reaching its limit.
     * Reset to false on any downward scroll.
     */
    private val _isContentFullyScrolled = mutableStateOf(false)

    /**
     * Header phase derived from the [_collapseOffsetPx] /
     * [_collapseDistancePx] pair.
     */
    private val derivedHeaderState: State<HomeScreenHeaderState> = derivedStateOf {
        val distance = _collapseDistancePx.floatValue
        val offset = _collapseOffsetPx.floatValue
        when {
            // With no collapse range (for example, no header), the phase is Expanded whatever the
            // offset.
            distance <= 0f -> HomeScreenHeaderState.Expanded
            offset >= 0f -> HomeScreenHeaderState.Expanded
            offset <= -distance -> HomeScreenHeaderState.Collapsed
            else -> HomeScreenHeaderState.Collapsing
        }
    }

    val collapseOffsetPx: Float get() = _collapseOffsetPx.floatValue
    val collapseDistancePx: Float get() = _collapseDistancePx.floatValue
    /**
     * Because this goes through derivedStateOf, readers recompose only when the phase changes, not
     * on every offset change.
     */
    val headerState: HomeScreenHeaderState get() = derivedHeaderState.value
    val isContentFullyScrolled: Boolean get() = _isContentFullyScrolled.value

    internal val nestedScrollConnection: NestedScrollConnection =
        object : NestedScrollConnection {
            // This runs before the content scrolls, so upward moves go to the header first while
            // downward moves are left for the content.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val y = available.y
                return when {
                    y > 0f -> {
                        // Downward scroll: content is no longer scrolled past its top.
                        _isContentFullyScrolled.value = false
                        Offset.Zero
                    }
                    y == 0f -> Offset.Zero
                    // Upward scroll collapses the header first.
                    else -> Offset(0f, collapseBy(y))
                }
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                val y = available.y
                return when {
                    y == 0f -> Offset.Zero
                    y < 0f -> {
                        // Content is at its scroll limit and the finger is still
                        // moving up.
                        _isContentFullyScrolled.value = true
                        Offset.Zero
                    }
                    else -> {
                        // Leftover downward scroll expands the header.
                        _isContentFullyScrolled.value = false
                        // This is reached only after the content has taken what it can, so the
                        // header expands once the content is at its top.
                        Offset(0f, collapseBy(y))
                    }
                }
            }
        }

    private fun collapseBy(delta: Float): Float {
        val maxValue = _collapseDistancePx.floatValue
        // With no range there is nothing to collapse, and consuming zero passes the whole scroll
        // on.
        if (maxValue <= 0f) return 0f
        val start = _collapseOffsetPx.floatValue
        // For example, with distance 200, offset -150 and delta -80, the target is -200 and this
        // returns -50, leaving -30 for the content.
        val target = (start + delta).coerceIn(-maxValue, 0f)
        _collapseOffsetPx.floatValue = target
        // Return the actual consumed delta so the source NestedScroll
        // doesn't over-consume and leave residual movement unapplied.
        return target - start
    }

    fun expandHeader() {
        _collapseOffsetPx.floatValue = 0f
    }

    /**
     * Writer for the collapse range. Clamps negatives to zero and ignores
     * writes that don't change the distance.
     *
     * The first non-zero write also seeds [_collapseOffsetPx] from
     * [initialCollapseFraction]; later writes clamp the current offset
     * into the new range.
     */
    internal fun updateCollapseDistance(distancePx: Float) {
        val clamped = distancePx.coerceAtLeast(0f)
        if (clamped == _collapseDistancePx.floatValue) return
        _collapseDistancePx.floatValue = clamped
        if (!seeded && clamped > 0f) {
            seeded = true
            // For example, a fraction of 0.5 with a distance of 300 starts the offset at -150.
            _collapseOffsetPx.floatValue =
                initialCollapseFraction.coerceIn(0f, 1f) * -clamped
        } else {
            // For example, shrinking the range from 300 to 200 moves an offset of -250 to -200.
            _collapseOffsetPx.floatValue = _collapseOffsetPx.floatValue.coerceIn(-clamped, 0f)
        }
    }

}
