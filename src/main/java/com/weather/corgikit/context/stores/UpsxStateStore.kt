/*
 * Keeps the UPSX user demographics in a DataStore file and uses them at startup to decide whether
 * the id_token should be renewed. initialize returns the first stored value. startInternalUpdates
 * launches one coroutine that first runs the token check. It then mirrors every emission of the
 * library's demographics flow into the file, replacing the whole persisted state each time. With
 * stored demographics, the user is restored into the library and the token is force-refreshed past
 * 75% of its lifetime; without them, only an unregistered session is re-logged-in under the same
 * threshold.
 */
package com.weather.corgikit.context.stores

import android.content.Context
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.UpsxPersistedState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserDemographics
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.util.stores.MoshiGenericSerializerType

public open class UpsxStateStore(
    private val context: Context,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    dispatcher: AppDispatchers
) : AppStateStore<UpsxPersistedState> {

    /**
     * Runs on the default dispatcher; the startup token check and the long-lived demographics
     * collection both live in this scope.
     */
    private val scope = createScope("UpsxStateStore", dispatcher = dispatcher.default)

    override suspend fun initialize(appInfo: AppInfo, appStateRepository: AppStateRepository): UpsxPersistedState {
        logger.d(TAG, LoggingMetaTags.startup) { "initialize upsx store" }
        // Returns whatever is on disk without waiting for any refresh; a never-written file yields
        // the serializer's default state.
        return flow().first()
    }

    private suspend fun refreshTokenIfNeeded() {
        // Reads the value persisted by an earlier session, because the collection that overwrites
        // it starts only after this method returns.
        val storedState = flow().first()
        val storedDemographics = storedState.demographics

        if (storedDemographics == null) {
            logger.d(TAG, LoggingMetaTags.startup) { "No demographics in store, checking unregistered id_token expiration instead" }
            reauthenticateUnregisteredUserIfNeeded()
            return
        }

        try {
            val storedGender = storedDemographics.gender ?: ""
            val userDemographics = UserDemographics(
                email = storedDemographics.email,
                userId = storedDemographics.userId,
                birthYear = storedDemographics.birthYear,
                firstName = storedDemographics.firstName ?: "",
                // Unknown or missing keys fall back to the enum's default value
                gender = Gender.values().firstOrNull { g ->
                    g.key.lowercase() == storedGender.lowercase()
                } ?: (Gender.values().first() as EnumConverter<Gender>).default
            )
            // The library gets the stored user back before the token check, so the refresh runs
            // for that user.
            upsxLib.saveUserDemographics(userDemographics, false)

            logger.d(TAG, LoggingMetaTags.startup) { "Demographics found in store, checking id_token expiration" }

            // A failed check counts as not reached, so no refresh happens. With a one-hour token,
            // the refresh starts from the 45-minute mark.
            val hasIdTokenReached75 = upsxLib.hasIdTokenLifeReachedProportion(0.75).getOrNull() ?: false
            if (!hasIdTokenReached75) {
                logger.d(TAG, LoggingMetaTags.startup) { "id_token has not reached 75% threshold. No refresh needed." }
                return
            }

            logger.d(TAG, LoggingMetaTags.startup) { "id_token has reached 75% of lifetime. Performing refresh." }
            // The outcome is only logged; a failed refresh does not stop the demographics
            // collection that follows.
            val refreshResult = upsxLib.forceRefresh()
            logger.d(TAG, LoggingMetaTags.startup) { "Token refresh completed. Success=${refreshResult.isSuccess}, error=${refreshResult.exceptionOrNull()}" }
        } catch (e: Exception) {
            // Errors from the gender lookup, the save or the refresh are swallowed, so
            // startInternalUpdates still goes on to collect demographics.
            logger.e(TAG, LoggingMetaTags.startup, e) { "Error during id_token expiration check or demographics save" }
        }
    }

    override fun flow(): Flow<UpsxPersistedState> {
        return context.appStateForUpsxState.data
    }

    /**
     * AppState changes are ignored; the persisted state changes only through the demographics
     * flow.
     */
    override suspend fun update(appState: AppState) {
    }

    override fun startInternalUpdates(appState: AppStateRepository) {
        scope.launch {
            // Must finish before the collection below starts, or the check could read demographics
            // just written from the library rather than the previous session's.
            refreshTokenIfNeeded()

            // Every emission is persisted, including null. A null emission clears the stored
            // demographics, so the next startup takes the unregistered path.
            upsxLib.userDemographicsFlow
                .onEach { newDemographics ->
                    logger.d(TAG, LoggingMetaTags.startup) { "upsx store will persist demographics=${newDemographics}" }
                }
                .onEach { upsxDemographics ->
                    context.appStateForUpsxState.updateData {
                        // The previous state is not read; each emission builds a fresh state that
                        // replaces it, and gender is stored by its key.
                        UpsxPersistedState(
                            demographics = upsxDemographics?.let {
                                UpsxPersistedState.Demographics(
                                    birthYear = it.birthYear,
                                    email = it.email,
                                    firstName = it.firstName,
                                    gender = it.gender?.key,
                                    userId = it.userId
                                )
                            }
                        )
                    }
                }
                .launchIn(this)
        }
    }


    /**
     * Does nothing for any session type other than Unregistered, and reads the current type once
     * rather than observing it.
     */
    internal suspend fun reauthenticateUnregisteredUserIfNeeded() {
        val currentUserType = upsxLib.userTypeFlow.first()
        if (currentUserType != CurrentUserType.Unregistered) {
            logger.d(TAG, LoggingMetaTags.startup) { "Not an unregistered session, skipping unregistered id_token expiration check" }
            return
        }

        try {
            val hasIdTokenReached75 = upsxLib.hasIdTokenLifeReachedProportion(0.75).getOrNull() ?: false
            if (!hasIdTokenReached75) {
                logger.d(TAG, LoggingMetaTags.startup) { "Unregistered id_token has not reached 75% threshold. No re-authentication needed." }
                return
            }

            logger.d(TAG, LoggingMetaTags.startup) { "Unregistered id_token has reached 75% of lifetime. Re-authenticating via /app/login." }
            // Forces a new unregistered login even though a session exists; the result is only
            // logged.
            val loginResult = upsxLib.loginUnregisteredUser(force = true)
            logger.d(TAG, LoggingMetaTags.startup) { "Unregistered re-authentication completed. Success=${loginResult.isSuccess}, error=${loginResult.exceptionOrNull()}" }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, e) { "Error during unregistered id_token expiration check" }
        }
    }

    public companion object {
        private const val TAG = "UpsxStateStore"
    }
}

/**
 * Persisted as JSON through Moshi; reads of an empty or missing file return the default state
 * built here.
 */
internal val Context.appStateForUpsxState: DataStore<UpsxPersistedState> by dataStore(
    fileName = "APP_STORE_FOR_UPSX_STATE",
    serializer = MoshiGenericSerializerType(
        MoshiProvider::invoke,
        default = UpsxPersistedState("default from store"),
    ),
    // A corrupted file is replaced by a state flagged as corrupted.
    corruptionHandler = ReplaceFileCorruptionHandler { exception: CorruptionException ->
        Logger.logcat.e("appStateForUpsxState", LoggingMetaTags.startup) {
            "Corrupted file, replacing with default, $exception"
        }
        // A null exception message becomes an empty string in the replacement state's text.
        UpsxPersistedState("data store corrupted, message=${exception.message.orEmpty()}", true)
    },
)

/**
 * Ignores the receiver and always returns a default-constructed state.
 */
fun AppState.toUpsxState(): UpsxPersistedState = UpsxPersistedState()
