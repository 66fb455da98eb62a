/*
 * Holds the LandingPageResetGate for as long as a qualifying page node stays in composition. The
 * composable decorate looks for node types with the "Page:" prefix and passes the node's _name, as
 * the route, to shouldPreventBackgroundReset along with LANDING_PAGE_KEYS. When that returns true, it
 * starts a LaunchedEffect keyed on the route. The effect acquires the gate, suspends until
 * cancelled, and then releases it. As a result, each acquire is paired with one release when the
 * page leaves composition or its route changes. The other overrides only delegate to the base
 * class.
 */
package com.weather.corgikit.sdui.hooks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.weather.corgikit.context.LandingPageResetGate
import com.weather.corgikit.sdui.codegen.AbstractSduiHook
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.ui.LANDING_PAGE_KEYS

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Hook that updates the landing page reset gate state.
 *
 * This hook watches for landing page nodes and tells LandingPageResetGate
 * when to allow/prevent resets.
 */
class LandingPageResetHook: AbstractSduiHook<PageDefinition>, KoinComponent {

    companion object {
        /**
         * The check uses startsWith, so it is case-sensitive: a _type of "Page:x" matches, but
         * "page:x" does not.
         */
        private const val PAGE_TYPE_PREFIX = "Page:"
    }

    /**
     * Koin's inject resolves this lazily on first use, so the gate must be registered before the
     * first qualifying page composes.
     */
    private val landingPageResetGate: LandingPageResetGate by inject()

    override fun decorate(modifier: Modifier, definition: SduiNodeDefinition): Modifier {
        return super.decorate(modifier, definition)
    }

    override fun onAfterRender(nodeId: NodeInfo, node: SduiNodeDefinition) {
        super.onAfterRender(nodeId, node)
    }

    override fun onBeforeRender(nodeId: NodeInfo, node: SduiNodeDefinition) {
        super.onBeforeRender(nodeId, node)
    }

    @Composable
    override fun decorate(node: SduiNodeDefinition): SduiNodeDefinition {
        // Check if this is a Page node and if it's a landing page
        if (node._type.startsWith(PAGE_TYPE_PREFIX)) {
            val pageRoute = node._name
            if (shouldPreventBackgroundReset(pageRoute, LANDING_PAGE_KEYS)) {
                // The effect is keyed on the route, so a changed route cancels the running effect
                // and launches a new one.
                LaunchedEffect(pageRoute) {

                    // Acquire a control on the gate (prevent background resets)
                    landingPageResetGate.acquire()
                    try {
                        // Suspends until the effect is cancelled, so the gate stays acquired for
                        // the whole time the page is composed.
                        awaitCancellation()
                    } finally {
                        // Cleanup when this landing page is no longer active
                        withContext(NonCancellable) {
                            landingPageResetGate.release()
                        }
                    }
                }
            }
        }
        // The node is returned unchanged through the base decorate; this hook only adds the side
        // effect.
        return super.decorate(node)
    }

}

/**
 * True for the route of a landing page, whose presence holds off the background reset.
 */
internal fun shouldPreventBackgroundReset(route: String, landingPageKeys: Set<String>): Boolean = route in landingPageKeys
