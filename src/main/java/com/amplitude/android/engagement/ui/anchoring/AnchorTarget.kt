/*
 * Gives Compose elements a string tag and finds the on-screen dp rectangles of Views or Compose
 * nodes whose tag matches a selector. The amplitudeView modifier writes the tag into semantics and
 * registers a trigger action while it is in composition. It also reports each layout pass to the
 * engagement object and reports each tap on the tagged element. Activity.findViewsWithSelector
 * walks the View tree from the content root on the main thread and descends into the semantics
 * tree of each AndroidComposeView. When that walk finds nothing, it looks up the tag on the decor
 * view instead.
 */
package com.amplitude.android.engagement.ui.anchoring

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.semantics
import androidx.core.view.children
import com.amplitude.android.engagement.AmplitudeEngagement
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.util.withDensity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the tag read back by getAmplitudeId; a node matches only if its own semantics config
 * holds this key.
 */
private val AmplitudeViewTagKey = SemanticsPropertyKey<String>("AmplitudeViewTagKey")
var SemanticsPropertyReceiver.amplitudeViewTagProperty by AmplitudeViewTagKey

internal fun Modifier.amplitudeView(
    engagement: AmplitudeEngagement,
    tag: String?,
    onTrigger: (() -> Unit)?,
): Modifier = composed {
    if (tag != null && onTrigger != null) {
        // Register action for triggering
        val latestOnTrigger = rememberUpdatedState<() -> Unit>(onTrigger)
        // Keyed on tag, so a new tag removes the old registration and adds a new one. A new
        // onTrigger lambda alone does not re-register, since the registered closure reads the
        // latest value through rememberUpdatedState.
        DisposableEffect(tag) {
            AnchorActionRegistry.register(tag) { latestOnTrigger.value() }
            onDispose {
                AnchorActionRegistry.remove(tag)
            }
        }
    }

    this
        .semantics { if (tag != null) amplitudeViewTagProperty = tag }
        .onGloballyPositioned {
            engagement.publishViewHierarchyMutation()
            // Anchored nudges reposition on every layout pass.
            engagement.repositionPinNudges()
        }
        .pointerInput(tag) {
            // PointerEventPass.Initial is the "tunnel" pass — events flow
            // parent-before-child, so this fires before any `clickable()`
            // descendant marks the event consumed in Main/Final.
            if (tag == null) return@pointerInput
            // Once per gesture: after the first down, the loop ends on the first event where any
            // pointer lifts, even if a child consumed it. The callback therefore fires at most
            // once per gesture, and only if it is non-null at that moment.
            awaitEachGesture {
                awaitFirstDown(pass = PointerEventPass.Initial)
                while (true) {
                    val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                    if (event.changes.any { it.changedToUpIgnoreConsumed() }) {
                        AmplitudeEngagementImpl.elementTapDetector.elementTapCallback
                            ?.invoke(tag)
                        break
                    }
                }
            }
        }
}

/**
 * A View matches when its tag or its content description equals the selector exactly.
 */
private fun evaluateMatch(
    view: View,
    selector: String,
): Boolean =
    (view.tag != null && view.tag == selector) || (view.contentDescription != null && view.contentDescription == selector)

/**
 * Collects children before the node itself, so descendant matches come first in the returned list.
 */
private fun findViewsWithSelector(
    node: SemanticsNode,
    context: Context,
    screenBounds: Rect,
    selector: String,
): List<Rect> {
    val matches = mutableListOf<Rect>()

    for (child in node.children) {
        matches += findViewsWithSelector(
            node = child,
            context = context,
            screenBounds = screenBounds,
            selector = selector,
        )
    }

    if (evaluateMatch(node, selector)) {
        // Builds the rectangle in window pixels from the node's position and size, then converts
        // it to dp. For example, x = 10.7 with width 100 gives left 10 and right 110 before
        // conversion.
        val rect = context.withDensity {
            Rect(
                node.positionInWindow.x.toInt(),
                node.positionInWindow.y.toInt(),
                node.positionInWindow.x.toInt() + node.size.width,
                node.positionInWindow.y.toInt() + node.size.height,
            ).toDp()
        }
        matches += rect
    }

    return matches
}

private fun getAmplitudeId(node: SemanticsNode) = node.config.getOrNull(AmplitudeViewTagKey)
private fun evaluateMatch(
    node: SemanticsNode,
    selector: String,
) = getAmplitudeId(node) != null && getAmplitudeId(node) == selector

/**
 * Switches to Dispatchers.Main because reading View and semantics state belongs on the UI thread;
 * every rectangle returned is in dp.
 */
suspend fun Activity.findViewsWithSelector(selector: String): List<Rect> = withContext(Dispatchers.Main) {
    val rootView = findViewById<ViewGroup>(android.R.id.content)
    // The return value of getGlobalVisibleRect is ignored; the rectangle is used only to prune
    // views that don't overlap the content root.
    val visibleScreenBounds = Rect().let {
        rootView.getGlobalVisibleRect(it)
        it
    }
    val boundsList = findViewsWithSelector(
        rootView,
        applicationContext,
        visibleScreenBounds,
        selector,
    )
    // Runs only when the main walk found nothing. It searches the whole decor view by tag alone,
    // not by content description, and returns at most one rectangle.
    if (boundsList.isEmpty()) {
        // why is popup view not a part of contentRootView hierarchy?
        window.decorView.findViewWithTag<View>(selector)?.let { view ->
            if (view.visibility == View.VISIBLE) {
                val rect = Rect()
                val isVisible = view.getGlobalVisibleRect(rect)
                if (isVisible) return@withContext listOf(withDensity {
                    rect.toDp()
                })
            }
        }
    }
    return@withContext boundsList
}

private fun findViewsWithSelector(
    view: View,
    context: Context,
    screenBounds: Rect,
    selector: String,
): List<Rect> {
    val matches = mutableListOf<Rect>()
    val visibleRect = Rect()
    // A view that is not visible or does not overlap the root bounds is skipped together with its
    // whole subtree; otherwise its own match comes before its children's.
    if (view.getGlobalVisibleRect(visibleRect) && Rect.intersects(visibleRect, screenBounds)) {
        // View tag or content description
        if (evaluateMatch(view, selector)) {
            matches += view.withDensity { visibleRect.toDp() }
        }

        // View
        if (view is ViewGroup) {
            for (child in view.children) {
                // Children with isShown false are skipped entirely, so nothing beneath a hidden
                // child is reported.
                if (child.isShown) {
                    matches += findViewsWithSelector(
                        view = child,
                        context = context,
                        screenBounds = screenBounds,
                        selector = selector,
                    )
                }
            }
        }

        // enter compose hierarchy
        if (view::class.java.name == "androidx.compose.ui.platform.AndroidComposeView") {
            AmplitudeEngagementImpl.logger.debug("Entering Compose view hierarchy for ${view::class.java.simpleName}")

            // loop semantics owner
            try {
                // Reads the semanticsOwner field by reflection. Any exception, such as a missing
                // field or a failed cast, is logged and skips only this Compose subtree, keeping
                // the matches already found.
                val semanticsField = AndroidComposeView::class.java.getDeclaredField("semanticsOwner")
                semanticsField.isAccessible = true
                val semanticsOwner = semanticsField.get(view) as SemanticsOwner
                val rootNode = semanticsOwner.rootSemanticsNode
                matches += findViewsWithSelector(
                    node = rootNode,
                    context = context,
                    screenBounds = screenBounds,
                    selector = selector,
                )
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger.error("Error finding target component in Compose layout ${e.message}", e)
            }
        }
    }
    return matches
}
