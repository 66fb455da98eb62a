package com.weather.Weather.video.drag;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.weather.util.TwcPreconditions;
import com.weather.util.log.LogUtil;

import java.util.Locale;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.weather.util.log.LoggingMetaTags.TWC_PIP;

/**
 * This is essentially the {@link ViewDragHelper} Callback and contains all the logic for drag as
 * well as settling at a corner.
 */
class CornerSettleDragHelperCallback extends ViewDragHelper.Callback {

    /**
     * Drags the single draggable view inside its parent, then settles it at one of four corners,
     * either visible inside the drag bounds or dismissed beside them. Every change to
     * draggableState fires the matching CornerSettleNotifier event, and ViewDragHelper
     * idle/settling reports are checked against that state.
     */
    private static final String TAG = "CornerSettleDragHelperCallback";

    /**
     * The view that can be dragged.
     */
    private final View draggableView;
    /**
     * Captured once in the constructor. isDraggableView rejects the view once it has a different
     * parent.
     */
    private final ViewGroup parentView;
    private final boolean startOnScreen;
    private DraggableState draggableState = DraggableState.DISMISSED;
    private Object exitData;
    private final CornerSettleNotifier cornerSettleNotifier = new CornerSettleNotifier();
    private ViewDragHelper viewDragHelper;

    /**
     * The corner we're currently at or intend to settle at.
     */
    private Corner currentCorner;

    private Corner previousCorner;

    /**
     * Velocities with a magnitude below this are ignored.
     */
    private float velocitySlop;

    /**
     * draggableLeft/draggableTop hold the last known top-left position of the draggable view.
     */
    private int draggableLeft;

    private int draggableTop;

    /**
     * The four drag bounds are top-left coordinates, not edges. dragBoundRight is the largest left
     * that keeps the view inside the parent's padding.
     */
    private int dragBoundLeft;

    private int dragBoundTop;

    private int dragBoundRight;

    private int dragBoundBottom;

    /**
     * The fraction from top to bottom of the drag bounds.
     */
    private float verticalDragOffset;

    /**
     * The fraction from left to right of the drag bounds.
     */
    private float horizontalDragOffset;
    /**
     * When true, clampViewPositionVertical keeps the current top, so a view pushed far sideways
     * moves horizontally only.
     */
    private boolean freezeVertical;

    /**
     * Needs to know where the view starts so we know which is the left, top and right, bottom
     * corners. Once we know that we can start allowing the user to drag around.
     *
     * @param draggableView the view to register a drag listener on
     * @param startingCorner the corner the draggable is supposed to start at
     * @param startOnScreen true if the view should start out on the screen.
     */
    CornerSettleDragHelperCallback(View draggableView, Corner startingCorner,
        boolean startOnScreen) {
        this.draggableView = checkNotNull(draggableView);
        // The view must already be attached to a ViewGroup, or this cast fails. A null parent
        // makes later bound calculations fail.
        this.parentView = (ViewGroup) this.draggableView.getParent();
        this.currentCorner = previousCorner = checkNotNull(startingCorner);
        this.startOnScreen = startOnScreen;
        LogUtil.d(TAG, TWC_PIP, "ctor: startingCorner=%s, startOnScreen=%s", startingCorner,
            startOnScreen);
    }

    public void addListener(CornerSettleListener listener) {
        cornerSettleNotifier.addListener(listener);
    }

    /**
     * Only the first call takes effect; later calls are ignored. Placement waits until here
     * because initialPlacement and the animations do nothing without a helper.
     */
    public void init(ViewDragHelper viewDragHelper) {
        if (this.viewDragHelper == null) {
            LogUtil.v(TAG, TWC_PIP, "init");
            this.viewDragHelper = checkNotNull(viewDragHelper);
            initialPlacement(startOnScreen);
        }
    }

