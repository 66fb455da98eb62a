package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.providers.CurrentUserTypeProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserDemographics
import com.weather.util.android.SessionEvent
import com.weather.util.android.SessionEventProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val userTypeProvider: CurrentUserTypeProvider,
    private val cookiesProvider: CookiesProvider,
    private val sessionEventProvider: SessionEventProvider
) : ProfileRepository {

    /**
     * No replay is set, so a user type emitted before anything collects userTypeFlow is not
     * delivered to collectors that arrive later.
     */
    private val _userTypeFlow = MutableSharedFlow<CurrentUserType>()
    private val _userDemographicsFlow = MutableStateFlow(UserDemographics.empty)

    /**
     * Each collector skips a user type equal to the one it received just before.
     */
    override val userTypeFlow: Flow<CurrentUserType> = _userTypeFlow.distinctUntilChanged()

    override suspend fun hasAccessTokenLifeReachedProportion(proportion: Double) =
        cookiesProvider.hasAccessTokenLifeReachedProportion(proportion)

    override suspend fun hasIdTokenLifeReachedProportion(proportion: Double) =
        cookiesProvider.hasIdTokenLifeReachedProportion(proportion)

    override suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double) =
        cookiesProvider.hasRefreshTokenLifeReachedProportion(proportion)

    override suspend fun hasTokenLifeReachedProportion(tokenName: String, proportion: Double) =
        cookiesProvider.hasTokenLifeReachedProportion(tokenName, proportion)

    /**
     * Each call starts a separate coroutine that loads the current state and then keeps collecting
     * session events, so a second call adds a second collector.
     */
    override fun init() {
        MainScope().launch(Dispatchers.IO) {
            val currentUserType = userTypeProvider.getCurrentUserType()
            if (currentUserType == CurrentUserType.Registered) {
                // If the stored demographics fail to load, the state flow keeps its empty starting
                // value.
                dataStore.getUserDemographics().getOrNull()?.let {
                    _userDemographicsFlow.emit(it)
                    val tags = LoggingMetaTags.upsx
                    // Only log when at least one adapter accepts this tag set
                    if (logger.adapters.any { adapter -> adapter.filter.d("MainProfileRepository", tags) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d("MainProfileRepository", tags)) {
                                adapter.d(
                                    "MainProfileRepository",
                                    tags.distinct(),
                                    "init: loaded cached user demographics for registered user"
                                )
                            }
                        }
                    }
                }
            }
            // Demographics are published first, so collectors reacting to Registered already find
            // them in the state flow.
            _userTypeFlow.emit(currentUserType)

            sessionEventProvider.sessionEventFlow.collect { sessionEvent ->
                if (sessionEvent == SessionEvent.NewSession) {
                    userTypeProvider.getCurrentUserType()
                        .takeIf { it != _userTypeFlow.replayCache.firstOrNull() }
                        ?.let { newUserType ->
                            _userTypeFlow.emit(newUserType)
                            if (newUserType == CurrentUserType.Registered) {
                                // If loading fails, the previously published demographics stay in
                                // place.
                                dataStore.getUserDemographics()
                                    .getOrNull()?.let { demographics ->
                                    _userDemographicsFlow.emit(demographics)
                                }
                            } else {
                                // Readers see empty demographics before the stored copy is
                                // cleared.
                                _userDemographicsFlow.value = UserDemographics.empty
                                dataStore.clearUserDemographics()
                            }
                        }
                }
            }
        }
    }
}
