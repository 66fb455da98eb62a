/*
 * Turns one page from a repository flow into a StateFlow of screen states that starts at Loading.
 * Retries, refreshes and foreground refreshes are combined so that any of them restarts the load,
 * and a newer trigger cancels a load still running. A merged branch watches the page's request and
 * calls the rebuild callback without emitting anything. The last page built is kept between loads,
 * so a later failure shows that page again instead of an error.
 */
package com.weather.corgikit.ui.impl.sdui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.LocalOnlyErrorModuleAdapter
import com.weather.corgikit.sdui.composer.sdui.RemoteUIConfigs
import com.weather.corgikit.sdui.composer.sdui.toPageDefinition
import com.weather.corgikit.ui.impl.stateInUi
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import com.weather.util.ui.StringProvider
import kotlinx.coroutines.flow.*

/**
 * Loads one sdui page and exposes it as [SduiPageState]. It loads again on [retry], on every
 * refresh and on every foreground refresh, and asks for a rebuild when the page's request changes.
 */
internal class SduiPageViewModel(
    private val pageKey: String,
    private val navigationParam: Map<NavigationParam, String>,
    private val repository: RemoteUIConfigs,
    private val strings: StringProvider,
    private val logger: Logger,
    refreshes: Flow<Long>,
    private val rebuild: () -> Unit,
    private val modulePositions: TabletModulePositions,
    foregroundRefreshes: Flow<Unit>,
    // Supplies the dispatcher the state is shared on.
    dispatchers: AppDispatchers,
) : ViewModel() {

    /**
     * The last page that was built. It is shown instead of an error when a later load fails.
     */
    private var lastPage: SduiPageState.Page? = null

    // A counter whose value is never read; raising it only makes combine emit again, which starts
    // a new load.
    private val retries = MutableStateFlow(0)

    // combine waits until every source has emitted once, so no load starts before refreshes gives
    // its first value. retries starts at 0 and runningFold emits 0 at once, so those two never
    // hold back the first load.
    val state: StateFlow<SduiPageState> = merge(
        combine(retries, refreshes, foregroundRefreshes.runningFold(0) { seen, _ -> seen + 1 }) { _, _, _ -> }
            // Every retry, refresh or foreground refresh loads the page again, cancelling the
            // previous load.
            .flatMapLatest { load() },
        rebuildOnRequestChange(),
    )
        // A reload that brings back what is already shown is not passed on.
        .distinctUntilChanged(::isUnchanged)
        .stateInUi(viewModelScope, dispatchers.default, SduiPageState.Loading)

    // Once any page has loaded, a failure returns that page. Failed is only returned when no page
    // has been built yet.
    private fun failedUnlessLoaded(): SduiPageState =
        lastPage ?: SduiPageState.Failed(
            strings.string("Common:failedToLoad"),
            strings.string("Common:retry"),
        )

    /**
     * Whether two states would draw the same. Two pages are compared by their ui and by their drawn
     * content, or by their data where either has no drawn content.
     */
    private fun isUnchanged(shown: SduiPageState, next: SduiPageState): Boolean {
        // Pairs that are not two pages, such as Loading after Loading, are compared by plain
        // equality.
        if (shown !is SduiPageState.Page || next !is SduiPageState.Page) return shown == next

        // drawnContent can be null. If either side lacks it, the comparison falls back to the page
        // data.
        val sameContent = if (shown.drawnContent != null && next.drawnContent != null) {
            shown.drawnContent == next.drawnContent
        } else {
            shown.pageDefinition.data == next.pageDefinition.data
        }
        // A changed ui counts as a change even when the content matches.
        val same = shown.pageDefinition.ui == next.pageDefinition.ui && sameContent

        logger.d(TAG, LoggingMetaTags.sduiV2) {
            "$pageKey" + if (same) " unchanged, not drawing it again" else " changed, drawing it"
        }

        return same
    }

    /**
     * Maps the repository's page to [SduiPageState]. An error module from the repository, or an
     * exception in the flow, gives the last page if there is one, else [SduiPageState.Failed].
     */
    private fun load(): Flow<SduiPageState> =
        repository.sduiFlow(pageKey, navigationParam)
            .map { wrapped ->
                logger.d(TAG, LoggingMetaTags.sduiV2) {
                    "$pageKey arrived from ${wrapped.source}, ${wrapped.json.length} chars"
                }
                when (wrapped.ui) {
                    is LocalOnlyErrorModuleAdapter -> failedUnlessLoaded()

                    else -> {
                        // Runs on every successful load, reloads included, before the page state
                        // is built.
                        modulePositions.onPageShown(pageKey, wrapped.ui._id)
                        val page = SduiPageState.Page(
                            wrapped.toPageDefinition(),
                            drawnContent(wrapped.json),
                        )

                        // Saved here so that failedUnlessLoaded and the catch below can fall back
                        // to this page.
                        lastPage = page

                        page
                    }
                }
            }
            .catch { cause ->
                logger.e(TAG, LoggingMetaTags.sduiV2, cause) { "unable to fetch page for pageKey=$pageKey" }

                // If refreshing failed then just show last state
                emit(failedUnlessLoaded())
            }

    /**
     * Calls [rebuild] whenever this page's request changes. It emits nothing itself.
     */
    private fun rebuildOnRequestChange(): Flow<Nothing> =
        repository.pageRequestChanges(pageKey, navigationParam)
            // The first value is the current request, not a change.
            .drop(1)
            .transform {
                logger.d(TAG, LoggingMetaTags.sduiV2) { "$pageKey request changed, rebuilding its nested pages" }
                // transform never emits, so this branch adds no states to the merge. It runs once
                // for each request change after the first value.
                rebuild()
            }

    /**
     * Logs what was put on screen for this page.
     */
    fun onShown(
        shown: SduiPageState,
    ) = when (shown) {
        is SduiPageState.Page -> {
            // Only pages are logged as rendered. Loading is ignored below.
            logger.d(TAG, LoggingMetaTags.sduiV2) {
                "render sdui view for page=$pageKey, isRoot=true"
            }
        }
        is SduiPageState.Failed -> {
            // No throwable here: the cause is logged where the load failed.
            logger.e(TAG, LoggingMetaTags.sduiV2, null) { "nothing to draw for pageKey=$pageKey" }
        }
        SduiPageState.Loading -> Unit
    }

    /**
     * Fetch again.
     */
    fun retry() {
        // Any increase makes combine emit again, and flatMapLatest then cancels the load in
        // progress and starts a new one.
        retries.value += 1
    }

    private companion object {
        /**
         * Log tag used for every message this view model writes.
         */
        const val TAG = "SduiFeed"
    }
}