    /**
     * Places the draggable view at the dismissed spot for the current corner, optionally
     * animating it in from there.
     * <pre>
     *          T +------------+
     *            |            |
     *            |      +-----+
     *            |      |     |
     *            |      |     |
     *          B +------+     +
     *            L      |     |R
     *                   +-----+
     * </pre>
     *
     * @param initialAnimationIn whether to animate the view in after placing it
     */
    void initialPlacement(boolean initialAnimationIn) {
        if (viewDragHelper == null) {
            return; //caller hasn't been initialized yet, so don't try this.
        }
        LogUtil.v(TAG, TWC_PIP, "initialPlacement: initialAnimationIn=%s, onScreen=%s",
            draggableState, initialAnimationIn);
        // Measured sizes are used because this can run before the view has been laid out.
        setDragBounds(draggableView.getMeasuredWidth(), draggableView.getMeasuredHeight());
        Point dismissedPoint = getDismissedDragPoint();
        saveDraggableViewPosition(dismissedPoint.x, dismissedPoint.y);
        draggableView.setLeft(draggableLeft);
        draggableView.setTop(draggableTop);
        draggableView.setRight(draggableLeft + draggableView.getMeasuredWidth());
        draggableView.setBottom(draggableTop + draggableView.getMeasuredHeight());
        if (initialAnimationIn) {
            animateIn();
        }
    }

    private void animateIn() {
        if (viewDragHelper == null) {
            return; //caller hasn't been initialized yet, so don't try this.
        }
        TwcPreconditions.checkOnMainThread();
        LogUtil.v(TAG, TWC_PIP, "animateIn: draggableState=%s", draggableState);
        Point visibleDragPoint = getVisibleDragPoint();
        // State must be set before the slide starts, because the helper may report STATE_SETTLING
        // right away. The settling handler throws for DISMISSED or EXITED.
        draggableState = DraggableState.ENTERING;
        boolean more = viewDragHelper
            .smoothSlideViewTo(draggableView, visibleDragPoint.x, visibleDragPoint.y);
        LogUtil.v(TAG, TWC_PIP, "animateIn: heading for x=%s, y=%s, more=%s", visibleDragPoint.x,
            visibleDragPoint.y, more);
    }

    void animateOut(Object exitData) {
        if (viewDragHelper == null) {
            return; //caller hasn't been initialized yet, so don't try this.
        }
        TwcPreconditions.checkOnMainThread();
        LogUtil.v(TAG, TWC_PIP, "animateOut: draggableState=%s", draggableState);
        // Kept so that exiting/exited events can pass the same object, including when they come
        // later from the idle and settling handlers.
        this.exitData = exitData;
        draggableState = DraggableState.EXITING;
        cornerSettleNotifier.exiting(currentCorner, previousCorner, exitData);
        // This jumps the view to the dismissed spot with no animation. That is why EXITED and
        // exited() follow at once, right after exiting().
        initialPlacement(false);
        //hard set, since it's immediate.
        draggableState = DraggableState.EXITED;
        cornerSettleNotifier.exited(currentCorner, previousCorner, exitData);
        //_don't_ call onViewDragStateChanged() since ViewDragHelper isn't involved.
    }

    @Override
    public void onViewDragStateChanged(int state) {
        LogUtil.v(TAG, TWC_PIP, "onViewDragStateChanged: state=%s, draggableState=%s",
            DragHelperUtils.getViewDragStateName(state), draggableState);
        DraggableState oldState = draggableState;
        if (state == ViewDragHelper.STATE_DRAGGING) {
            updateDraggableStateForDragging();
        } else if (state == ViewDragHelper.STATE_IDLE) {
            updateDraggableStateForIdle();
        } else if (state == ViewDragHelper.STATE_SETTLING) {
            updateDraggableStateForSettling();
        }
        if (draggableState != oldState) {
            LogUtil.d(TAG, TWC_PIP, "onViewDragStateChanged: changed to draggableState=%s",
                draggableState);
        }
    }

    /**
     * No event fires when dragging ends. The next state comes from onViewReleased.
     */
    private void updateDraggableStateForDragging() {
        draggableState = DraggableState.DRAGGING;
        cornerSettleNotifier.dragging();
    }

