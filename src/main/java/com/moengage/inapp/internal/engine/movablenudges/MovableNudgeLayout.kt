/*
 * Hosts a movable in-app nudge inside a FrameLayout parent and switches it between two placement
 * modes: the payload's gravity and margins, or x/y positioning with gravity cleared. Touch events
 * go to MovableNudgeTouchHandler, which gets this layout as its host; the host callbacks read
 * safe-area bounds built from the parent size and a system bar snapshot taken in
 * scheduleDragSetup. Expand and collapse run through a resize session that interpolates between
 * NudgeRects and writes layout params back through two callbacks. Positions are saved as fractions
 * of the drag bounds per activity and campaign, and are restored during layout while translation
 * mode is still off.
 */
package com.moengage.inapp.internal.engine.movablenudges

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.engine.SystemBarInsetsHelper
import com.moengage.inapp.internal.engine.movablenudges.utils.DragBounds
import com.moengage.inapp.internal.engine.movablenudges.utils.MovableNudgeBounds
import com.moengage.inapp.internal.engine.movablenudges.utils.MovableNudgeMath
import com.moengage.inapp.internal.engine.movablenudges.utils.MovableNudgeResizeSession
import com.moengage.inapp.internal.engine.movablenudges.utils.MovableNudgeTouchHandler
import com.moengage.inapp.internal.engine.movablenudges.utils.NudgeRect
import com.moengage.inapp.internal.engine.movablenudges.utils.PayloadMinimizedRectInput
import com.moengage.inapp.internal.engine.movablenudges.utils.SystemBarSnapshot
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.ScreenOrientation

/**
 * Expects its parent to give it FrameLayout.LayoutParams; drag positioning refuses to start
 * otherwise, and several methods below cast the params without a check.
 */
