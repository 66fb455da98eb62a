/*
 * Builds nudges that switch between a minimised and a fullscreen display size through an animated
 * resize of the primary container, the media wrapper and the media view.
 * attachDisplaySizeControllers adds two overlapping toggle buttons. Each click asks
 * getResizeValueAnimator for an AnimatorSet and attaches a listener that, at the end, notifies the
 * size-change hooks and swaps which button is visible. When a movable resize host is attached to
 * the primary container, it receives the expand or minimise start, the per-frame fraction and the
 * final size, and it owns the container's frame. Otherwise the container's layout params are
 * written directly on every animation frame.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.campaigns.core.internal.utils.isTalkbackEnabled
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.engine.SystemBarInsetsHelper
import com.moengage.inapp.internal.engine.generateBitmapFromRes
import com.moengage.inapp.internal.engine.movablenudges.movableResizeHost
import com.moengage.inapp.internal.engine.movablenudges.utils.MovableNudgeMath
import com.moengage.inapp.internal.engine.movablenudges.utils.PayloadMinimizedRectInput
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.getUnspecifiedViewDimension
import com.moengage.inapp.internal.listeners.OnInAppDisplaySizeChangeListener
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.InAppStaticImageType
import com.moengage.inapp.internal.model.style.ContainerStyle

/**
 * @param widgetBuilderMeta The meta information to create widgets.
 *
 * To handle the builder methods for the widgets which supports [DisplaySize].
 * **/