    /**
     * Reached when a slide ends. A SETTLING or DISMISSING state set in onViewReleased becomes
     * SETTLED or DISMISSED here, including when the helper goes straight to idle because the view
     * is already at its target.
     */
    private void updateDraggableStateForIdle() {
        switch (draggableState) {
            case EXITED:
                break;
            case ENTERING:
                draggableState = DraggableState.ENTERED;
                cornerSettleNotifier.entered(currentCorner);
                break;
            case SETTLING:
                draggableState = DraggableState.SETTLED;
                cornerSettleNotifier.settled(currentCorner, previousCorner);
                break;
            case DISMISSING:
                draggableState = DraggableState.DISMISSED;
                cornerSettleNotifier.dismissed(currentCorner, previousCorner);
                break;
            case EXITING:
                draggableState = DraggableState.EXITED;
                cornerSettleNotifier.exited(currentCorner, previousCorner, exitData);
                break;
            case ENTERED:
            case SETTLED:
            case DISMISSED:
                throw new IllegalStateException(String
                    .format(Locale.US, "shouldn't be possible to go from %s to STATE_IDLE",
                        draggableState));
            case DRAGGING:
            default:
                break;
        }
    }

    private void updateDraggableStateForSettling() {
        switch (draggableState) {
            case ENTERING:
                cornerSettleNotifier.entering(currentCorner);
                break;
            case SETTLING:
                cornerSettleNotifier.settling(currentCorner, previousCorner);
                break;
            case DISMISSING:
                cornerSettleNotifier.dismissing(currentCorner, previousCorner);
                break;
            case EXITING:
                cornerSettleNotifier.exiting(currentCorner, previousCorner, exitData);
                break;
            case EXITED:
            case DRAGGING:
            case ENTERED:
            case SETTLED:
            case DISMISSED:
                throw new IllegalStateException(String
                    .format(Locale.US, "shouldn't be possible to go from %s to STATE_SETTLING",
                        draggableState));
            default:
                break;
        }
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // only capture our one draggable view, not always true
        return isDraggableView(child, "tryCaptureView");
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        if (!isDraggableView(capturedChild, "onViewCaptured")) {
            return;
        }
        // By capture time the view has been laid out, so laid-out sizes are used instead of
        // measured ones.
        setDragBounds(draggableView.getWidth(), draggableView.getHeight());
        setVelocitySlop();
        saveDraggableViewPosition(draggableView.getLeft(), draggableView.getTop());
        LogUtil.v(TAG, TWC_PIP, "onViewCaptured");
    }

    /**
     * Set the bounds of the parent view for when it's visible, it can be dragged around to and
     * settled between the 4 cornerXY points.
     * <pre>
     *          T +------------+
     *            |            |
     *            |      +-----+
     *            |      |     |
     *            |      |     |
     *          B +------+     +
     *            L      |     |R
     *                   +-----+
     * </pre>
     *
     * @param draggableWidth the width of the draggable view
     * @param draggableHeight the height of the draggable view
     */
    private void setDragBounds(int draggableWidth, int draggableHeight) {
        this.dragBoundLeft = parentView.getPaddingLeft();
        this.dragBoundTop = parentView.getPaddingTop();
        this.dragBoundRight = parentView.getWidth() - parentView.getPaddingRight() - draggableWidth;
        this.dragBoundBottom = parentView.getHeight() - parentView.getPaddingBottom() - draggableHeight;
        LogUtil.v(TAG, TWC_PIP,
            "setDragBounds: dragBoundLeft=%s, dragBoundTop=%s, dragBoundRight=%s, dragBoundBottom=%s",
            dragBoundLeft, dragBoundTop, dragBoundRight, dragBoundBottom);
    }

    private void setVelocitySlop() {
        // Slop is 2% of the view width. For example, a 300 px wide view ignores speeds below 6
        // px/s.
        this.velocitySlop = draggableView.getWidth() * .02f;
        LogUtil.v(TAG, TWC_PIP, "setVelocitySlop: velocitySlop=%s", velocitySlop);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (!isDraggableView(changedView, "onViewPositionChanged")) {
            return;
        }

        saveDraggableViewPosition(left, top);
        // Fractions of the drag range. For example, top 600 with bounds 0..1000 gives 0.6, which
        // picks a bottom corner. Positions past a bound give values outside 0..1. A zero range
        // gives NaN or Infinity.
        verticalDragOffset = (float) (draggableTop - dragBoundTop) / (dragBoundBottom - dragBoundTop);
        horizontalDragOffset = (float) (draggableLeft - dragBoundLeft) / (dragBoundRight - dragBoundLeft);
        LogUtil.v(TAG, TWC_PIP,
            "onViewPositionChanged: verticalDragOffset=%.2f, horizontalDragOffset=%.2f",
            verticalDragOffset, horizontalDragOffset);
    }