@SuppressLint("ViewConstructor")
internal class MovableNudgeLayout(
    private val sdkInstance: SdkInstance,
    private val hostActivityName: String,
    private val campaignId: String,
    private val supportedOrientations: Set<ScreenOrientation>,
    context: Context,
) : RelativeLayout(context), MovableNudgeDragHost, MovableNudgeResizeHost {

    private val tag = "InApp_11.0.0_MovableNudgeLayout"

    /**
     * Starts minimised; dragging is allowed only while this stays MINIMISED, and syncDisplaySize
     * keeps it current.
     */
    private var currentDisplaySize: DisplaySize = DisplaySize.MINIMISED

    override var isDragging: Boolean = false

    /**
     * Bounds reused within a drag session or after a resize; null means the next read recomputes
     * them from the current parent and nudge sizes.
     */
    private var cachedSafeAreaBounds: DragBounds? = null
    /**
     * The running edge-snap animation, if any; it is cancelled before a drag activation, a new
     * snap or a resize begins.
     */
    private var snapAnimator: ObjectAnimator? = null

    /**
     * True once the view is placed by x and y with gravity cleared, instead of by payload gravity
     * and margins.
     */
    private var dragPositioningActive = false
    private var viewCreationMeta: ViewCreationMeta? = null
    /**
     * Bar visibility captured once in scheduleDragSetup; later bound calculations reuse this
     * snapshot and do not query the bars again.
     */
    private var systemBarSnapshot: SystemBarSnapshot? = null

    // First callback applies the full interpolated rect, second applies position and width only.
    private val resizeSession = MovableNudgeResizeSession(
        { rect -> applyNudgeRect(rect) },
        { rect -> applyCollapsePositionAndWidth(rect) }
    )

    private val touchHandler = MovableNudgeTouchHandler(this)

    /**
     * Payload gravity and margins for the collapsed state, which restoreGravityLayout uses when
     * the nudge was not dragged before expanding.
     */
    private var payloadLandingInput: PayloadMinimizedRectInput? = null
    private var resizeInProgress = false
    /**
     * Rect the nudge had just before expanding; when present, collapse returns to exactly this
     * rect.
     */
    private var minimizedStateBeforeExpand: NudgeRect? = null
    private var collapseLandingToRect: NudgeRect? = null
    /**
     * Whether translation mode was already on when expand began; this decides how onMinimizeEnd
     * places the nudge.
     */
    private var hadDragPositionBeforeExpand = false

    override val nudgePosition: Pair<Float, Float>
        get() = getX() to getY()

    override var touchSlop: Int = 0

    /**
     * Reads the cache when present but does not store a freshly computed value, so each read
     * recomputes until something fills the cache.
     */
    override val safeAreaBounds: DragBounds
        get() = cachedSafeAreaBounds ?: computeSafeAreaBounds()

    /**
     * Must run before dragging: until it does, touchSlop stays 0 and the bounds helpers receive a
     * null meta and a null bar snapshot.
     */
    fun scheduleDragSetup(viewCreationMeta: ViewCreationMeta, context: Context) {
        this.viewCreationMeta = viewCreationMeta
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val isStatusBarVisible = SystemBarInsetsHelper.isStatusBarVisible()
        val isNavigationBarVisible = SystemBarInsetsHelper.isNavigationBarVisible()
        systemBarSnapshot = MovableNudgeBounds.createSystemBarSnapshot(
            viewCreationMeta,
            isStatusBarVisible,
            isNavigationBarVisible
        )
        sdkInstance.logger.log {
            "$tag scheduleDragSetup(): campaignId=$campaignId, touchSlop=$touchSlop, statusBar=$isStatusBarVisible, navBar=$isNavigationBarVisible, " +
                    "contentStackH=${systemBarSnapshot?.contentStackHeightPx}, contentStackW=${systemBarSnapshot?.contentStackWidthPx}, " +
                    "navEdges=[L=${systemBarSnapshot?.navBarLeftPx}, R=${systemBarSnapshot?.navBarRightPx}, B=${systemBarSnapshot?.navBarBottomPx}]"
        }
    }

    override fun requestParentDisallowIntercept(disallow: Boolean) {
        // Sent to the direct parent only; with no parent this does nothing.
        parent?.requestDisallowInterceptTouchEvent(disallow)
    }

    private fun cancelSnapAnimation() {
        if (snapAnimator == null) return
        sdkInstance.logger.log { "$tag cancelSnapAnimation(): snapping cancelled for campaignId=$campaignId" }
        snapAnimator?.cancel()
        snapAnimator = null
    }

    override fun clearDragSessionCache() {
        sdkInstance.logger.log { "$tag clearDragSessionCache(): campaignId=$campaignId, finalPos=($x,$y)" }
        // Dropping the cache makes the next safeAreaBounds read recompute from current sizes.
        cachedSafeAreaBounds = null
    }

    override fun setResizeInProgress(inProgress: Boolean) {
        // Repeated values are ignored, so the log records only real changes.
        if (resizeInProgress == inProgress) return
        resizeInProgress = inProgress
        sdkInstance.logger.log {
            "$tag setResizeInProgress(): campaignId=$campaignId, inProgress=$inProgress, dragEnabled=${isDragEnabled()}"
        }
    }

    /**
     * Needs a measured view, the minimised state and no running resize; if any one fails, dragging
     * is off.
     */
    override fun isDragEnabled(): Boolean {
        return width > 0 &&
            height > 0 &&
            currentDisplaySize == DisplaySize.MINIMISED &&
            !resizeInProgress
    }

    override fun activateDragPositioning(): Boolean {
        // A running snap is stopped first so the drag starts from where the nudge really is.
        cancelSnapAnimation()
        // Already in translation mode: only refill the bounds cache, which clearDragSessionCache
        // may have emptied.
        if (dragPositioningActive) {
            ensureSafeAreaBoundsCached()
            return true
        }

        if (!isLayoutReadyForDragPositioning()) {
            sdkInstance.logger.log(1) {
                "$tag activateDragPositioning(): layout not ready, size=${width}x$height, campaignId=$campaignId"
            }
            return false
        }

        // The current layout position, still set by gravity and margins, becomes the start point
        // so the nudge does not jump when gravity is cleared.
        val currentX = left.toFloat()
        val currentY = top.toFloat()
        return enableTranslationPositioning(currentX, currentY)
    }

    override fun setNudgePosition(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    override fun bringToFront() {
        (parent as? ViewGroup)?.bringChildToFront(this)
        sdkInstance.logger.log {
            "$tag bringToFront(): campaignId=$campaignId brought above siblings"
        }
    }

    override fun persistDragAreaPosition(x: Float, y: Float, bounds: DragBounds) {
        // Positions are saved only for payloads with two or more orientations; storing them as
        // fractions of the drag bounds lets a position saved in one orientation map onto the other
        // orientation's bounds.
        if (supportedOrientations.size < 2) {
            sdkInstance.logger.log {
                "$tag persistDragAreaPosition(): skipping cache for campaignId=$campaignId, " +
                    "single-orientation payload=$supportedOrientations"
            }
            return
        }
        val fractions = MovableNudgeMath.positionToFractions(x, y, bounds)
        MovableNudgePositionCache.save(
            hostActivityName,
            campaignId,
            fractions.relativeX,
            fractions.relativeY
        )
        sdkInstance.logger.log {
            "$tag persistDragAreaPosition(): campaignId=$campaignId, " +
                "fractions=(${fractions.relativeX},${fractions.relativeY}), pos=($x,$y)"
        }
    }

    override val nudgeWidth: Int
        get() = width

    override fun snapToNearestHorizontalEdge(edgeX: Float) {
        cancelSnapAnimation()
        val currentX = x
        // Already at the target edge, so there is nothing to animate.
        if (edgeX == currentX) return
        // Any target other than minX is logged as the maxX edge.
        val edgeLabel = if (edgeX == safeAreaBounds.minX) "minX" else "maxX"
        sdkInstance.logger.log {
            "$tag snapToNearestHorizontalEdge(): snapping nudge campaignId=$campaignId to $edgeLabel edge, fromX=$currentX, toX=$edgeX"
        }
        // Animates the x property, so each frame goes through setX and changes translation rather
        // than layout.
        val animator = ObjectAnimator.ofFloat(this, "x", currentX, edgeX).apply {
            duration = 180L
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls this after a cancel; cancelSnapAnimation nulls the field
                    // itself as well.
                    snapAnimator = null
                    sdkInstance.logger.log {
                        "$tag snapToNearestHorizontalEdge(): snap done for campaignId=$campaignId at $edgeLabel edge, x=$edgeX"
                    }
                }
            })
        }
        animator.start()
        snapAnimator = animator
    }

    override fun syncDisplaySize(displaySize: DisplaySize) {
        if (currentDisplaySize == displaySize) {
            return
        }
        currentDisplaySize = displaySize
        sdkInstance.logger.log {
            "$tag syncDisplaySize(): campaignId=$campaignId, displaySize=$displaySize, dragEnabled=${isDragEnabled()}"
        }
    }

    override fun hasExpandCollapseSnapshot(): Boolean =
        minimizedStateBeforeExpand != null

    override fun onMinimizeStart(payload: PayloadMinimizedRectInput?) {
        // Clears any snap and half-finished drag, then moves to translation layout so the resize
        // can set x, y and size directly.
        cancelSnapAnimation()
        touchHandler.resetDragState()
        ensureTranslationLayoutForResize()

        payloadLandingInput = payload
        val expandRect = readCurrentNudgeRect()
        val usedSnapshot = minimizedStateBeforeExpand != null
        // Landing target in order of preference: the pre-expand snapshot, the payload's minimised
        // rect, then the current rect, which leaves the nudge where it is.
        val landingRect = minimizedStateBeforeExpand
            ?: payload?.let { MovableNudgeMath.computePayloadMinimizedRect(it) }
            ?: run {
                sdkInstance.logger.log(1) {
                    "$tag onMinimizeStart(): missing collapse target, campaignId=$campaignId"
                }
                expandRect
            }

        collapseLandingToRect = landingRect

        // The third argument is the same flag logged below as the FULL_RECT or WRAP_CONTENT
        // collapse mode.
        resizeSession.beginResize(
            expandRect,
            landingRect,
            usedSnapshot
        )
        if (usedSnapshot) {
            // With a snapshot the start rect is applied at once; without one nothing is written
            // until the first fraction arrives.
            resizeSession.applyFraction(0f)
        }

        sdkInstance.logger.log {
            val resolvedCollapseMode = if (usedSnapshot) "FULL_RECT" else "WRAP_CONTENT"
            "$tag onMinimizeStart(): campaignId=$campaignId, from=$expandRect, to=$landingRect, " +
                "usedSnapshot=$usedSnapshot, landing=(${landingRect.x},${landingRect.y}), " +
                "collapseMode=$resolvedCollapseMode"
        }
    }

    override fun onMinimizeEnd() {
        // Final size prefers the pre-expand snapshot, then the landing rect, then whatever the
        // view measures now.
        val finalDimensions = minimizedStateBeforeExpand
            ?: collapseLandingToRect
            ?: readCurrentNudgeRect()
        resizeSession.applyEndPosition()
        // A nudge that was dragged stays in translation mode at its clamped spot; one that was
        // never dragged goes back to payload gravity and margins.
        if (hadDragPositionBeforeExpand) {
            applyMinimizedRectWithTranslation(finalDimensions)
        } else {
            restoreGravityLayout(finalDimensions)
        }
        sdkInstance.logger.log {
            "$tag onMinimizeEnd(): campaignId=$campaignId, hadDragPositionBeforeExpand=$hadDragPositionBeforeExpand, " +
                "dragActive=$dragPositioningActive, rect=${readCurrentNudgeRect()}"
        }
        // Resetting this state makes hasExpandCollapseSnapshot false, so a later collapse without
        // an expand first uses the payload rect.
        cachedSafeAreaBounds = null
        payloadLandingInput = null
        collapseLandingToRect = null
        minimizedStateBeforeExpand = null
        hadDragPositionBeforeExpand = false
    }

    override fun onExpandStart(expandWidth: Int, expandHeight: Int) {
        cancelSnapAnimation()
        touchHandler.resetDragState()
        // Recorded before activation changes dragPositioningActive, so the collapse can undo the
        // switch made here.
        hadDragPositionBeforeExpand = dragPositioningActive
        if (!hadDragPositionBeforeExpand) {
            // If this fails because layout is not ready, ensureTranslationLayoutForResize below
            // still clears gravity for the resize.
            activateDragPositioning()
        }
        ensureTranslationLayoutForResize()
        val fromRect = readCurrentNudgeRect()
        // Saved so the collapse can land on exactly this rect.
        minimizedStateBeforeExpand = fromRect
        val toRect = computeExpandTargetRect(expandWidth, expandHeight, fromRect)
        resizeSession.beginResize(
            fromRect,
            toRect,
            true
        )
        // Applies the start rect right away so the first frame matches the current placement.
        resizeSession.applyFraction(0f)
        sdkInstance.logger.log {
            "$tag onExpandStart(): campaignId=$campaignId, from=$fromRect, to=$toRect, hadDrag=$hadDragPositionBeforeExpand"
        }
    }

    override fun onExpandEnd() {
        // The snapshot and translation mode are kept here; onMinimizeEnd clears them later.
        resizeSession.applyEndPosition()
        sdkInstance.logger.log {
            "$tag onExpandEnd(): campaignId=$campaignId, rect=${readCurrentNudgeRect()}"
        }
    }

    override fun applyResizeFraction(fraction: Float) {
        resizeSession.applyFraction(fraction)
    }

    // Keeps a dragged minimised nudge inside the safe area when its size changes.
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (dragPositioningActive && !resizeInProgress &&
            currentDisplaySize == DisplaySize.MINIMISED
        ) {
            // Recomputed instead of read from the cache because the nudge size just changed; the
            // new bounds are then cached.
            val bounds = computeSafeAreaBounds()
            val (clampedX, clampedY) = MovableNudgeMath.fitPositionInsideDragArea(x, y, bounds)
            if (clampedX != x || clampedY != y) {
                this.x = clampedX
                this.y = clampedY
            }
            cachedSafeAreaBounds = bounds
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        touchHandler.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        touchHandler.onTouchEvent(event)

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs on every layout, but the restore returns early once translation mode is on.
        tryRestoreCachedPositionOnce()
    }

    public override fun onDetachedFromWindow() {
        // Stops the snap so the animator no longer moves a view that has left the window.
        cancelSnapAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Applies a saved fraction position once layout is ready; enableTranslationPositioning sets
     * dragPositioningActive, and that stops later layouts from repeating it.
     */
    private fun tryRestoreCachedPositionOnce() {
        if (dragPositioningActive) return
        val cached = MovableNudgePositionCache.get(hostActivityName, campaignId) ?: return
        if (!isLayoutReadyForDragPositioning()) return
        val bounds = computeSafeAreaBounds()
        val (targetX, targetY) = MovableNudgeMath.positionFromFractions(cached, bounds)
        if (enableTranslationPositioning(targetX, targetY)) {
            sdkInstance.logger.log {
                "$tag tryRestoreCachedPositionOnce(): restored cached position for campaignId=$campaignId, " +
                    "fractions=(${cached.relativeX},${cached.relativeY}), applied=($x,$y)"
            }
        }
    }

    private fun ensureSafeAreaBoundsCached() {
        if (cachedSafeAreaBounds == null) {
            cachedSafeAreaBounds = computeSafeAreaBounds()
        }
    }

    private fun isLayoutReadyForDragPositioning(): Boolean {
        // Bounds need real sizes for both the nudge and its parent.
        if (width <= 0 || height <= 0) return false
        val parentGroup = parent as? ViewGroup ?: return false
        if (parentGroup.width <= 0 || parentGroup.height <= 0) return false
        // The placement code edits FrameLayout gravity and margins, so any other params type is
        // refused.
        if (layoutParams !is FrameLayout.LayoutParams) {
            sdkInstance.logger.log(1) {
                "$tag isLayoutReadyForDragPositioning(): expected FrameLayout.LayoutParams, campaignId=$campaignId"
            }
            return false
        }
        return true
    }

    private fun readCurrentNudgeRect(): NudgeRect = NudgeRect(x, y, width, height)

    private fun computeExpandTargetRect(
        expandWidth: Int,
        expandHeight: Int,
        fromRect: NudgeRect
    ): NudgeRect {
        val parentView = parent as? ViewGroup
        // With no parent the screen size falls back to 0 by 0.
        val screenWidth = parentView?.width ?: 0
        val screenHeight = parentView?.height ?: 0
        val insets = MovableNudgeBounds.resolveBarInsets(
            viewCreationMeta,
            systemBarSnapshot,
            screenWidth,
            screenHeight
        )
        return MovableNudgeMath.computeExpandTargetRect(
            fromRect,
            screenWidth,
            screenHeight,
            expandWidth,
            expandHeight,
            insets.statusBarTop,
            insets.navBarLeft,
            insets.navBarRight,
            insets.navBarBottom,
            5
        )
    }

    private fun computeSafeAreaBounds(): DragBounds {
        val parentView = parent as? ViewGroup
        val screenWidth = parentView?.width ?: 0
        val screenHeight = parentView?.height ?: 0
        return MovableNudgeBounds.bounds(
            viewCreationMeta,
            systemBarSnapshot,
            screenWidth,
            screenHeight,
            width,
            height,
            5
        )
    }

    private fun enableTranslationPositioning(targetX: Float, targetY: Float): Boolean {
        // Unchecked casts; both callers reach this only after isLayoutReadyForDragPositioning has
        // passed.
        val params = layoutParams as FrameLayout.LayoutParams
        val parentView = parent as ViewGroup
        // With gravity cleared and margins zeroed the parent lays the child out at its top-left,
        // so x and y alone decide where it sits.
        params.gravity = Gravity.NO_GRAVITY
        params.setMargins(0, 0, 0, 0)
        layoutParams = params
        // Set before the synchronous relayout, so the onLayout that the relayout triggers sees
        // translation mode and skips the cached-position restore.
        dragPositioningActive = true
        reLayoutParentSync()
        // Computed after the relayout so the bounds use the freshly measured nudge size.
        val bounds = computeSafeAreaBounds()
        cachedSafeAreaBounds = bounds
        if (bounds != null) {
            val (clampedX, clampedY) = MovableNudgeMath.fitPositionInsideDragArea(
                targetX,
                targetY,
                bounds
            )
            x = clampedX
            y = clampedY
            sdkInstance.logger.log {
                "$tag enableTranslationPositioning(): campaignId=$campaignId, parent=${parentView.width}x${parentView.height}, " +
                    "nudge=${width}x$height, bounds=[minX=${bounds.minX},minY=${bounds.minY},maxX=${bounds.maxX},maxY=${bounds.maxY}], " +
                    "applied=($clampedX,$clampedY)"
            }
        }
        return true
    }

    private fun ensureTranslationLayoutForResize() {
        val params = layoutParams as? FrameLayout.LayoutParams ?: return
        // Converts only when gravity is still set or translation mode is not yet on.
        if (params.gravity != Gravity.NO_GRAVITY || !dragPositioningActive) {
            // Read before the relayout moves left and top to the origin, so the on-screen spot can
            // be kept through x and y.
            val startX = left.toFloat()
            val startY = top.toFloat()
            params.gravity = Gravity.NO_GRAVITY
            params.setMargins(0, 0, 0, 0)
            layoutParams = params
            reLayoutParentSync()
            // When translation mode was already on, x and y already hold the position and are left
            // alone.
            if (!dragPositioningActive) {
                x = startX
                y = startY
            }
        }
    }

    /**
     * Full-rect step: both width and height follow the interpolated rect.
     */
    private fun applyNudgeRect(rect: NudgeRect) {
        val params = layoutParams as? FrameLayout.LayoutParams ?: return
        params.gravity = Gravity.NO_GRAVITY
        params.setMargins(0, 0, 0, 0)
        params.width = rect.width
        params.height = rect.height
        layoutParams = params
        x = rect.x
        y = rect.y
        reLayoutParentSync()
    }

    /**
     * Height wraps the content, so only width and position follow the interpolated rect.
     */
    private fun applyCollapsePositionAndWidth(rect: NudgeRect) {
        val params = layoutParams as? FrameLayout.LayoutParams ?: return
        params.gravity = Gravity.NO_GRAVITY
        params.setMargins(0, 0, 0, 0)
        params.width = rect.width
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = params
        x = rect.x
        y = rect.y
        reLayoutParentSync()
    }

    /**
     * Unchecked cast; keeps translation mode and clamps the stored rect into bounds recomputed for
     * the new size.
     */
    private fun applyMinimizedRectWithTranslation(rect: NudgeRect) {
        val params = layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.NO_GRAVITY
        params.setMargins(0, 0, 0, 0)
        params.width = rect.width
        params.height = rect.height
        layoutParams = params
        dragPositioningActive = true
        reLayoutParentSync()
        val bounds = computeSafeAreaBounds()
        cachedSafeAreaBounds = bounds
        if (bounds != null) {
            val (clampedX, clampedY) = MovableNudgeMath.fitPositionInsideDragArea(
                rect.x,
                rect.y,
                bounds
            )
            x = clampedX
            y = clampedY
        }
    }

    private fun restoreGravityLayout(rect: NudgeRect) {
        val params = layoutParams as FrameLayout.LayoutParams
        val input = payloadLandingInput
        // Without payload input the current gravity and margins are kept.
        if (input != null) {
            params.gravity = input.gravity
            params.setMargins(
                input.marginLeft,
                input.marginTop,
                input.marginRight,
                input.marginBottom
            )
        }
        params.width = rect.width
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = params
        // Reset while the view is still laid out at the top-left, so the translation drops to zero
        // before gravity and margins take over.
        x = 0f
        y = 0f
        dragPositioningActive = false
        reLayoutParentSync()
    }

    /**
     * Measures and lays out the parent at once at its current size, so width, height, left and top
     * reflect the new params before the caller reads them, not after the next frame.
     */
    private fun reLayoutParentSync() {
        val parentView = parent as? ViewGroup ?: return
        parentView.measure(
            View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parentView.height, View.MeasureSpec.EXACTLY)
        )
        parentView.layout(
            parentView.left,
            parentView.top,
            parentView.right,
            parentView.bottom
        )
    }
}
