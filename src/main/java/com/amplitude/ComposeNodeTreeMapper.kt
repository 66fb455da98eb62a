/*
 * Maps one Compose layout node into a session-replay view node and returns the child work items to
 * visit next. toNodeAndChildren reads the layout info and its modifier chain, and from them
 * derives bounds, scroll, alpha, the mask handler and the keyboard type. It attaches the new node
 * to its parent, then returns either no children, an interop view action, or one HierarchyNode per
 * child carrying the inherited offset and keyboard type. Per-layout modifier hash lists are kept
 * in the options cache, and compositions are cached by node id in the view cache, so an unchanged
 * tree does not rebuild its drawing data. Internal Compose types are read directly where
 * accessible and through reflection otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.amplitude

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifier
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.InteroperableComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.SemanticsModifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.KeyboardType
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.common.Logger
import java.util.concurrent.CancellationException

/**
 * Holds the logger, the view cache that supplies stable ids, the privacy config and the
 * composition cache, and the options object whose modifierHashes map remembers each layout's last
 * modifier hashes between calls.
 */
class ComposeNodeTreeMapper(
    val logger: DelegatingLogger,
    val viewCache: ViewCache,
    val nodeCache: SessionReplayOptions
) {
    /**
     * Called once per visited hierarchy node. The returned child list is what the caller walks
     * next, so an empty list stops descent below this node.
     */
    fun toNodeAndChildren(hierarchyNode: HierarchyNode): NodeAndChildren {
        val layoutInfo = hierarchyNode.layoutInfo

        // Skip nodes that are not attached or placed
        if (!layoutInfo.isAttached || !layoutInfo.isPlaced || layoutInfo.width <= 0 || layoutInfo.height <= 0) {
            // Detached, unplaced or zero-sized layouts produce nothing and are never added to the
            // parent, so their whole subtree is dropped.
            return EmptyNodeResult
        }

        // Ids are keyed by the identity hash of the layout info, so the same layout keeps its id
        // across passes, and a layout not seen before draws a fresh id.
        val id = viewCache.idsByIdentity.value.getOrPut(System.identityHashCode(layoutInfo)) {
            IdGenerator.nextId()
        }
        val parent = hierarchyNode.node
        val modifiers = layoutInfo.modifierInfo
        val rect = layoutInfo.coordinates.boundsInParent()
        // Falls back to the layout's own rect when the modifier list is empty.
        val potentialRect = modifiers.firstOrNull()?.coordinates?.boundsInParent() ?: rect

        // This is the layout's position relative to the first modifier's bounds. For example, a
        // layout at (20,30) inside modifier bounds at (10,10) gives (10,20). The offset is handed
        // to every child HierarchyNode.
        val xToLeftCornerOnScreen = rect.topLeft.x - potentialRect.topLeft.x
        val yToLeftCornerOnScreen = rect.topLeft.y - potentialRect.topLeft.y
        val offset = Offset(xToLeftCornerOnScreen, yToLeftCornerOnScreen)
        // The screen position is the outer rect shifted by the offset accumulated from the
        // ancestors in the hierarchy node.
        val rectInScreenCoordinates =
            (if (modifiers.isNotEmpty()) potentialRect else rect).translate(hierarchyNode.offset)

        // Stays unknown unless a layoutId modifier supplies a String value. It becomes the node's
        // viewClassName.
        var layoutId = "unknown"
        var maskLevel: String? = null
        var scrollX = 0
        var scrollY = 0
        var alpha = parent.alpha
        var containsTextElement = false
        var type: KeyboardType? = null

        // Collect modifier information with lightweight data
        val modifierInfoList = modifiers.map { modifierInfo ->
            val modifier = modifierInfo.modifier
            val inspectableValue = modifier as? InspectableValue
            val identityHash = modifier.hashCode()

            // Only the first mask modifier in chain order sets the mask level, and later ones are
            // ignored.
            if (maskLevel == null && modifier is MaskModifierElement) {
                maskLevel = modifier.mode
            }

            var graphicsLayer: GraphicsLayerScope? = null
            if (inspectableValue != null) {
                when (inspectableValue.nameFallback) {
                    "layoutId" -> {
                        layoutId = inspectableValue.valueOverride as? String ?: "unknown"
                    }
                    "graphicsLayer" -> {
                        val elements = collectElements(inspectableValue)
                        // When the graphicsLayer modifier carries a block lambda, running it on a
                        // fresh scope yields the values it sets. Otherwise the scope is filled
                        // from the alpha and translation elements, defaulting to 1 and 0.
                        val block = elements["block"] as? (GraphicsLayerScope.() -> Unit)
                        if (block != null) {
                            graphicsLayer = GraphicsLayerScope().apply(block)
                        } else {
                            graphicsLayer = GraphicsLayerScope().apply {
                                // Apply properties from elements map (if any)
                                this.alpha = elements["alpha"] as? Float ?: 1f
                                translationX = elements["translationX"] as? Float ?: 0f
                                translationY = elements["translationY"] as? Float ?: 0f
                            }
                        }
                    }
                    "scroll", "layoutInScroll" -> {
                        val elements = collectElements(inspectableValue)
                        // A missing isVertical element counts as horizontal, so the scroll value
                        // goes to scrollX. A missing state leaves both scroll values at 0.
                        val vertical = elements["isVertical"] as? Boolean ?: false
                        val scrollState = elements["state"] as? ScrollState
                        scrollState?.let {
                            if (vertical) {
                                scrollY = it.value
                            } else {
                                scrollX = it.value
                            }
                        }
                    }
                    "semantics" -> {
                        // Editable text is marked Unspecified only when no keyboard type has been
                        // set yet, so a type taken from an earlier text-field modifier is kept.
                        if(type == null){
                            val semConf = (inspectableValue as? SemanticsModifier)?.semanticsConfiguration
                            if(semConf != null && semConf.getOrNull(SemanticsProperties.EditableText) != null){
                                type = KeyboardType.Unspecified
                            }
                        }
                    }
                    "TextStringSimpleElement" -> {
                        // Flags text content on this node, which changes the masking outcome
                        // below.
                        graphicsLayer = null
                        containsTextElement = true
                    }
                    "CoreTextFieldSemanticsModifier" -> {
                        // The IME options assign the keyboard type unconditionally, overriding an
                        // Unspecified type set earlier by a semantics modifier.
                        val imeOpt = (modifierInfo.modifier as? CoreTextFieldSemanticsModifier)?.imeOptions
                        if(imeOpt != null){
                            type = imeOpt.keyboardType
                        }else{
                            logger.delegate?.warn("Unable to extract ImeOptions from CoreTextFieldSemanticsModifier")
                        }
                    }
                }
            }
            ModifierData(
                modifierInfo = modifierInfo,
                identityHash = identityHash,
                inspectableValue = inspectableValue,
                graphicsLayerScope = graphicsLayer
            )
        }

        // The node alpha is the starting value multiplied by each graphics layer's alpha. For
        // example, a start of 1 with layers of 0.5 and 0.5 gives 0.25.
        modifierInfoList.forEach { modifier ->
            modifier.graphicsLayerScope?.let { alpha *= it.alpha }
        }

        // A mask modifier on this node takes precedence over the handler inherited from the
        // parent, and the amp-block handler marks the node as blocked.
        val unsupportedHandler = maskLevel ?: parent.handler
        val isBlock = unsupportedHandler == "amp-block"

        // Only layouts that host an Android view expose one here.
        val interopView = (layoutInfo as? InteroperableComposeUiNode)?.interopView

        val currentNode = ViewNode(
            id = id,
            viewClassName = layoutId,
            x = rectInScreenCoordinates.left.toInt(),
            y = rectInScreenCoordinates.top.toInt(),
            width = rectInScreenCoordinates.width.toInt(),
            height = rectInScreenCoordinates.height.toInt(),
            scrollX = scrollX,
            scrollY = scrollY,
            alpha = alpha,
            handler = unsupportedHandler,
            isBlock = isBlock,
            rotation = parent.rotation,
        )
        // The node is attached before any early return, so default-styled and interop nodes still
        // appear under their parent.
        parent.addChildNode(currentNode)

        // Do not traverse children if the current node is styled by its default UI implementation
        if (currentNode.isDefaultStyled) {
           return Pair(currentNode, listOf())
        }

        // The embedded Android view is returned as the only child action, so it is processed in
        // place of any Compose children.
        if (interopView != null){
            return Pair(currentNode, listOf(ViewHolderAction(interopView, currentNode)))
        }

        // Collect keys from the current modifiers
        val currentModifierHashes = modifierInfoList.map { it.identityHash }

        // Get previous keys from the nodeCache (or empty list if absent)
        val previousModifierHashes = nodeCache.modifierHashes
            .getOrPut(layoutInfo) { emptyList() }

        // Check if the modifier keys have changed
        val modifiersChanged = previousModifierHashes != currentModifierHashes
        // Logs at most once, at the first index where the previous list differs from the current
        // one or the current list has run out.
        if (modifiersChanged && logger.isEnabled(Logger.LogMode.DEBUG)) {
            for (index in previousModifierHashes.indices) {
                if (index >= currentModifierHashes.size || previousModifierHashes[index] != currentModifierHashes[index]) {
                    logger.debug(
                        "Modifier hash changed for node: $id, " +
                            "layoutInfo: $layoutInfo, modifiers: ${modifiers.map { it.modifier }} "
                    )
                    break
                }
            }
        }
        if (modifiersChanged) {
            // Stores the new list so the next pass compares against it. modifiersChanged also
            // forces the cached composition to be rebuilt below.
            nodeCache.modifierHashes[layoutInfo] = currentModifierHashes
        }

        // Read the first node of the layout node's modifier chain via reflection
        val nodeChain = try {
            // A reflection failure yields null rather than aborting the mapping, while
            // cancellation is rethrown so it still propagates.
            layoutNodeNodesField.value?.get(layoutInfo)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            null
        }
        val innerNodeInfo = if (nodeChain != null) {
            try {
                nodeChainHeadField.value?.get(nodeChain) as? Modifier.Node
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                null
            }
        } else {
            null
        }

        // Walks the modifier node chain from its head, using ModifierNodeReader as the next-node
        // function until it returns null. A null head gives an empty list.
        val modifierNodes: List<Modifier.Node> =
            generateSequence(innerNodeInfo, ModifierNodeReader).toList()

        // Build the list of ModifierData with the associated draw node
        val drawModifiers = mutableListOf<ModifierDrawData>()
        var hasDrawingModifier = false

        val modifierIterator = modifierInfoList.iterator()
        val nodeIterator = modifierNodes.iterator()

        // Iterate through pairs
        val size = minOf(modifierInfoList.size, modifierNodes.size)
        for (i in 0 until size) {
            val modifierInfo = modifierIterator.next()
            val node = nodeIterator.next()

            val drawNode = findDrawModifierNode(node)
            if (drawNode != null) {
                hasDrawingModifier = true
            }
            drawModifiers.add(
                ModifierDrawData(
                    modifierInfoList = modifierInfo,
                    drawingNode = drawNode
                )
            )
        }

        // If no modifier on this node set a keyboard type, the type inherited from the parent
        // hierarchy node applies, and it is passed on to the children.
        if (type == null) {
            type = hierarchyNode.type
        }

        if (hasDrawingModifier) {
            // Explicit amp-unmask or amp-mask handlers decide directly; otherwise the configured
            // level decides and a null level masks nothing. Under MEDIUM, a text field typed Text
            // with no text element is masked, while a plain text composable with no keyboard type
            // is not. Under CONSERVATIVE, both are masked.
            val maskChildren =
                 if (unsupportedHandler == "amp-unmask")
                    false
                else if (unsupportedHandler == "amp-mask")
                    true
                else {
                    when (viewCache.privacyConfig.maskLevel){
                        null -> false
                        MaskLevel.LIGHT -> {
                            (type == KeyboardType.Phone ||
                                type == KeyboardType.Password ||
                                type == KeyboardType.NumberPassword ||
                                type == KeyboardType.Email) && !containsTextElement
                        }
                        MaskLevel.MEDIUM -> {
                            type != null && !containsTextElement
                        }
                        MaskLevel.CONSERVATIVE -> {
                            type != null || containsTextElement
                        }
                    }
                }

            val compositionData =
                CompositionData(
                    viewClassName = currentNode.viewClassName,
                    viewWidth = currentNode.clipWidth,
                    viewHeight = currentNode.clipHeight,
                    density = layoutInfo.density,
                    layoutDirection = layoutInfo.layoutDirection,
                    topLeft = potentialRect.topLeft,
                    drawModifierInfo = drawModifiers,
                    alpha = alpha,
                    maskChildren = maskChildren
                )

            // Reuse the cached composition while its size and modifiers are unchanged
            var composition = viewCache.compositions[currentNode.id] as? CachedComposition
            // A missing entry, or one of another type, also triggers a rebuild, because the as?
            // cast yields null.
            if (composition == null ||
                composition.viewWidth != currentNode.clipWidth ||
                composition.viewHeight != currentNode.clipHeight ||
                modifiersChanged
            ) {
                composition = CachedComposition(compositionData, viewCache.logger)
                viewCache.compositions.put(currentNode.id, composition)
            }
            // Only nodes with at least one drawing modifier receive a composition here.
            currentNode.bitmapRendering.composition = composition
        }

        // Children come from the z-sorted list, so child order follows Compose's z order, and
        // depth is passed on unchanged. If the cast or the access throws, the raw children vector
        // is read by reflection instead, and a failure there gives no children.
        return try {
            Pair(
                currentNode,
                (layoutInfo as LayoutNode).zSortedChildren.asMutableList()
                    .map { HierarchyNode(it, currentNode, hierarchyNode.depth, offset, type) }
            )
        } catch (e : Throwable) {
            val children = try {
                layoutNodeChildrenField.value?.get(layoutInfo) as? MutableVector<*>
            } catch (e1: Throwable) {
                if (e1 is CancellationException) throw e1
                null
            }
            Pair(
                currentNode,
                children?.asMutableList()
                    ?.map { HierarchyNode(it as LayoutInfo, currentNode, hierarchyNode.depth, offset, type) }
                    ?: emptyList()
            )
        }
    }

    companion object {

        /**
         * Simple class names of draw nodes that never count as drawing modifiers.
         */
        @JvmField
        val ignoredNodeNames = setOf(
            "SharedBoundsNode",
            "HazeEffectNode",
            "HazeSourceNode",
            "MarqueeModifierNode"
        )

        // Finds the draw node of a modifier node, unwrapping delegating nodes
        @JvmStatic
        fun findDrawModifierNode(node: Modifier.Node?): DrawModifierNode? {
            // Delegating nodes are unwrapped recursively until a draw node is found, or a node
            // that is neither a draw node nor delegating is reached, which gives null.
            return when (node) {
                is DrawModifierNode -> {
                    // Filtering is done by the simple class name of node.node, the node's own
                    // reference.
                    val simpleName = node.node.javaClass.simpleName
                    if (ignoredNodeNames.contains(simpleName)) {
                        null
                    } else if (simpleName == "BackwardsCompatNode") {
                        // kindSet is read directly, and through reflection if the direct read
                        // throws. A failure in both gives null, which excludes the node.
                        val kindSet: Int? = try {
                            node.node.kindSet
                        } catch (e: Throwable) {
                            try {
                                kindSetField.value?.get(node.node) as? Int
                            } catch (e1: Throwable) {
                                if (e1 is CancellationException) throw e1
                                null
                            }
                        }
                        // Compat nodes count only when their kind set is exactly 4
                        if (kindSet == null || kindSet != 4) null else node
                    } else {
                        node
                    }
                }

                is DelegatingNode -> {
                    // The delegate is read directly, and through reflection if that throws. A null
                    // delegate ends the search with null.
                    val innerNode = try {
                        node.delegate
                    } catch (e: Throwable) {
                        try {
                            delegateField.value?.get(node) as? Modifier.Node
                        } catch (e1: Throwable) {
                            if (e1 is CancellationException) throw e1
                            null
                        }
                    }
                    innerNode?.let {
                        findDrawModifierNode(innerNode)
                    }
                }

                else -> null
            }
        }
    }

    // Helper function to collect properties of inspectable elements
    private fun collectElements(inspectableValue: InspectableValue): Map<String, Any?> {
        // A later element with the same name overwrites an earlier one. Values may be null, and
        // the callers' safe casts turn nulls and wrong types into their defaults.
        val properties = mutableMapOf<String, Any?>()
        inspectableValue.inspectableElements.forEach { element ->
            val propertyName = element.name
            val propertyValue = element.value
            properties[propertyName] = propertyValue
        }
        return properties
    }
}