abstract class ResizeableNudgeBuilder(widgetBuilderMeta: WidgetBuilderMeta) :
    NudgeBuilder(widgetBuilderMeta) {
    /**
     * Prefix for every log line written by this builder.
     */
    internal val tag = "InApp_11.2.1_ResizeableNudgeBuilder"
    /**
     * Display size last requested by a controller click; it is assigned only in the click
     * listeners, right after the animator starts. The cancel handlers read it, so a cancelled
     * change reports the size that was being animated to.
     */
    internal lateinit var currentDisplaySize: DisplaySize

    /**
     * Listener to notify the display size change of the nudge.
     * */
    private var onInAppDisplaySizeChangeListener: OnInAppDisplaySizeChangeListener? = null

    /**
     * Marks the movable host, if one is attached, as busy resizing; the controller clicks set it
     * true before building the animator and the animator listeners clear it in onAnimationEnd.
     */
    internal fun setMovableResizeInProgress(primaryContainer: RelativeLayout, inProgress: Boolean) {
        movableResizeHost(primaryContainer)?.setResizeInProgress(inProgress)
    }

    /**
     * To set the [OnInAppDisplaySizeChangeListener]
     * **/
    private fun setOnInAppDisplaySizeChangeListener(
        onInAppDisplaySizeChangeListener: OnInAppDisplaySizeChangeListener,
    ) {
        // Only one listener is held, so each call replaces the previous one.
        this.onInAppDisplaySizeChangeListener = onInAppDisplaySizeChangeListener
    }

    /**
     * Tells the movable host, if present, which display size is now current; it is called after
     * each click and once when the controllers are attached.
     */
    internal fun syncMovableDisplaySize(
        primaryContainer: RelativeLayout,
        displaySize: DisplaySize,
    ) {
        movableResizeHost(primaryContainer)?.syncDisplaySize(displaySize)
    }

    /**
     * Interpolates between initial and target container/media bounds. When a movable resize host
     * is attached to [primaryContainer], the host applies the frame instead of the container's
     * layout params.
     */
    private fun updateContainerAnimatedDimension(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        initialViewDimension: ViewDimension,
        targetViewDimension: ViewDimension,
        fraction: Float,
        animateToDisplaySize: DisplaySize,
    ) {
        // Linear interpolation of the width, e.g. from 300 to 1080 at fraction 0.5 gives 690.
        val nextMediaWidth = MovableNudgeMath.lerpInt(
            initialViewDimension.width,
            targetViewDimension.width,
            fraction
        )
        val movableHost = movableResizeHost(primaryContainer)
        // Height is only interpolated when expanding; when minimising, the heights below use
        // WRAP_CONTENT instead, so the 0 is never applied.
        val displaySizeHeight = if (animateToDisplaySize == DisplaySize.FULLSCREEN) {
            MovableNudgeMath.lerpInt(initialViewDimension.height, targetViewDimension.height, fraction)
        } else {
            0
        }

        // Despite its name this holds the media container's layout params, which are mutated in
        // place.
        val nextMediaHeightLocal = mediaContainer.layoutParams
        nextMediaHeightLocal.width = nextMediaWidth
        if (animateToDisplaySize == DisplaySize.MINIMISED) {
            nextMediaHeightLocal.height = FrameLayout.LayoutParams.WRAP_CONTENT
        } else {
            nextMediaHeightLocal.height = displaySizeHeight
        }

        // The media container's parent is assumed to be a View whose params track the same width.
        val resizedMediaView = mediaContainer.parent as View
        val layoutParams = resizedMediaView.layoutParams
        layoutParams.width = nextMediaWidth
        if (animateToDisplaySize == DisplaySize.FULLSCREEN) {
            layoutParams.height = displaySizeHeight
        } else {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }

        // With a movable host, the host places the container itself from the fraction, so the
        // container's own params are left untouched.
        if (movableHost != null) {
            movableHost.applyResizeFraction(fraction)
            return
        }

        // Without a host, the container's params follow the media width, and its height follows
        // the interpolated height only when going fullscreen.
        val layoutParamsForContainer = primaryContainer.layoutParams
        layoutParamsForContainer.width = nextMediaWidth
        if (animateToDisplaySize == DisplaySize.FULLSCREEN) {
            layoutParamsForContainer.height = displaySizeHeight
        } else {
            layoutParamsForContainer.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Sets the media view to a size between the two dimensions, always centred in its FrameLayout
     * parent.
     */
    private fun updateViewAnimatedDimension(
        view: View,
        initialViewDimension: ViewDimension,
        targetViewDimension: ViewDimension,
        fraction: Float
    ) {
        // Example: width going from 300 to 1080 at fraction 0.25 gives 300 + 780 × 0.25 = 495.
        val currentWidth =
            (initialViewDimension.width + ((targetViewDimension.width - initialViewDimension.width) * fraction)).toInt()
        val currentHeight =
            (initialViewDimension.height + ((targetViewDimension.height - initialViewDimension.height) * fraction)).toInt()

        // The cast requires the media view to sit in a FrameLayout; any other parent type throws
        // ClassCastException.
        val layoutParam = view.layoutParams as FrameLayout.LayoutParams
        layoutParam.gravity = Gravity.CENTER
        layoutParam.width = currentWidth
        layoutParam.height = currentHeight
        view.layoutParams = layoutParam
    }

    /**
     * To add controllers which can change the [displaySize] of the in-app.
     *
     * The controllers will be added on the passed [controllerContainer]
     * **/
    fun attachDisplaySizeControllers(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        controllerContainer: FrameLayout,
        mediaView: View
    ) {
        // Both buttons go in the same bottom-end corner, and the code keeps exactly one of them
        // visible at a time.
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag addScreenControllers(): Will try to add displaySize controllers to media controller"
        }

        val fullScreenButton = getControllerButton(
            gravity = Gravity.END or Gravity.BOTTOM,
            resId = R.drawable.moengage_inapp_fullscreen
        )
        // The accessibility label comes from the payload and stays null when no MAXIMIZE entry
        // exists.
        fullScreenButton.contentDescription =
            widgetBuilderMeta.payload.staticImagesAccessibilityData[InAppStaticImageType.MAXIMIZE]?.contentDescription

        val minimiseButton = getControllerButton(
            gravity = Gravity.END or Gravity.BOTTOM,
            resId = R.drawable.moengage_inapp_minimise
        )
        minimiseButton.contentDescription =
            widgetBuilderMeta.payload.staticImagesAccessibilityData[InAppStaticImageType.MINIMIZE]?.contentDescription

        // The in-progress flag is raised before the animator is built because
        // getResizeValueAnimator already calls the host's onExpandStart or onMinimizeStart.
        fullScreenButton.setOnClickListener {
            setMovableResizeInProgress(primaryContainer, true)
            val containerResizeAnimatorSet = getResizeValueAnimator(
                primaryContainerLayout = primaryContainer,
                mediaContainer = mediaContainer,
                mediaDimension = mediaDimension,
                displaySize = DisplaySize.FULLSCREEN,
                mediaView = mediaView,
            )
            // The listener removes itself from the set when the animation ends or is cancelled, so
            // a fresh set and listener are created on every click.
            containerResizeAnimatorSet.addListener(
                FullscreenAnimatorListener(
                    this,
                    primaryContainer,
                    mediaContainer,
                    fullScreenButton,
                    minimiseButton,
                    containerResizeAnimatorSet,
                    mediaView,
                    mediaDimension
                )
            )
            // start() fires onAnimationStart, so onDisplaySizeChangeStart runs before
            // currentDisplaySize is updated.
            containerResizeAnimatorSet.start()
            currentDisplaySize = DisplaySize.FULLSCREEN
            syncMovableDisplaySize(primaryContainer, DisplaySize.FULLSCREEN)
        }
        controllerContainer.addView(fullScreenButton)
        // Mirror of the fullscreen click, animating towards MINIMISED.
        minimiseButton.setOnClickListener {
            setMovableResizeInProgress(primaryContainer, true)
            val containerResizeAnimatorSet = getResizeValueAnimator(
                primaryContainerLayout = primaryContainer,
                mediaContainer = mediaContainer,
                mediaDimension = mediaDimension,
                displaySize = DisplaySize.MINIMISED,
                mediaView = mediaView,
            )
            containerResizeAnimatorSet.addListener(
                MinimisedAnimatorListener(
                    primaryContainer,
                    this,
                    minimiseButton,
                    fullScreenButton,
                    containerResizeAnimatorSet,
                    mediaContainer,
                    mediaView,
                    mediaDimension
                )
            )
            containerResizeAnimatorSet.start()
            this.currentDisplaySize = DisplaySize.MINIMISED
            syncMovableDisplaySize(primaryContainer, DisplaySize.MINIMISED)
        }
        controllerContainer.addView(minimiseButton)

        // The starting visibility shows the button that leads away from the current size.
        when (displaySize) {
            DisplaySize.FULLSCREEN -> {
                minimiseButton.visibility = View.VISIBLE
                fullScreenButton.visibility = View.GONE
            }
            DisplaySize.MINIMISED -> {
                minimiseButton.visibility = View.GONE
                fullScreenButton.visibility = View.VISIBLE
            }
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag addScreenControllers(): displaySize controllers added successfully. Default displaySize: $displaySize"
        }
        // Tells the host the initial size so it starts in step with the button state.
        syncMovableDisplaySize(primaryContainer, displaySize)
    }

    /**
     * To create an [ImageView] with the provided [resId].
     * This imageView can be used to change the [DisplaySize]
     * of the nudges.
     * */
    fun getControllerButton(gravity: Int, resId: Int): ImageView {
        // Returns an ImageView of fixed size, showing the bitmap decoded from resId; it throws
        // IllegalStateException when that bitmap cannot be produced.
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getControllerButton() : "
        }

        val imageBitmap = generateBitmapFromRes(
            widgetBuilderMeta.sdkInstance,
            widgetBuilderMeta.context,
            resId
        ) ?: throw IllegalStateException(
            "getControllerButton() : Couldn't create controller button, imageBitmap is null."
        )

        val imageButton = ImageView(widgetBuilderMeta.context)

        // fixed size, converted to pixels
        val iconSize = (48 * widgetBuilderMeta.densityScale).toInt()
        // Example: with densityScale 2.75, the icon is 132 px square and the padding below is 22
        // px.
        val imageViewDimension = ViewDimension(iconSize, iconSize)

        imageButton.setImageBitmap(imageBitmap)
        val controllerLayoutParam = FrameLayout.LayoutParams(
            imageViewDimension.width,
            imageViewDimension.height
        )
        // Gravity places the button within the FrameLayout controller container.
        controllerLayoutParam.gravity = gravity

        val padding = (8 * widgetBuilderMeta.densityScale).toInt()
        imageButton.setPadding(padding, padding, padding, padding)
        imageButton.layoutParams = controllerLayoutParam

        imageButton.isClickable = true

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getControllerButton() : completed"
        }

        return imageButton
    }

    /**
     * Returns the [ContainerStyle] of the PrimaryContainer.
     * */
    fun getPrimaryContainerStyle(): ContainerStyle =
        widgetBuilderMeta.payload.primaryContainer.style as ContainerStyle

    /**
     * Retrieves the [DisplaySize] of the nudges
     * Throws an exception if no displaySize is defined.
     * */
    @Throws(CouldNotCreateViewException::class)
    fun getDisplaySize(): DisplaySize {
        // The unchecked cast in getPrimaryContainerStyle throws ClassCastException if the primary
        // container style is not a ContainerStyle.
        val containerStyle = getPrimaryContainerStyle()

        return containerStyle.displaySize
            ?: throw CouldNotCreateViewException("'displaySize' is not defined for primary container.")
    }

    /**
     * To get the [AnimatorSet] for changing the [dimensions][ViewDimension] of the container and the media.
     * */
    @Throws(CouldNotCreateViewException::class)
    fun getResizeValueAnimator(
        primaryContainerLayout: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        mediaView: View,
    ): AnimatorSet {
        // Builds two 300 ms value animators that run together: one resizes the container and media
        // wrapper, and the other resizes the media view. It also informs the movable host of the
        // target frame before returning.
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getResizeValueAnimator(): will try build animator according to displaySize=$displaySize"
        }

        val inAppContainer = widgetBuilderMeta.payload.primaryContainer

        // The starting size comes from layout params, so it can hold the negative constants
        // MATCH_PARENT or WRAP_CONTENT; those are resolved below.
        val initialViewDimension = ViewDimension(
            primaryContainerLayout.layoutParams.width,
            primaryContainerLayout.layoutParams.height
        )

        // A WRAP_CONTENT height cannot be interpolated, so it is replaced by the height that
        // getUnspecifiedViewDimension reports.
        if (initialViewDimension.height == RelativeLayout.LayoutParams.WRAP_CONTENT) {
            initialViewDimension.height =
                getUnspecifiedViewDimension(primaryContainerLayout).height
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getResizeValueAnimator(): initial view dimension=$initialViewDimension"
        }

        val fullScreenViewDimension =
            getFullScreenViewDimension(widgetBuilderMeta.viewCreationMeta, inAppContainer.style)
        val movablePrimaryHost = movableResizeHost(primaryContainerLayout)
        // For a movable host with a visible navigation bar, the fullscreen height shrinks by the
        // bar height, never below 1; e.g. 100 − 150 would give 1.
        if (movablePrimaryHost != null &&
            SystemBarInsetsHelper.isNavigationBarVisible()
        ) {
            fullScreenViewDimension.height = (fullScreenViewDimension.height -
                widgetBuilderMeta.viewCreationMeta.navigationBarHeight).coerceAtLeast(1)
        }

        // The fullscreen media height is derived from the width and the media aspect ratio, e.g.
        // width 1080 for 1920×1080 media gives 1080 × 1080 / 1920 = 607 after integer division. A
        // media width of 0 throws ArithmeticException.
        val fullScreenMediaViewDimension = ViewDimension(
            fullScreenViewDimension.width,
            fullScreenViewDimension.height
        ).apply {
            // Keeps ratio
            height = width * mediaDimension.height / mediaDimension.width
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getResizeValueAnimator(): fullscreen video dimension=$fullScreenMediaViewDimension"
        }

        // Minimised width comes from the style's percentage of the device size; its height is then
        // forced to the media aspect ratio.
        val minimisedViewDimension = getViewDimensionsFromPercentage(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions, inAppContainer.style
        )
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getResizeValueAnimator(): minimised video dimension=$minimisedViewDimension"
        }

        // Keeps ratio
        minimisedViewDimension.height =
            minimisedViewDimension.width * mediaDimension.height / mediaDimension.width
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getResizeValueAnimator(): minimised media dimension with updated height=$minimisedViewDimension"
        }

        // For MINIMISED the target is recomputed rather than reusing minimisedViewDimension, so
        // the container target keeps the percentage height and not the ratio height.
        val targetViewDimension = when (displaySize) {
            DisplaySize.FULLSCREEN -> {
                fullScreenViewDimension
            }
            DisplaySize.MINIMISED -> {
                getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions, inAppContainer.style
                )
            }
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getResizeValueAnimator(): target view dimension=$targetViewDimension"
        }

        // The host gets the final frame before any frame is animated, so it can place the card
        // while the per-frame fractions arrive.
        if (movablePrimaryHost != null) {
            when (displaySize) {
                DisplaySize.FULLSCREEN -> {
                    movablePrimaryHost.onExpandStart(
                        fullScreenViewDimension.width,
                        fullScreenViewDimension.height
                    )
                }

                DisplaySize.MINIMISED -> {
                    // When the host already holds an expand snapshot, 0 is passed as the collapse
                    // height; otherwise the minimised card is measured offscreen to find its
                    // landing height.
                    val minimizedCollapseTargetHeight = if (movablePrimaryHost.hasExpandCollapseSnapshot()) {
                        0
                    } else {
                        runCollapseMeasureGate(
                            primaryContainerLayout,
                            mediaContainer,
                            mediaView,
                            targetViewDimension.width,
                            minimisedViewDimension
                        )
                    }
                    movablePrimaryHost.onMinimizeStart(
                        buildPayloadMinimizedRectInput(
                            primaryContainerLayout,
                            targetViewDimension,
                            minimizedCollapseTargetHeight
                        )
                    )
                }
            }
        }

        // These fixes run after the host callbacks and only for hosted containers: a MATCH_PARENT
        // height becomes a measured height, and a non-positive width (MATCH_PARENT or
        // WRAP_CONTENT) becomes the container's current pixel width.
        if (movablePrimaryHost != null && initialViewDimension.height == RelativeLayout.LayoutParams.MATCH_PARENT) {
            initialViewDimension.height =
                getUnspecifiedViewDimension(primaryContainerLayout).height
        }

        if (movablePrimaryHost != null && initialViewDimension.width <= 0) {
            initialViewDimension.width = primaryContainerLayout.width
        }

        // The initial and target dimensions are captured once here, so every frame interpolates
        // between the same two sizes.
        val containerResizeValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            addUpdateListener { valueAnimator ->
                updateContainerAnimatedDimension(
                    primaryContainerLayout,
                    mediaContainer,
                    initialViewDimension,
                    targetViewDimension,
                    valueAnimator.animatedFraction,
                    displaySize
                )
            }
        }

        // The media view always animates between the minimised and fullscreen media sizes, in the
        // direction of the change, whatever its current size is.
        val mediaViewResizeValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            addUpdateListener { valueAnimator ->
                when (displaySize) {
                    DisplaySize.FULLSCREEN -> {
                        updateViewAnimatedDimension(
                            mediaView,
                            minimisedViewDimension,
                            fullScreenMediaViewDimension,
                            valueAnimator.animatedFraction
                        )
                    }
                    DisplaySize.MINIMISED -> {
                        updateViewAnimatedDimension(
                            mediaView,
                            fullScreenMediaViewDimension,
                            minimisedViewDimension,
                            valueAnimator.animatedFraction
                        )
                    }
                }
            }
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getResizeValueAnimator(): completed"
        }

        // Both animators share the set's interpolator and duration, so container and media move in
        // step.
        val containerResizeAnimatorSet = AnimatorSet()
        containerResizeAnimatorSet.playTogether(
            containerResizeValueAnimator,
            mediaViewResizeValueAnimator
        )
        containerResizeAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
        containerResizeAnimatorSet.duration = 300
        return containerResizeAnimatorSet
    }

    /**
     * Applies the minimised sizes to all four views for the moment, measures the container at
     * exactly cardW wide with an unconstrained height, and then restores every saved width and
     * height. It returns the measured height, at least 1.
     */
    private fun runCollapseMeasureGate(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaView: View,
        cardW: Int,
        minimisedMediaViewDimension: ViewDimension,
    ): Int {
        val resizedMediaView = mediaContainer.parent as View
        val parentGroup = primaryContainer.parent as? ViewGroup

        val savedPCWidth = primaryContainer.layoutParams.width
        val savedPCHeight = primaryContainer.layoutParams.height
        val savedRVWidth = resizedMediaView.layoutParams.width
        val savedRVHeight = resizedMediaView.layoutParams.height
        val savedMCWidth = mediaContainer.layoutParams.width
        val savedMCHeight = mediaContainer.layoutParams.height
        val fLP = mediaView.layoutParams as FrameLayout.LayoutParams
        val savedFLPWidth = fLP.width
        val savedFLPHeight = fLP.height

        // Only the media view gets its params set back through setLayoutParams; the other three
        // are mutated in place.
        fLP.width = minimisedMediaViewDimension.width
        fLP.height = minimisedMediaViewDimension.height
        mediaView.layoutParams = fLP

        mediaContainer.layoutParams.apply {
            width = minimisedMediaViewDimension.width
            height = minimisedMediaViewDimension.height
        }
        resizedMediaView.layoutParams.apply {
            width = cardW
            height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }
        primaryContainer.layoutParams.apply {
            width = cardW
            height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }

        // An UNSPECIFIED height spec lets the content report its natural height for the given
        // width.
        primaryContainer.measure(
            View.MeasureSpec.makeMeasureSpec(cardW, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val measuredH = primaryContainer.measuredHeight.coerceAtLeast(1)

        fLP.width = savedFLPWidth
        fLP.height = savedFLPHeight
        mediaView.layoutParams = fLP

        mediaContainer.layoutParams.apply {
            width = savedMCWidth
            height = savedMCHeight
        }
        resizedMediaView.layoutParams.apply {
            width = savedRVWidth
            height = savedRVHeight
        }
        primaryContainer.layoutParams.apply {
            width = savedPCWidth
            height = savedPCHeight
        }
        // After the restore, the parent is asked to lay out again so the measurement pass leaves
        // no stale size behind.
        parentGroup?.requestLayout()

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag collapseMeasureGate: cardW=$cardW, measuredH=$measuredH"
        }
        return measuredH
    }

    /**
     * Collects what the movable host needs to place the minimised card: parent size, card width
     * and height, position gravity and margins.
     */
    private fun buildPayloadMinimizedRectInput(
        primaryContainer: RelativeLayout,
        minimizedMediaViewDimension: ViewDimension,
        collapseTargetHeightPx: Int,
    ): PayloadMinimizedRectInput {
        // The cast requires the container to already be attached to a ViewGroup parent.
        val parentGroup = primaryContainer.parent as ViewGroup
        val transformedMargin = transformMarginForInAppPosition(
            getPrimaryContainerStyle().margin, widgetBuilderMeta.payload.position
        )
        // These params exist only so setLayoutGravity can derive the gravity for the payload
        // position; only their gravity is read.
        val minimisedLayoutParams = FrameLayout.LayoutParams(
            minimizedMediaViewDimension.width,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        setLayoutGravity(
            widgetBuilderMeta.sdkInstance, minimisedLayoutParams, widgetBuilderMeta.payload.position
        )
        // When the status bar shows, its height is added to the top margin so the card lands below
        // it.
        val statusBarInset = if (SystemBarInsetsHelper.isStatusBarVisible()) {
            widgetBuilderMeta.viewCreationMeta.statusBarHeight
        } else {
            0
        }
        // A negative collapse height is clamped to 0.
        val landingChildHPx = collapseTargetHeightPx.coerceAtLeast(0)
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag buildPayloadMinimizedRectInput(): cardW=${minimizedMediaViewDimension.width}, landingChildH=$landingChildHPx"
        }

        return PayloadMinimizedRectInput(
            parentGroup.width,
            parentGroup.height,
            minimizedMediaViewDimension.width,
            landingChildHPx,
            minimisedLayoutParams.gravity,
            transformedMargin.left,
            transformedMargin.top + statusBarInset,
            transformedMargin.right,
            transformedMargin.bottom,
        )
    }

    /**
     * Shows exactly one of the two audio buttons: the "off" button while muted.
     */
    fun handleAudioController(isMute: Boolean, audioOffButton: View, audioOnButton: View) {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag handleAudioController(): isMute=$isMute"
        }

        if (isMute) {
            audioOffButton.visibility = View.VISIBLE
            audioOnButton.visibility = View.GONE
        } else {
            audioOffButton.visibility = View.GONE
            audioOnButton.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the background image while the nudge is minimised and registers a listener that keeps
     * it in step with later size changes.
     */
    fun handleBackgroundImageForResizeableNudge(containerStyle: ContainerStyle, imageView: ImageView) {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag handleBackgroundImageForResizeableNudge() : "
        }

        val isMinimised = containerStyle.displaySize == DisplaySize.MINIMISED

        if (isMinimised) imageView.visibility = View.GONE

        // With this listener, the image is shown when an expand starts and hidden when a minimise
        // starts and again when it ends, so it is visible only while the nudge is fullscreen.
        setOnInAppDisplaySizeChangeListener(
            onInAppDisplaySizeChangeListener = object : OnInAppDisplaySizeChangeListener {
                override fun onDisplaySizeChangeEnd(currentDisplaySize: DisplaySize) {
                    widgetBuilderMeta.sdkInstance.logger.log {
                        "$tag handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeEnd(): currentDisplaySize: $currentDisplaySize"
                    }
                    if (currentDisplaySize == DisplaySize.MINIMISED) imageView.visibility = View.GONE
                }

                override fun onDisplaySizeChangeStart(currentDisplaySize: DisplaySize) {
                    widgetBuilderMeta.sdkInstance.logger.log {
                        "$tag handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeStart(): currentDisplaySize: $currentDisplaySize"
                    }

                    if (currentDisplaySize == DisplaySize.FULLSCREEN) {
                        imageView.visibility = View.VISIBLE
                    } else {
                        imageView.visibility = View.GONE
                    }
                }
            }
        )
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag handleBackgroundImageForResizeableNudge() : completed"
        }
    }

    /**
     * This method will be called once the animation has been completed.
     * **/
    open fun onDisplaySizeChangeEnd(displaySize: DisplaySize) {
        // Forwards to the listener registered by handleBackgroundImageForResizeableNudge, if any;
        // subclasses that override this should call super to keep that behaviour.
        onInAppDisplaySizeChangeListener?.onDisplaySizeChangeEnd(displaySize)
    }

    /**
     * Called once a [DisplaySize] change has ended. Subclasses may override this to
     * re-sync the media layout; the default implementation does nothing.
     */
    @Throws(CouldNotCreateViewException::class)
    open fun syncMediaLayoutOnDisplaySizeEnd(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaView: View,
        mediaDimension: ViewDimension,
    ) {
        // Default no-op.
    }

    /**
     * This method will be called when the animation has started.
     * **/
    open fun onDisplaySizeChangeStart(displaySize: DisplaySize) {
        onInAppDisplaySizeChangeListener?.onDisplaySizeChangeStart(displaySize)
    }

    /**
     * To show media controller for the provided [view][controllerView].
     * * */
    fun showMediaController(controllerView: View, autoDismiss: Boolean) {
        // A controller that is already visible is left alone, so repeated calls neither restart
        // the fade-in nor queue another dismissal.
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag showMediaController(): "
        }

        if (controllerView.visibility == View.VISIBLE) {
            return
        }

        val fadeInAnimation = AnimationUtils.loadAnimation(
            widgetBuilderMeta.context, R.anim.fade_in
        ).apply {
            duration = 300
            // fillAfter keeps the end state of the fade-in after the animation completes.
            fillAfter = true
        }

        controllerView.animation = fadeInAnimation
        controllerView.visibility = View.VISIBLE

        // Auto-dismiss is skipped when isTalkbackEnabled reports true, so the controls stay on
        // screen.
        if (autoDismiss && !widgetBuilderMeta.context.isTalkbackEnabled()) {
            try {
                // Fades out the controller after a delay.
                controllerView.postDelayed({
                    // The controller may have been hidden elsewhere during the delay, in which
                    // case nothing is done.
                    if (controllerView.visibility == View.GONE) {
                        return@postDelayed
                    }

                    val fadeOutAnimation = AnimationUtils.loadAnimation(
                        widgetBuilderMeta.context, R.anim.fade_out
                    ).apply {
                        duration = 300
                        fillAfter = false
                    }

                    controllerView.animation = fadeOutAnimation
                    controllerView.visibility = View.GONE
                }, 1500)
            } catch (throwable: Throwable) {
                // Failures while scheduling the dismissal are logged and do not reach the caller.
                widgetBuilderMeta.sdkInstance.logger.log(1, throwable) {
                    "$tag showMediaController(): "
                }
            }
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag showMediaController(): completed"
        }
    }

    /**
     * Listener for an expand animation: it notifies the builder's hooks at start and end, clears
     * the host's in-progress flag, re-syncs media layout and then swaps the visible button to
     * minimise.
     */
    private class FullscreenAnimatorListener(
        val imageModuleBuilder: ResizeableNudgeBuilder,
        val primaryContainer: RelativeLayout,
        val mediaContainer: FrameLayout,
        val fullScreenButton: ImageView,
        val minimiseButton: ImageView,
        val containerResizeAnimatorSet: AnimatorSet,
        val mediaView: View,
        val mediaDimension: ViewDimension,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            imageModuleBuilder.onDisplaySizeChangeStart(DisplaySize.FULLSCREEN)
        }

        override fun onAnimationEnd(animation: Animator) {
            // Removing itself keeps the listener from firing again if this set were reused.
            containerResizeAnimatorSet.removeListener(this)
            imageModuleBuilder.setMovableResizeInProgress(primaryContainer, false)
            imageModuleBuilder.onDisplaySizeChangeEnd(DisplaySize.FULLSCREEN)
            imageModuleBuilder.syncMediaLayoutOnDisplaySizeEnd(
                primaryContainer,
                mediaContainer,
                mediaView,
                mediaDimension
            )
            fullScreenButton.visibility = View.GONE
            minimiseButton.visibility = View.VISIBLE
        }

        /**
         * On cancel, only the end hook runs, with the size last requested; the buttons and the
         * in-progress flag are left as they are.
         */
        override fun onAnimationCancel(animation: Animator) {
            this.containerResizeAnimatorSet.removeListener(this)
            imageModuleBuilder.onDisplaySizeChangeEnd(imageModuleBuilder.currentDisplaySize)
        }

        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }
    }

    /**
     * Listener for a minimise animation, mirroring FullscreenAnimatorListener, that leaves the
     * fullscreen button visible at the end.
     */
    private class MinimisedAnimatorListener(
        val primaryContainer: RelativeLayout,
        val imageModuleBuilder: ResizeableNudgeBuilder,
        val minimiseButton: ImageView,
        val fullScreenButton: ImageView,
        val containerResizeAnimatorSet: AnimatorSet,
        val mediaContainer: FrameLayout,
        val mediaView: View,
        val mediaDimension: ViewDimension,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            imageModuleBuilder.onDisplaySizeChangeStart(DisplaySize.MINIMISED)
        }

        /**
         * The order matches the fullscreen listener: clear the in-progress flag, notify the end,
         * re-sync media layout, then swap the buttons.
         */
        override fun onAnimationEnd(animation: Animator) {
            containerResizeAnimatorSet.removeListener(this)
            imageModuleBuilder.setMovableResizeInProgress(primaryContainer, false)
            imageModuleBuilder.onDisplaySizeChangeEnd(DisplaySize.MINIMISED)
            imageModuleBuilder.syncMediaLayoutOnDisplaySizeEnd(
                primaryContainer,
                mediaContainer,
                mediaView,
                mediaDimension
            )
            minimiseButton.visibility = View.GONE
            fullScreenButton.visibility = View.VISIBLE
        }

        /**
         * A cancelled minimise reports currentDisplaySize, which by then already holds MINIMISED.
         */
        override fun onAnimationCancel(animation: Animator) {
            this.containerResizeAnimatorSet.removeListener(this)
            imageModuleBuilder.onDisplaySizeChangeEnd(imageModuleBuilder.currentDisplaySize)
        }

        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }
    }
}
