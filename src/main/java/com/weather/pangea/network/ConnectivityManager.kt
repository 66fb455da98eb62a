/*
 * Declares a connectivity source that can be read as a current value or as a stream.
 */
package com.weather.pangea.network

import com.weather.pangea.core.InternalPangeaApi
import kotlinx.coroutines.flow.Flow

@InternalPangeaApi
public interface ConnectivityManager {

  public fun isConnected(): Boolean?

  public fun isConnectedFlow(): Flow<Boolean>
}
