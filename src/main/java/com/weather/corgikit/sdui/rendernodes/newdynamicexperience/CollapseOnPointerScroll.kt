/*
 * Runs trackScrollCollapse inside one pointer-event scope, so drags keep updating shouldCollapse
 * for as long as this pointer-input coroutine stays active.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.collapseOnPointerScroll(
    isBottomNavbarEnabled: Boolean,
    shouldCollapse: MutableState<Boolean>
) {
    awaitPointerEventScope {
        trackScrollCollapse(isBottomNavbarEnabled, shouldCollapse)
    }
}