    private void saveDraggableViewPosition(int left, int top) {
        this.draggableLeft = left;
        this.draggableTop = top;
        LogUtil.v(TAG, TWC_PIP, "saveDraggableViewPosition: draggableLeft=%s, draggableTop=%s",
            left, draggableTop);
    }

    @Override
    public void onViewReleased(View releaseChild, float xvel, float yvel) {
        if (releaseChild != draggableView) {
            LogUtil.w(TAG, TWC_PIP,"onViewReleased: unknown view. releaseChild=%s, draggableView=%s",
                releaseChild, draggableView);
            return;
        }

        float rawXVel = xvel;
        float rawYVel = yvel;
        // Tiny speeds on one axis become 0, so a mostly horizontal drag counts as purely
        // horizontal in the branches below.
        xvel = deSlopVelocity(xvel);
        yvel = deSlopVelocity(yvel);

        int size = draggableView.getWidth();

        int left = draggableView.getLeft();
        int top = draggableView.getTop();
        int right = draggableView.getRight();
        int bottom = draggableView.getBottom();
        LogUtil.v(TAG, TWC_PIP,
            "onViewReleased: left=%s, top=%s, right=%s, bottom=%s, rawXVel=%s, rawYVel=%s, xVelocity=%s, yVelocity=%s, verticalDragOffset=%.2f, horizontalDragOffset=%.2f, ",
            left, top, right, bottom, rawXVel, rawYVel, xvel, yvel, verticalDragOffset,
            horizontalDragOffset);
        Corner newCorner;
        boolean isDismissing;
        // Dismiss to the right when the view is not moving left and more than 40% of its width is
        // past the right bound. For a 300 px view, that is more than 120 px. The vertical half
        // picks the top or bottom corner.
        if (xvel >= 0 && (left - dragBoundRight) > size * .4f) {
            newCorner = verticalDragOffset > .5f ? Corner.BR : Corner.TR;
            isDismissing = true;
        } else if (xvel <= 0 && (dragBoundLeft - left) > size * .4f) {
            newCorner = verticalDragOffset > .5f ? Corner.BL : Corner.TL;
            isDismissing = true;
        } else if (xvel == 0 && yvel == 0) {
            isDismissing = false;
            if (horizontalDragOffset > .5f) {
                newCorner = verticalDragOffset > .5f ? Corner.BR : Corner.TR;
            } else {
                newCorner = verticalDragOffset > .5f ? Corner.BL : Corner.TL;
            }
        } else {
            // Only the corners the fling could be heading toward are checked. These are the
            // parent's own corner points, not the drag bounds. With <=, a tie goes to the corner
            // checked later.
            isDismissing = false;
            //by here it's been flung, so pick the corner closest to its line of motion
            PointF origin = DragHelperUtils.center(left, top, right, bottom);
            PointF dest = new PointF(origin.x + xvel, origin.y + yvel);
            DragHelperUtils.Line motionLine = new DragHelperUtils.Line(origin, dest);
            LogUtil.v(TAG, TWC_PIP, "onViewReleased:  motionLine=%s", motionLine);
            double minDist = Double.MAX_VALUE;
            // Used only if every corner check were skipped. Any nonzero velocity computes at least
            // two corners.
            newCorner = Corner.TR;
            if (xvel >= 0f && yvel >= 0) {
                //flung right and down, so don't need to compute TL
            } else {
                double tlDist = DragHelperUtils.distance(new PointF(0, 0), motionLine);
                LogUtil.v(TAG, TWC_PIP, "onViewReleased:  tlDist=%s", tlDist);
                if (tlDist <= minDist) {
                    minDist = tlDist;
                    newCorner = Corner.TL;
                }
            }

            if (xvel <= 0f && yvel >= 0) {
                //flung left and down, so don't need to compute TR
            } else {
                double trDist = DragHelperUtils.distance(new PointF(parentView.getWidth(), 0), motionLine);
                LogUtil.v(TAG, TWC_PIP, "onViewReleased:  trDist=%s", trDist);
                if (trDist <= minDist) {
                    minDist = trDist;
                    newCorner = Corner.TR;
                }
            }

            if (xvel <= 0f && yvel <= 0) {
                //flung left and up, so don't need to compute BR
            } else {
                double brDist = DragHelperUtils
                    .distance(new PointF(parentView.getWidth(), parentView.getHeight()), motionLine);
                LogUtil.v(TAG, TWC_PIP, "onViewReleased:  brDist=%s", brDist);
                if (brDist <= minDist) {
                    minDist = brDist;
                    newCorner = Corner.BR;
                }
            }

            if (xvel >= 0f && yvel <= 0) {
                //flung right and up, so don't need to compute BL
            } else {
                double blDist = DragHelperUtils.distance(new PointF(0, parentView.getHeight()), motionLine);
                LogUtil.v(TAG, TWC_PIP, "onViewReleased:  blDist=%s", blDist);
                if (blDist <= minDist) {
                    newCorner = Corner.BL;
                }
            }
        }

        // previousCorner must be saved before currentCorner changes. The dismissed/visible point
        // helpers read currentCorner.
        previousCorner = currentCorner;
        currentCorner = newCorner;
        Point settlePoint = isDismissing ? getDismissedDragPoint() : getVisibleDragPoint();
        // Set before settleCapturedViewAt, because the helper reports settling or idle from inside
        // that call. With the state still DRAGGING, the settling handler would throw.
        draggableState = isDismissing ? DraggableState.DISMISSING : DraggableState.SETTLING;
        viewDragHelper.settleCapturedViewAt(settlePoint.x, settlePoint.y);
        parentView.invalidate();
        LogUtil.d(TAG, TWC_PIP,
            "onViewReleased: newCorner=%s, settlePoint=%s, isDismissing=%s",
            newCorner, settlePoint, isDismissing);
    }

