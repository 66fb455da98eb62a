/*
 * Streams a server-driven page definition for a page key from the repository and renders it,
 * showing a skeleton while nothing has arrived yet. AsyncModuleLoader turns each repository
 * emission into an AsyncModuleLoaderResult held in Compose state. SkippableAsyncModuleLoader then
 * chooses what to draw from that result, and a failure is only logged, so nothing is drawn.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.resources.appColors
import com.weather.util.logging.Logger

import org.koin.androidx.compose.get

private const val TAG = "AsyncModuleLoader"

@Composable
fun AsyncModuleLoader(
    id: String,
    modifier: Modifier = Modifier,
    pageKey: String,
    useErrorPageOnFailure: Boolean = false,
    skipSkeleton: Boolean = false,
    alpha: Float = 1.0f,
    logger: Logger = get(),
    repository: SduiRepository = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of AsyncModuleLoader with id=$id" }

    // Typed as the sealed base so that the produceState value can later hold Success or Failed
    // results, not only Loading.
    val loading: AsyncModuleLoaderResult = AsyncModuleLoaderResult.Loading
    // These are read as plain values so that any change recomposes this function and hands
    // produceState new keys, which cancels the running collection and starts a fresh request.
    val refresh = RootRefreshState.state.collectAsState().value
    val modalRefresh = LocalModalStatus.current.refreshUiId.collectAsState().value

    // Reloads the page whenever the page key, the root refresh state or the modal refresh id changes.
    val result = produceState(
        initialValue = loading,
        pageKey, refresh, modalRefresh,
    ) {
        logger.d(TAG, LoggingMetaTags.module) { "requesting new page for $pageKey" }
        // Collection runs until the keys change or the loader leaves composition, and every
        // emission overwrites the state. produceState does not reset to Loading on restart, so the
        // last result stays on screen until the new stream emits.
        repository
            .viewStream(pageKey, NavigationParameters.routeNavigationParam())
            .collect { viewResult ->
                value = viewResult.fold(
                    onSuccess = { AsyncModuleLoaderResult.Success(id, it.pageDefinition) },
                    onFailure = { AsyncModuleLoaderResult.Failed },
                )
            }
    }.value

    SkippableAsyncModuleLoader(modifier, alpha, pageKey, logger, result, skipSkeleton)
}

@Composable
private fun SkippableAsyncModuleLoader(
    modifier: Modifier = Modifier,
    alpha: Float = 1.0f,
    pageKey: String,
    logger: Logger,
    result: AsyncModuleLoaderResult,
    skipSkeleton: Boolean,
) {
    logger.d(TAG, LoggingMetaTags.module) { "SkippableAsyncContents, result=${result}" }
    // With skipSkeleton true, Loading draws nothing, the same as Failed.
    when (result) {
        is AsyncModuleLoaderResult.Loading ->
            if (!skipSkeleton) {
                Skeleton(
                    modifier = modifier.alpha(alpha),
                    key = pageKey,
                    loader = SkeletonViewModel.Loader.BackgroundColorLoader(
                        color = appColors.dove
                    ),
                    type = SkeletonSource(pageKey)
                ) { }
            }
        is AsyncModuleLoaderResult.Failed ->
            logger.e(TAG, LoggingMetaTags.module) { "Unable to fetch page for pageKey=$pageKey" }
        is AsyncModuleLoaderResult.Success -> {
            logger.d(TAG, LoggingMetaTags.module) { "render sdui view for page=$pageKey, with result=$result" }
            Render(result.pageDefinition.ui, modifier, result.pageDefinition)
        }
    }
}
