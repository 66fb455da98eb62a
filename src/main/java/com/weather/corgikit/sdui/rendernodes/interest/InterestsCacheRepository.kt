/*
 * Keeps the interests module's segments, selected ids and login flag as read-only StateFlows, each
 * starting at null to mean not yet known. A coroutine launched at construction collects user
 * change events and clears or sets that state, while callers fill it through the setters after
 * loading data. Both paths write the same flows, so the latest write wins.
 */
package com.weather.corgikit.sdui.rendernodes.interest

import com.weather.corgikit.staticassets.features.Segment
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Caches interest segments, selected ids and login state.
 *
 * Listens to user changes from [UpsxLib] and resets or updates the cached state accordingly.
 */
class InterestsCacheRepository(
    upsxLib: UpsxLib,
    appDispatchers: AppDispatchers,
    private val scope: CoroutineScope =
        createScope("InterestsCacheRepository", dispatcher = appDispatchers.default),
) {
    /**
     * Null until setInterests runs, and again after a logout or registration.
     */
    private val _interests = MutableStateFlow<List<Segment>?>(null)
    val interests: StateFlow<List<Segment>?> = _interests.asStateFlow()

    private val _selectedIds = MutableStateFlow<List<String>?>(null)
    val selectedIds: StateFlow<List<String>?> = _selectedIds.asStateFlow()

    private val _isLoggedIn = MutableStateFlow<Boolean?>(null)
    val isLoggedIn: StateFlow<Boolean?> = _isLoggedIn.asStateFlow()

    init {
        // Collection lasts as long as the scope; the default scope runs on the default dispatcher.
        scope.launch {
            upsxLib.userChangesFlow.collect { event ->
                when (event) {
                    is UserChangedEvent.LoggedOut -> {
                        // Logout and registration both drop the cached lists so no earlier
                        // account's data is shown.
                        _interests.value = null
                        _selectedIds.value = null
                        _isLoggedIn.value = false
                    }
                    is UserChangedEvent.Registered -> {
                        _interests.value = null
                        _selectedIds.value = null
                        _isLoggedIn.value = true
                    }
                    is UserChangedEvent.LoggedIn -> {
                        // Login only sets the flag; cached lists stay until a setter replaces
                        // them.
                        _isLoggedIn.value = true
                    }
                    UserChangedEvent.Updated -> Unit
                }
            }
        }
    }

    fun setInterests(value: List<Segment>) {
        _interests.value = value
    }

    fun setSelectedIds(value: List<String>) {
        _selectedIds.value = value
    }

    fun setIsLoggedIn(value: Boolean) {
        _isLoggedIn.value = value
    }
}
