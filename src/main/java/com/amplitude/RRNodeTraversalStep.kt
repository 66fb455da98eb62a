/*
 * Renders one child node during hierarchy logging by recursing into the traversal one level
 * deeper.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal

class RRNodeTraversalStep(val depth: Int) : (ViewNode) -> String {
    override fun invoke(node: ViewNode): String =
        SessionReplayInternal.`logRRMobileViewNodeHierarchy$traverseNode`(node, depth + 1)
}
