package com.weather.sdui.kit

import android.content.Context

import androidx.room.Room

import com.weather.sdui.kit.cache.InMemorySduiCache
import com.weather.sdui.kit.cache.RoomSduiCache
import com.weather.sdui.kit.cache.SduiDatabase
import com.weather.sdui.kit.repository.MainSduiRepository
import com.weather.util.logging.Logger
import com.weather.util.net.MainNetworkStateReader
import com.weather.util.net.NetworkStateReader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

/**
 * Weather SDUI Kit.
 */
public interface SduiKit {

    /**
     * Fetches data for [dataTypes]; [overrides] is applied to the params of this call.
     */
    public fun fetch(
        dataTypes: List<SduiDataType>,
        overrides: (SduiParams) -> SduiParams = { it },
    ): Flow<SduiDataModel>

    /**
     * App-level default params.
     */
    public val globalParams: StateFlow<SduiParams>

    /** Updates [globalParams] with [update]. */
    public fun updateGlobalParams(update: (SduiParams) -> SduiParams)

    /**
     * Invalidates previously fetched data.
     */
    public suspend fun invalidate()

    public data class Config(
        val endpoint: String = "https://dev.api.example/",
        val cacheConfig: SduiCacheConfig? = null,
        /**
         * Optional externally-built OkHttp client. Null builds a default client.
         */
        val httpClient: OkHttpClient? = null,
    )

    public companion object {
        /**
         * Creates the kit from a [Context]: builds the Room cache and a default OkHttp client
         * from [config] unless a custom [Config.httpClient] is given.
         */
        public fun create(
            context: Context,
            config: Config = Config(),
            logger: Logger = Logger.`null`,
            paramsSource: SduiParamsSource? = null,
        ): SduiKit {
            // A null cache config falls back to the defaults of SduiCacheConfig.
            val cacheConfig = config.cacheConfig ?: SduiCacheConfig()
            // The application context is used so the database and network reader do not hold on to
            // an Activity or other short-lived context.
            val appContext = context.applicationContext
            // Room drops and recreates the tables when the schema version changes without a
            // migration, so cached data is lost instead of the open failing.
            val db = Room.databaseBuilder(appContext, SduiDatabase::class.java, "sdui_db")
                .fallbackToDestructiveMigration()
                .build()
            val roomCache = RoomSduiCache(db.sduiCacheDao())
            // in-memory layer in front of the Room cache.
            val cache = InMemorySduiCache(roomCache)
            val client = config.httpClient ?: createHttpClient()
            // One Json instance is shared by the repository and the cached kit, so both read and
            // write with the same settings.
            val delegate = createJson()
            val repository = MainSduiRepository(
                config = config,
                client = client,
                json = delegate,
                logger = logger,
            )
            val networkStateReader = MainNetworkStateReader(
                context = appContext,
                logger = logger,
            )
            // The SupervisorJob keeps one failed child of the binding scope from cancelling the
            // rest of it.
            return CachedSduiKit(
                delegate = repository,
                cache = cache,
                cacheConfig = cacheConfig,
                json = delegate,
                networkStateReader = networkStateReader,
                logger = logger,
            ).also { kit ->
                paramsSource?.let { bind(kit, CoroutineScope(SupervisorJob() + Dispatchers.Default), it) }
            }
        }

        /**
         * Creates a [MainSduiKit] built on the given [NetworkStateReader].
         */
        public fun create(
            config: Config = Config(),
            logger: Logger = Logger.`null`,
            networkStateReader: NetworkStateReader,
            paramsSource: SduiParamsSource? = null,
        ): SduiKit {
            // This overload has no Room or in-memory cache, and Config.cacheConfig is never read
            // here.
            return MainSduiKit(config = config, networkStateReader = networkStateReader, logger = logger).also { kit ->
                paramsSource?.let { bind(kit, CoroutineScope(SupervisorJob() + Dispatchers.Default), it) }
            }
        }
    }
}
