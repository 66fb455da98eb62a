/*
 * Sets up JSON decoding for server-driven actions and toast styles, along with URL and post-body
 * string helpers. During composition, getLocalActionDependencyProvider copies the current
 * composition locals into a map keyed by class. withLocalDependencies wraps an action with that
 * copy, so the action later has the screen's modal, navigation, resources, snack bar and
 * view-model owner. isAlive and isDestroyed report whether the owner's lifecycle has ended.
 */
package com.weather.corgikit.sdui.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.LocalShouldCloseAllModals
import java.net.URI
import kotlinx.collections.immutable.toPersistentList

private const val isPremiumUrlParam = "isPremium"

/**
 * Built with the provider's no-argument constructor, not from composition locals.
 */
internal val DefaultLocalActionDependencyProvider = LocalActionDependencyProvider()

/**
 * A missing or unknown "_actionType" decodes to the DefaultAction built here instead of failing,
 * so "push" gives Push but "other" gives DefaultAction.
 */
fun actionsAdapterFactory(): JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(Action::class.java, "_actionType")
        .withSubtype(InAppWebView::class.java, "inAppWebView")
        .withSubtype(Push::class.java, "push")
        .withSubtype(DeviceAppSettings::class.java, "deviceAppSettings")
        .withSubtype(ModalAction::class.java, "modal")
        .withSubtype(DismissModalAction::class.java, "dismissModal")
        .withSubtype(ToastAction::class.java, "toast")
        .withSubtype(PopAction::class.java, "pop")
        .withSubtype(DeepLinkAction::class.java, "deeplink")
        .withSubtype(StaticAssetAction::class.java, "staticAssetAction")
        .withSubtype(PurchaseAction::class.java, "purchase")
        .withSubtype(DefaultAction::class.java, "default")
        .withSubtype(SignOutAction::class.java, "signout")
        .withDefaultValue(DefaultAction())

/**
 * Any "_toastType" other than "feedback", or none, decodes to null.
 */
fun toastStyleAdapterFactory(): JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(ToastVariant::class.java, "_toastType")
        .withSubtype(FeedbackToast::class.java, "feedback")
        .withDefaultValue(null)

/**
 * Swaps the trust host of [url] for the host of [overrideHostUrl], if both can be parsed and differ.
 */
fun applyTrustHostOverride(url: String, overrideHostUrl: String): String {
    // A malformed url makes URI throw, and runCatching turns that into null, so the url comes back
    // unchanged.
    val host = runCatching { URI(url).host }.getOrNull()
    if (host != null && host == "trust.service.example") {
        val overrideHost = runCatching { URI(overrideHostUrl).host }.getOrNull()
        if (overrideHost != null && overrideHost != host) {
            return url.replaceFirst(host, overrideHost)
        }
    }
    return url
}

/**
 * The anchor is appended as given, with no separator added: ("a/p", "#x") gives "a/p#x", "a/p#y"
 * is kept, and a null anchor changes nothing.
 */
internal fun getUrlWithAnchorId(url: String, anchor: String?): String {
    if (url.contains("#")) {
        return url
    }
    return url + (anchor ?: "")
}

internal fun removeBackSlashes(postBody: String): String = postBody.replace("\\", "")

/**
 * Every quoted true or false anywhere in the text is changed, so {"on":"true"} becomes
 * {"on":true}.
 */
internal fun removeQuotesFromBooleans(string: String): String =
    string.replace("\"true\"", "true").replace("\"false\"", "false")

fun Map<out NavigationParam, String>.toActionNavigationParams(): ActionNavigationParams =
    ActionNavigationParams(this)

/**
 * Non-LifecycleOwner owners get a null state and always count as alive; for the rest the result
 * recomputes on each lifecycle change.
 */
@Composable
internal fun isAlive(owner: ViewModelStoreOwner?): Boolean {
    val lifecycleState = (owner as? LifecycleOwner)?.lifecycle?.currentStateFlow?.collectAsState()
    // reading the state makes this composition observe lifecycle changes
    lifecycleState?.value
    return !isDestroyed(owner)
}

/**
 * Whether the owner's lifecycle has reached [Lifecycle.State.DESTROYED].
 * Owners without a lifecycle are not considered destroyed.
 */
fun isDestroyed(owner: ViewModelStoreOwner?): Boolean {
    return (owner as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.DESTROYED
}

/**
 * Stores the dependency keyed by its reified type.
 */
private inline fun <reified T> MutableMap<Class<*>, Any?>.putActionDependency(dep: T) =
    put(T::class.java, dep)

/**
 * Must run in composition, since each value is read from its local at that moment. Keys are the
 * declared argument types, not runtime classes, and nulls are stored too.
 */
@Composable
fun getLocalActionDependencyProvider(
    parentViewModelStoreOwner: ViewModelStoreOwner? = LocalViewModelStoreOwner.current,
): LocalActionDependencyProvider {
    return LocalActionDependencyProvider(
        buildMap<Class<*>, Any?> {
            putActionDependency(parentViewModelStoreOwner)
            // A modal that is not a ModalViewModel is stored as null under the ModalViewModel key.
            putActionDependency(LocalModal.current as? ModalViewModel)
            putActionDependency(LocalNavigation.current)
            putActionDependency(LocalResourceProvider.current)
            putActionDependency(LocalAppSnackBar.current)
            putActionDependency(LocalShouldCloseAllModals.current)
        } as Map<Class<*>, Any>,
    )
}

@Composable
fun Action.withLocalDependencies(
    parentViewModelStoreOwner: ViewModelStoreOwner? = LocalViewModelStoreOwner.current,
): Action = ActionWithLocalDependencies(
    this,
    getLocalActionDependencyProvider(
        parentViewModelStoreOwner = parentViewModelStoreOwner,
    ),
)

/**
 * A null list stays null; otherwise order is kept and every action gets dependencies from this
 * composition.
 */
@Composable
fun List<Action>?.withLocalDependencies() =
    this?.map { it.withLocalDependencies() }?.toPersistentList()
