/*
 * Each getter calls its provider on every read, so nothing is cached. The defaults give offset 0,
 * progress 1 and the expanded state.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

class ExpandableHeaderState(
    private val offsetProvider: () -> Float = { 0f },
    private val progressProvider: () -> Float = { 1f },
    private val stateProvider: () -> HeaderState = { HeaderState.Expanded },
) {
    val offset: Float get() = offsetProvider()
    val progress: Float get() = progressProvider()
    val state: HeaderState get() = stateProvider()
}
