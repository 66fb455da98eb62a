/*
 * Opens a server-driven modal that loads a page by key and shows it in a sheet. When invoked, the
 * action lets page-key interceptors take over first, then merges its own context with the
 * navigation parameters, resolves a size variant and hands a composable content lambda to a modal
 * view model. That lambda checks the captured scope owner and provides the close-all-modals flag.
 * It then loads the page through AsyncModuleLoader, using a bottom-padding override from the
 * navigation parameters when one is present.
 */
package com.weather.corgikit.sdui.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.squareup.moshi.JsonClass
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKeyInterceptors
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.view.AsyncModuleLoader
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalShouldCloseAllModals
import com.weather.resources.LightColors
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.uuid.UUIDProvider
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Moshi builds the JSON adapter from the constructor fields, while the Koin-injected properties
 * below are resolved lazily on first access and are not part of the JSON.
 */
@JsonClass(generateAdapter = true)
data class ModalAction(
    override val _actionType: String,
    val pageKey: String,
    val context: ImmutableMap<String, String>? = persistentMapOf(),
    val backgroundColor: String?,
    val sizeVariant: String?,
) : Action(), KoinComponent {
    val uuid: UUIDProvider by inject()
    val resourceProvider: ResourceProvider by inject()
    val logger: Logger by inject()
    val pageKeyInterceptors: PageKeyInterceptors by inject()

    companion object {
        private const val TAG = "ModalAction"
    }

    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        // Let the interceptors handle the page key first
        if (pageKeyInterceptors.intercept(pageKey)) {
            return
        }

        // Cascade flag from dependencies
        val shouldCloseAllModals = localDependencyProvider.dependencies[Boolean::class.javaObjectType] as Boolean? ?: false

        val navigation = LoggingMetaTags.navigation
        // The message is built only when at least one adapter accepts debug output for this tag
        // and metadata.
        if (logger.adapters.any { it.filter.d(TAG, navigation) }) {
            val message =
                "Modal action invoked: pageKey=$pageKey, sizeVariant=$sizeVariant, shouldCloseAllModals=$shouldCloseAllModals"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, navigation)) {
                    adapter.d(TAG, navigation.distinct(), message)
                }
            }
        }

        // Set context (with validation)
        val globalContext = localDependencyProvider.dependencies[ActionNavigationParams::class.java] as ActionNavigationParams?
        val allValidContexts = LocalNavigationParam.values().toList() + DynamicContextParam.values().toList()
        val validContext = context?.entries?.mapNotNull { (key, value) ->
            val enumEntry = allValidContexts.firstOrNull { (it as EnumConverter<*>).key == key }
            enumEntry?.let { it to value }
        }?.toMap() ?: mapOf()

        val navigationParameters = (globalContext?.navigationParam) ?: mapOf<com.weather.corgikit.context.NavigationParam, String>()
        // On the right of the map plus, navigation parameters win on shared keys, so a context
        // {"x": "1"} merged with a navigation param for the same entry set to "2" yields "2".
        val finalEnumConverterContext = validContext + navigationParameters
        // The merged parameters are set before the modal is shown, and renderModalSheet later
        // reads ModalBottomPadding back from them.
        NavigationParameters.set(finalEnumConverterContext)

        // A view model supplied by the caller's dependencies takes precedence over the
        // application-wide ApplicationModal from Koin.
        val modalViewModel = (localDependencyProvider.dependencies[ModalViewModel::class.java] as ModalViewModel?) ?: get<ApplicationModal>()

        // Case-insensitive key lookup, falling back to the enum's default
        val resolvedSizeVariant = SizeVariant.values().firstOrNull {
            // Both sides are lowercased with Locale.ROOT, so "fullscreen" matches FullScreen. A
            // null or unknown value such as "Huge" matches nothing and falls back to the default,
            // Wrap.
            it.key.lowercase(Locale.ROOT) == sizeVariant?.lowercase(Locale.ROOT)
        } ?: SizeVariant.values().first().default
        val mappedVariant = resolvedSizeVariant.modalVariant

        if (shouldCloseAllModals) {
            val closeNavigation = LoggingMetaTags.navigation
            if (logger.adapters.any { it.filter.d(TAG, closeNavigation) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, closeNavigation)) {
                        adapter.d(TAG, closeNavigation.distinct(), "Propagating shouldCloseAllModals=true to modal content")
                    }
                }
            }
        }

        // Resolve size and capture owner before showing the modal
        val isFullScreen = mappedVariant == ModalVariant.FullScreen || mappedVariant is ModalVariant.FullScreen
        // The owner is read once here and captured by the content lambda, so every later
        // composition of the content checks the same owner.
        val scopeOwner = localDependencyProvider.dependencies[ViewModelStoreOwner::class.java]
            as ViewModelStoreOwner?

        modalViewModel.show(
            variant = mappedVariant,
            backgroundColor = resourceProvider.color(backgroundColor, LightColors.dove),
            viewModelStoreOwner = scopeOwner,
            sheetContent = {
                showModalContent(scopeOwner, shouldCloseAllModals, isFullScreen, this@ModalAction, it)
            }
        )
    }

    @Composable
    private fun showModalContent(
        scopeOwner: ViewModelStoreOwner?,
        shouldCloseAllModals: Boolean,
        isFullScreen: Boolean,
        action: ModalAction,
        modal: Modal,
    ) {
        // The dismissal runs from a LaunchedEffect rather than directly during composition, and
        // nothing else is rendered in that case.
        if (!isAlive(scopeOwner)) {
            LaunchedEffect(Unit) { modal.dismiss() }
            return
        }
        // The flag is provided to everything composed inside the modal content.
        CompositionLocalProvider(LocalShouldCloseAllModals provides shouldCloseAllModals) {
            renderModalSheet(isFullScreen, action)
        }
    }

    @Composable
    private fun renderModalSheet(
        isFullScreen: Boolean,
        action: ModalAction,
    ) {
        // The padding is stored as a string and parsed as a float in dp, so "24" becomes 24.dp. A
        // missing or non-numeric value gives null and takes the renderModalLoader branch.
        val rawValue = NavigationParameters.routeNavigationParam()[LocalNavigationParam.ModalBottomPadding] as String?
        val modalBottomPadding = rawValue?.toFloatOrNull()?.dp
        val corner = if (isFullScreen) 0.dp else LocalModalDecorations.current.cornerRoundness

        if (modalBottomPadding != null) {
            val currentPageLayoutInfo = LocalPageLayoutInfo.current
            // Keying remember on the padding keeps the same lambda instance across recompositions
            // until the padding value changes.
            val bottomPadding = remember(modalBottomPadding) { { modalBottomPadding } }
            // Only the bottom inset is replaced, and the other layout fields come from the
            // enclosing LocalPageLayoutInfo.
            val pageLayoutInfo = currentPageLayoutInfo.copy(bottomProvider = bottomPadding)
            CompositionLocalProvider(
                LocalPageLayoutInfo provides pageLayoutInfo
            ) {
                ModalSheet(action, corner)
            }
        } else {
            renderModalLoader(action, corner)
        }
    }

    @Composable
    private fun ModalSheet(
        action: ModalAction,
        corner: Dp,
    ) {
        // The raw sizeVariant string is passed here, not the resolved enum.
        val sizeFraction = action.wrapLoaderFractionOrFull(action.sizeVariant)
        val decorations = LocalModalDecorations.current
        AsyncModuleLoader(
            id = TAG,
            modifier = Modifier.padding(top = corner)
                .background(decorations.backgroundColor, decorations.shelfShape)
                .fillMaxHeight(sizeFraction),
            pageKey = action.pageKey,
        )
    }

    @Composable
    private fun renderModalLoader(
        action: ModalAction,
        corner: Dp,
    ) {
        val sizeFraction = action.wrapLoaderFractionOrFull(action.sizeVariant)
        val decorations = LocalModalDecorations.current
        AsyncModuleLoader(
            id = TAG,
            modifier = Modifier.padding(top = corner)
                .background(decorations.backgroundColor, decorations.shelfShape)
                .fillMaxHeight(sizeFraction),
            pageKey = action.pageKey,
        )
    }

    /** Loader size fraction: 0.3 for Wrap, full height otherwise. */
    private fun wrapLoaderFractionOrFull(sizeVariant: String?): Float = when {
        // This compares against the raw string, so "WRAP" gives 0.3f. A null sizeVariant gives 1f
        // even though invoke resolves it to the Wrap variant.
        sizeVariant.equals(SizeVariant.Wrap.key, ignoreCase = true) -> 0.3f
        else -> 1f // full height
    }

    /**
     * Maps each server key to a ModalVariant, and each key is spelled the same as its entry name.
     */
    enum class SizeVariant(override val key: String, val modalVariant: ModalVariant): EnumConverter<SizeVariant> {
        Wrap("Wrap", ModalVariant.Wrap),
        Swap("Swap", ModalVariant.Swap),
        Closed("Closed", ModalVariant.Closed),
        FullStack("FullStack", ModalVariant.FullStack),
        FullNonStack("FullNonStack", ModalVariant.FullNonStack),
        FullScreen("FullScreen", ModalVariant.FullScreen);

        /**
         * toString returns the key, so the entry prints as the same text the server sends.
         */
        override fun toString(): String = key
        /**
         * Wrap is the fallback when no key matches in invoke.
         */
        override val default: SizeVariant
            get() = Wrap
    }
}
