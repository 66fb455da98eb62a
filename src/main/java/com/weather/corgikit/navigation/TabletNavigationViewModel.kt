/*
 * Keeps a stack of server-driven tablet pages above a replaceable root node and publishes the page
 * on top as currentNode. navigateTo loads a page through the repository, pushes it with its
 * parameters and shows its UI. popPage drops the top route, shows the cached copy of the page
 * underneath and then reloads it. The routes list and the root are shared with the init collector
 * and mutated under one mutex. The collector splits each new current node into left and right pane
 * flows.
 */
package com.weather.corgikit.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptionsBuilder
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.TabletOnboardingWelcomePageAdapter
import com.weather.corgikit.sdui.codegen.TabletScreenLandingPageModuleAdapter
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.dismissAllModals
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TabletNavigationViewModel(
    root: SduiNodeDefinition,
    val repository: SduiRepository,
    val viewDataProvider: ViewDataProvider,
    val logger: Logger,
    private val applicationModal: ApplicationModal,
) : ViewModel(), Navigation {

    /**
     * Keeps the loaded page so popPage can redisplay it at once, before a fresh copy arrives.
     */
    data class TabletRoute(val pageKey: String, val params: Map<out NavigationParam, String>, val cachedPage: PageDefinition)

    private val routes = mutableListOf<TabletRoute>()
    private var root: SduiNodeDefinition = root
    private val mutex = Mutex()

    private val _currentNode = MutableStateFlow(root)
    val currentNode: StateFlow<SduiNodeDefinition> = _currentNode.asStateFlow()
    val left = MutableStateFlow<SduiNodeDefinition?>(null)
    val right = MutableStateFlow<SduiNodeDefinition?>(null)

    override fun clearStackToRoot() {
        routes.clear()
        NavigationParameters.setRoute(emptyMap(), true)
        _currentNode.value = root
    }

    override fun isRoot(): Boolean = routes.isEmpty()

    /**
     * Counts the root as a page: with two pushed routes this returns 3.
     */
    override fun size(): Int = routes.size + 1

    override fun navigateTo(pageKey: PageKey, navigationParam: Map<out NavigationParam, String>, builder: (NavOptionsBuilder.() -> Unit)?) {
        viewModelScope.launch {
            // Open modals are dismissed before the lock is taken, so the dismissal does not wait
            // on another navigation that is in progress.
            applicationModal.dismissAllModals(logger)

            mutex.withLock {
                // Nothing is pushed or shown unless the page loads; a failure only logs and leaves
                // the stack unchanged.
                repository.awaitView(pageKey.name, navigationParam.toMap()).onSuccess { page ->
                    val tablet = TabletRoute(pageKey.name, navigationParam, page.pageDefinition)
                    NavigationParameters.set(navigationParam.toMap())
                    NavigationParameters.setRoute(navigationParam.toMap(), true)
                    routes += tablet
                    // The view data provider is reset first and then given the new page's view
                    // data.
                    viewDataProvider.onNewRoot()
                    viewDataProvider.onNewViewData(page.pageDefinition.data.viewData)

                    _currentNode.value = page.pageDefinition.ui
                }.onFailure {
                    logger.e(TAG, LoggingMetaTags.tablet) { "unable to load page $pageKey with parameters$navigationParam" }
                }
            }
        }
    }

    /**
     * A root that is equal to the current one is ignored. When pages are stacked, only the stored
     * root changes, and it appears once popPage empties the stack.
     */
    fun onRootChanged(newRoot: SduiNodeDefinition) {
        viewModelScope.launch {
            mutex.withLock {
                if (newRoot != root) {
                    root = newRoot
                    if (routes.isEmpty()) {
                        _currentNode.value = newRoot
                    }
                }
            }
        }
    }

    override fun popPage() {
        viewModelScope.launch {
            mutex.withLock {
                // Popping with no pushed routes does nothing, so the root can never be removed.
                if (routes.isEmpty()) {
                    return@launch
                } else {
                    routes.removeAt(routes.lastIndex)
                    viewDataProvider.onNewRoot()
                    // The shared route parameters become those of the new top route, or an empty
                    // map when only the root remains.
                    NavigationParameters.setRoute(routes.lastOrNull()?.params?.toMap() ?: mapOf(), true)

                    // An emptied stack shows the root directly; otherwise the cached page is shown
                    // first and then replaced by a reload.
                    val node = if (routes.isEmpty()) {
                        root
                    } else {
                        val route = routes.last()

                        // display the last page from the cache immediately
                        _currentNode.value = route.cachedPage.ui

                        // then reload the new last page
                        repository.awaitView(route.pageKey, route.params.toMap())
                            .fold(
                                onSuccess = {
                                    if (routes.lastOrNull() !== route) {
                                        // The identity check drops the reload if the top route is
                                        // no longer this exact instance, and keeps whatever is
                                        // currently displayed.
                                        _currentNode.value
                                    } else {
                                        // The refreshed page replaces the cached copy, so a later
                                        // pop shows up-to-date content first.
                                        routes[routes.lastIndex] = TabletRoute(route.pageKey, route.params, it.pageDefinition)
                                        viewDataProvider.onNewViewData(it.pageDefinition.data.viewData)
                                        it.pageDefinition.ui
                                    }
                                },
                                onFailure = {
                                    logger.e(TAG, LoggingMetaTags.tablet) { "Failed to update last route: ${route.pageKey}" }
                                    _currentNode.value
                                },
                            )
                    }
                    // On failure or a discarded reload this reassigns the value already shown, so
                    // the display stays on the cached page.
                    _currentNode.value = node
                }
            }
        }
    }

    init {
        // split the current node into left and right panes
        viewModelScope.launch {
            // collectLatest abandons a node that is still waiting for the mutex when a newer node
            // is emitted, so only the latest node is split.
            currentNode.collectLatest { node ->
                mutex.withLock {
                    when (node) {
                        is TabletScreenLandingPageModuleAdapter -> {
                            left.value = node.left
                            right.value = node.right
                        }

                        is TabletOnboardingWelcomePageAdapter -> {
                            left.value = node.left
                            right.value = node.right
                        }

                        else -> {
                            // Single-pane nodes are placed only in the right pane, and left keeps
                            // its previous value.
                            right.value = _currentNode.value
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "TabletNavigationViewMod"
    }
}
