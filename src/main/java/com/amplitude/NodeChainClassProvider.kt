/*
 * Resolves Compose's NodeChain class by name, throwing ClassNotFoundException if it is absent.
 */
package com.amplitude

object NodeChainClassProvider : () -> Class<*> {
    override fun invoke(): Class<*> = Class.forName("androidx.compose.ui.node.NodeChain")
}