    private float deSlopVelocity(float vel) {
        if (Math.abs(vel) < velocitySlop) {
            //if the user has just draggged it in x direction, we'll have some spurious y slow
            //would rather allow full x motion without outside influence
            vel = 0;
        }
        return vel;
    }

    /**
     * Gets the x, y cooridinate of the top-left corner of the drag-able view for when when we want
     * the view fully hidden behind the parentview.
     * <pre>
     *          T
     *          +
     *     3    |    2
     *          |
     * L-*******+*******R
     *          |
     *     4    |    1
     *          +
     *          B
     * </pre>
     *
     * @return a Point containing the top-left raw x, y coordinates of the draggable view when it's
     * off screen beside one of the four corners. Margins are taken into account.
     */
    private Point getDismissedDragPoint() {
        // The layout params must be MarginLayoutParams, or this cast fails. Horizontally the view
        // sits fully outside the parent, beyond the margin. Vertically it keeps the visible
        // corner's height.
        ViewGroup.MarginLayoutParams draggableLayoutParams = (ViewGroup.MarginLayoutParams) draggableView
            .getLayoutParams();
        int x = (currentCorner == Corner.TR || currentCorner == Corner.BR) ?
            parentView.getWidth() + draggableLayoutParams.leftMargin :
            -draggableView.getMeasuredWidth() - draggableLayoutParams.rightMargin;
        int y = (currentCorner == Corner.BL || currentCorner == Corner.BR) ?
            dragBoundBottom - draggableLayoutParams.bottomMargin :
            dragBoundTop + draggableLayoutParams.topMargin;
        Point result = new Point(x, y);
        LogUtil.v(TAG, TWC_PIP, "getDismissedDragPoint: targetCorner=%s, result=%s", currentCorner, result);
        return result;
    }

    /**
     * Gets the x, y cooridinate of the top-left corner of the drag-able view for when we want
     * the view settled visibly in one of the corners.
     * <pre>
     *          T
     *          |
     *          |
     *    (0,0) +-----------+
     *          |           | (w,0)
     * L--------+-----------+--------R
     *          |           | (w,h)
     *          +-----------+
     *             (0,h)    |
     *          |           |
     *          B
     * </pre>
     *
     * @return a Point containing the top-left raw x, y coordinates of the draggable view when it's
     * settled in one of the four corners. It's got margins contributions calculated into.
     */
    private Point getVisibleDragPoint() {
        ViewGroup.MarginLayoutParams draggableLayoutParams = (ViewGroup.MarginLayoutParams) draggableView
            .getLayoutParams();
        int x = (currentCorner == Corner.TR || currentCorner == Corner.BR) ?
            dragBoundRight - draggableLayoutParams.rightMargin :
            dragBoundLeft + draggableLayoutParams.leftMargin;
        int y = (currentCorner == Corner.BL || currentCorner == Corner.BR) ?
            dragBoundBottom - draggableLayoutParams.bottomMargin :
            dragBoundTop + draggableLayoutParams.topMargin;
        Point result = new Point(x, y);
        LogUtil.v(TAG, TWC_PIP, "getVisibleDragPoint: targetCorner=%s, result=%s", currentCorner, result);
        return result;
    }

