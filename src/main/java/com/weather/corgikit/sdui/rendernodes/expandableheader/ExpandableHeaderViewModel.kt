/*
 * Holds an expandable header's state as flows and Compose state: the sub-tab bar's text and colour
 * mode, an overlap ratio, the UI data, and the dynamic header and subtitle. The layout reports the
 * sub-tab bar's window bounds through updateSubTabsBounds. checkOverlap then measures another
 * element against those bounds and publishes an overlap ratio from 0 to 1. Until bounds are
 * reported, the ratio stays 0. expandHeader updates headerInfo and forwards the request to the
 * optional scrollConnection.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.ViewModel
import com.weather.helios.utils.DayNightTextMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import kotlin.math.roundToInt

class ExpandableHeaderViewModel() : ViewModel(), KoinComponent {

    /**
     * Starts as dark text with the opaque dark colour set; updateTextMode replaces both values.
     */
    private var _subTabBarMode = MutableStateFlow(SubTabBarMode(DayNightTextMode.TextMode.DARK,SubTabBarColorMode.DARK_TEXT_SET))
    val subTabBarMode: StateFlow<SubTabBarMode> = _subTabBarMode.asStateFlow()

    private var _subTabsBarColorMode = MutableStateFlow(SubTabBarColorMode.DARK_TEXT_SET)
    /**
     * 0 means no overlap; 1 means the measured element ends at or above the sub-tab bar's bottom
     * edge.
     */
    private val _overlapRatio = MutableStateFlow(0f)
    val overlapRatio: StateFlow<Float> = _overlapRatio.asStateFlow()

    private var _uiState = MutableStateFlow(UiState(data = ExpandableHeaderData()))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    private val _dynamicHeaderState = MutableStateFlow(DynamicHeaderInfo())
    val dynamicHeaderState = _dynamicHeaderState.asStateFlow()
    private val _dynamicSubTitleState = MutableStateFlow("")
    val dynamicSubTitleState = _dynamicSubTitleState.asStateFlow()
    var scrollConnection: ExpandableHeaderScrollConnection? = null
    /**
     * Compose snapshot state, so composables that read it recompose when it changes; while it is
     * null, updateHeaderInfo and expandHeader leave it null.
     */
    var headerInfo: HeaderInfo? by mutableStateOf(null)
    var pullToRefreshEnabled: Boolean by mutableStateOf(true)

    private val _subTabsBounds = MutableStateFlow<IntRect?>(null)
    private val subTabsBounds: StateFlow<IntRect?> get() = _subTabsBounds
    fun updateSubTabsBounds(bounds: IntRect) {
        if (_subTabsBounds.value != bounds) {
            _subTabsBounds.value = bounds
        }

    }

    private fun updateSubTabsBarOverlappingRatio(ratio: Float) {


        _overlapRatio.value = ratio


        // Below 10% overlap the transparent set for the current text mode is chosen; for example,
        // 0.05 with LIGHT text gives TRANSPARENT_LIGHT_TEXT_SET.
        if (ratio < 0.1f) {
            _subTabsBarColorMode.value = when (_subTabBarMode.value.textMode) {
                DayNightTextMode.TextMode.LIGHT -> SubTabBarColorMode.TRANSPARENT_LIGHT_TEXT_SET
                DayNightTextMode.TextMode.DARK -> SubTabBarColorMode.TRANSPARENT_DARK_TEXT_SET
            }

        }

        else{
            _subTabsBarColorMode.value = when (_subTabBarMode.value.textMode) {
                DayNightTextMode.TextMode.LIGHT -> SubTabBarColorMode.LIGHT_TEXT_SET
                DayNightTextMode.TextMode.DARK -> SubTabBarColorMode.DARK_TEXT_SET
            }
        }
    }



    fun checkOverlap(layoutCoordinates: LayoutCoordinates) {

        val contentBounds = subTabsBounds.value
        val position = layoutCoordinates.positionInWindow();
        val size = layoutCoordinates.size

        // Window-space rectangle of the measured element, rounded to whole pixels so it can be
        // compared with the stored IntRect.
        val measureBounds = IntRect(
            position.x.roundToInt(),
            position.y.roundToInt(),
            (position.x + size.width).roundToInt(),
            (position.y + size.height).roundToInt()
        )
        if (contentBounds != null) {
            // The measured element ends at or above the sub-tab bar's bottom, so it counts as
            // fully overlapped.
            if (measureBounds.bottom <= contentBounds.bottom) {
                updateSubTabsBarOverlappingRatio(1.0f)

            } else if (measureBounds.top > contentBounds.bottom) {
                updateSubTabsBarOverlappingRatio(0.0f)
            } else {
                // Partial case: the part below the bar's bottom counts as uncovered; for example,
                // height 100 with its bottom 30px below the bar gives 1 - 0.3 = 0.7.
                val intersectHeight = measureBounds.bottom - contentBounds.bottom
                val ratio = intersectHeight.toFloat() / measureBounds.height
                val result = 1.0f - if (ratio <= 0f) 0f else ratio

                updateSubTabsBarOverlappingRatio(result)
            }
        } else {
            // With no sub-tab bounds known, the overlap is treated as none.
            updateSubTabsBarOverlappingRatio(0f)

        }

    }

    fun updateDynamicHeader(tab: String) {
        // copy(tab) sets the first constructor property of DynamicHeaderInfo by position and keeps
        // all the others.
        _dynamicHeaderState.value = _dynamicHeaderState.value.copy(tab)
    }

    fun updateDynamicSubTitle(subTitle: String) {
        _dynamicSubTitleState.value = subTitle
    }

    fun updateHeaderInfo(code: (HeaderInfo) -> HeaderInfo) {
        headerInfo = headerInfo?.let { code(it) }
    }

    fun updateState(newState: UiState) {
        // Only data is taken from newState; the other UiState fields keep their current values.
        _uiState.value = _uiState.value.copy(data = newState.data)
    }

    /**
     * includeTransparency selects the transparent colour set for the given text mode; the text
     * mode and colour mode then replace subTabBarMode together.
     */
    fun updateTextMode(textMode: DayNightTextMode.TextMode, includeTransparency: Boolean = false) {
        val colorMode = when (textMode) {
            DayNightTextMode.TextMode.DARK -> {
                if (includeTransparency)
                    SubTabBarColorMode.TRANSPARENT_DARK_TEXT_SET
                else
                    SubTabBarColorMode.DARK_TEXT_SET
            }

            DayNightTextMode.TextMode.LIGHT -> {
                if (includeTransparency)
                    SubTabBarColorMode.TRANSPARENT_LIGHT_TEXT_SET
                else
                    SubTabBarColorMode.LIGHT_TEXT_SET
            }

            else -> {
                _subTabBarMode.value.colorMode
            }
        }
        _subTabBarMode.value = SubTabBarMode(textMode, colorMode)
    }


    fun expandHeader(
    ) {
        // Resets to fully expanded (offset 0, progress 1) before asking the scroll connection to
        // expand; a null scrollConnection is skipped.
        headerInfo = headerInfo?.copy(
            headerState = HeaderState.Expanded,
            offset = 0f,
            progress = 1f
        )
        scrollConnection?.expand()
    }

}
