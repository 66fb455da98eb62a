/*
 * Shares one upstream network-state flow among all subscribers and caches the latest distinct
 * value for synchronous reads.
 */
package com.weather.pangea.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

public class DefaultConnectivityManager(
  networkStateFlow: Flow<Boolean>,
) : ConnectivityManager {

  private val scope: CoroutineScope = MainScope()

  /**
   * This is null until the first value is collected, and it is reset to null whenever collection
   * ends, including when the last subscriber leaves and WhileSubscribed stops sharing.
   */
  private var isConnected: Boolean? = null

  private val isConnectedFlow: Flow<Boolean> = networkStateFlow
    .distinctUntilChanged()
    .onEach { isConnected = it }
    .onCompletion { isConnected = null }
    .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)

  override fun isConnected(): Boolean? =
    isConnected

  override fun isConnectedFlow(): Flow<Boolean> =
    isConnectedFlow
}
