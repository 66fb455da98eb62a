package com.weather.corgikit.viewmodel

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.util.logging.Logger
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

const val tag = "SduiViewModel"

val LocalPostIndexId = staticCompositionLocalOf { "" }

val metaTag = listOf(tag)

/**
 * Provides a fresh [DisposableViewModelOwner] to [content], recreated whenever [key] or the asset data changes.
 */
@Composable
fun DisposableViewModelTree(
    key: Any? = null,
    content: @Composable (ViewModelStoreOwner) -> Unit,
) {
    val staticAssetsRepository: StaticAssetsRepository = koinInject()
    val assetData = staticAssetsRepository.getAssetData()

    // New asset data gives a fresh owner, so view models are rebuilt with empty state.
    val owner = remember(key, assetData) { DisposableViewModelOwner() }

    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
        DisposableEffect(owner) {
            onDispose {
                owner.onDispose()
            }
        }
        content(owner)
    }
}

/**
 * Provides [viewModelStoreOwner] (or a new [DisposableViewModelOwner]) to [content], optionally clearing
 * its view models when the tree leaves the composition.
 */
@Composable
fun DisposableViewModelTree(
    key: Any? = null,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
    clearOnDispose: Boolean = true,
    content: @Composable (ViewModelStoreOwner) -> Unit,
) {
    // The passed owner is captured only when key changes; a different owner with the same key is
    // ignored.
    val owner = remember(key) { viewModelStoreOwner ?: DisposableViewModelOwner() }

    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
        DisposableEffect(key) {
            onDispose {
                // When false, view models outlive this tree.
                if (clearOnDispose) {
                    owner.viewModelStore.clear()
                }
            }
        }
        content(owner)
    }
}

/**
 * ViewModel for rendering SDUI components
 */
@Suppress("UNCHECKED_CAST")
@Composable
inline fun <reified ViewModelType : SduiViewModel<*>> sduiViewModel(
    data: SduiViewModelData,
    key: Any? = null,
): ViewModelType {
    val logger: Logger = koinInject()
    val staticAssetsRepository: StaticAssetsRepository = koinInject()

    val postIndexId = LocalPostIndexId.current
    // Keys the instance in the store by component id, view model type, post index and key, so each
    // combination gets its own view model. For example, id "a", type Foo, post index "3" and no
    // key give "a-Foo-3-null".
    val logKey = "${data.id}-${ViewModelType::class.simpleName}-$postIndexId-$key"

    val viewModel: ViewModelType = koinViewModel(key = logKey) {
        parametersOf(data)
    }
    val assetData = staticAssetsRepository.getAssetData()

    // Reruns when the view model, data, asset data or post index changes. onCleanup runs before each
    // rerun and when leaving the composition.
    DisposableEffect(viewModel, data, assetData, postIndexId) {
        // Checks the filters first so the message is built only when some adapter accepts debug
        // output.
        if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
            val message = "DisposableEffect for key=$data"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(tag, metaTag)) {
                    adapter.d(tag, metaTag.distinct(), message)
                }
            }
        }
        // Data is stored before the change callback runs.
        (viewModel as SduiViewModel<SduiViewModelData>).data = data
        (viewModel as SduiViewModel<SduiViewModelData>).onDataChanged(data)

        onDispose {
            if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
                val message = "onDispose for key=$data"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(tag, metaTag)) {
                        adapter.d(tag, metaTag.distinct(), message)
                    }
                }
            }
            viewModel.onCleanup()
        }
    }

    return viewModel
}

/**
 * Returns a singleton instance of a view model for the current ComponentActivity lifecycle
 * @param parameters a list of parameters to pass to this ViewModel's constructor if necessary
 */
@Composable
inline fun <reified ViewModelType : ViewModel> singleViewModel(vararg parameters: Any?): ViewModelType {
    // Throws ClassCastException unless the context is a ComponentActivity. Scoping to the activity
    // shares one instance for its lifetime.
    val context = LocalContext.current as ComponentActivity
    return koinViewModel(viewModelStoreOwner = context) { parametersOf(*parameters) }
}

/**
 * The static assets currently loaded, read as state, so a composable keyed on it starts over when
 * new assets arrive.
 */
@Composable
@PublishedApi
internal fun StaticAssetsRepository.getAssetData(): Any? = all.collectAsState().value