    /**
     * ViewDragHelper needs a range above zero on some axis before it will start a drag, and it
     * uses the range to scale settle duration.
     */
    @Override
    public int getViewVerticalDragRange(View child) {
        //not exactly
        return dragBoundBottom - dragBoundTop;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        //not exactly
        return dragBoundRight - dragBoundLeft;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (!isDraggableView(child, "clampViewPositionVertical")) {
            return top;
        }
        // Vertical position is clamped to the drag bounds unless it is frozen.
        return freezeVertical ? child.getTop() : Math.min(Math.max(top, dragBoundTop), dragBoundBottom);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (!isDraggableView(child, "clampViewPositionHorizontal")) {
            return left;
        }
        // only true when verticalDragOffset is NaN
        if (!(verticalDragOffset <= 1f) && !(verticalDragOffset >= 0)) {
            freezeVertical = false;
            return Math.min(Math.max(left, dragBoundLeft), dragBoundRight);
        } else {
            // With finite offsets, left is not clamped, so the view can be pushed off either side
            // to dismiss it. Vertical motion freezes once the view is more than one drag-range
            // width past either bound. For a 720 px range, that is left below 0 − 720 or above 720
            // + 720.
            freezeVertical = horizontalDragOffset < -1f || horizontalDragOffset > 2f;
            return left;
        }
    }

    private boolean isDraggableView(View view, String caller) {
        boolean isDraggable = view == draggableView;
        if (!isDraggable) {
            LogUtil.d(TAG, TWC_PIP,
                "isDraggableView(%s) it is not the one. view=%s",caller, view);
        } else {
            ViewParent currentParent = view.getParent();
            // The same view object moved to another parent no longer counts, since the bounds come
            // from parentView.
            isDraggable = currentParent == parentView;
            if (!isDraggable) {
                LogUtil.d(TAG, TWC_PIP,
                    "isDraggableView(%s) it is not in the right parent. currentParent=%s,  parentView=%s",
                    caller, currentParent, parentView);
            }
        }
        return isDraggable;
    }

    /**
     * Called after a layout pass to lay the draggable view out at the right position.
     */
    void onLayout() {
        int left;
        int top;
        // Resting states are placed again from fresh bounds, so a size change keeps the view on
        // its corner. Moving states keep the current position, so a drag or slide is not snapped.
        switch (draggableState) {
            case EXITED:
            case ENTERED:
            case SETTLED:
            case DISMISSED:
                //esentially stationary, so we want to set the dragbounds for fit-the-screen and fix the position to last target location
                setDragBounds(draggableView.getMeasuredWidth(), draggableView.getMeasuredHeight());
                Point dest = draggableState.isVisible() ? getVisibleDragPoint() : getDismissedDragPoint();
                left = dest.x;
                top = dest.y;
                break;
            default:
                //either it's on its way, or it's being dragged around
                left = draggableView.getLeft();
                top = draggableView.getTop();
                break;
        }
        int right = left + draggableView.getMeasuredWidth();
        int bottom = top + draggableView.getMeasuredHeight();
        draggableView.setTranslationY(0);
        LogUtil.v(TAG, TWC_PIP,
            "onLayout: draggable view state=%s. left=%s, top=%s, right=%s, bottom=%s",
            draggableState, left, top, right, bottom);
        draggableView.layout(left, top, right, bottom);
    }

    Corner getCurrentCorner() {
        return currentCorner;
    }

    Corner getPreviousCorner() {
        return previousCorner;
    }

    DraggableState getDraggableState() {
        return draggableState;
    }
}
