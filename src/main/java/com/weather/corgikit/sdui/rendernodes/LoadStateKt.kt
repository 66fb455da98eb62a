/*
 * Maps data-layer states onto LoadState and merges several LoadStates into one, so a view can show
 * a single status.
 */
@file:JvmName("LoadStateKt")

package com.weather.corgikit.sdui.rendernodes

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.corgikit.sdui.rendernodes.LoadState.Content
import com.weather.corgikit.sdui.rendernodes.LoadState.Failed

/**
 * Loading takes precedence over Failed, and Failed over Content. With no states at all, the result
 * is Content.
 */
internal fun combineLoadStates(vararg states: LoadState): LoadState = when {
  states.any { it == LoadState.Loading } -> LoadState.Loading
  states.any { it == LoadState.Failed } -> LoadState.Failed
  else -> Content
}

internal fun DataState<*>.toLoadState(): LoadState = when (this) {
  is DataState.Available -> Content
  // NotRequested counts as Content rather than Loading, so it never holds back a combined state.
  DataState.NotRequested -> Content
  DataState.Loading -> LoadState.Loading
  DataState.Offline -> Failed
  is DataState.DecodeError -> Failed
  is DataState.ServerError -> Failed
  is DataState.Timeout -> Failed
  is DataState.ValidationFailed -> Failed
}
