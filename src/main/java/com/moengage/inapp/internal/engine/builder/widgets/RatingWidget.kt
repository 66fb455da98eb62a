/*
 * Builds the rating view for an in-app widget: a star rating bar when the view type is RATING, and
 * an icon-based custom rating bar for any other type. create() configures the chosen bar from its
 * style, sizes it from the style's percentage width and density-scaled height, then applies
 * gravity, margins and border before returning it. Only the custom bar gets a change listener. On
 * each rating change, the listener finds the widget's rating-change action and copies the chosen
 * icon's description into it. It then updates the bar's accessibility text and dispatches the
 * action, with inAppView, through an ActionHandler bound to the current activity.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.addContentToSetTextAction
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.filterRatingChangeActionFromList
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.components.CustomRatingComponent
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.BaseRatingStyle
import com.moengage.inapp.internal.model.style.CustomRatingStyle
import com.moengage.inapp.internal.model.style.RatingStyle
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar

/**
 *
 * Builder class for creating rating widget.
 *
 * Use this class to create rating bar view for the given widget.
 *
 * @param widgetBuilderMeta Meta information is shared across builders.
 * @param viewType The view type.
 * @param inAppView The inapp view
 *
 */
public class RatingWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: ViewType,
    private val inAppView: View,
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_11.0.0_RatingWidget"

    /**
     * Create rating view with inapp widget and view types.
     *
     * @param widget Inapp specific widget
     * @param parentOrientation Orientation of the view this will be attached to
     * @param toExclude Dimension to be excluded from the width of the view
     *
     * @return Rating view
     */
    public fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Will create rating widget: $widget, viewType: $viewType"
        }
        // These three are declared without values, so each branch must assign all of them before
        // the shared layout code below uses them.
        val ratingBar: BaseRatingBar
        val ratingStyle: BaseRatingStyle
        val dimension: ViewDimension
        if (viewType == ViewType.RATING) {
            val moERatingBar = MoERatingBar(widgetBuilderMeta.context)
            ratingBar = moERatingBar
            // The cast requires a RATING widget to carry a RatingStyle; any other style type
            // throws ClassCastException here.
            ratingStyle = widget.component.style as RatingStyle

            moERatingBar.numStars = ratingStyle.numberOfRatings
            // With half steps, five ratings give ten selectable values (0.5, 1.0 … 5.0); otherwise
            // only whole values 1 to 5 are possible.
            if (ratingStyle.isHalfStepAllowed) {
                moERatingBar.stepSize = 0.5f
            } else {
                moERatingBar.stepSize = 1.0f
            }
            moERatingBar.setColor(getColor(ratingStyle.color))
            dimension = ViewDimension(
                width = getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                    ratingStyle,
                ).width,
                height = (ratingStyle.realHeight * widgetBuilderMeta.densityScale).toInt()
            )
        } else {
            val moeCustomRatingBar = MoECustomRatingBar(widgetBuilderMeta.context, RatingType.STAR)
            ratingBar = moeCustomRatingBar
            // Non-RATING widgets must carry a CustomRatingStyle and, two lines below, a
            // CustomRatingComponent, or the casts throw.
            ratingStyle = widget.component.style as CustomRatingStyle

            moeCustomRatingBar.numStars = ratingStyle.numberOfRatings
            // Whole steps keep the reported rating integral, so the listener's rating.toInt()
            // lookup lands on an exact icon key.
            moeCustomRatingBar.stepSize = 1.0f
            moeCustomRatingBar.setRatingIcons((widget.component as CustomRatingComponent).ratingIcons)
            dimension = ViewDimension(
                width = getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                    ratingStyle,
                ).width,
                height = (ratingStyle.realHeight * widgetBuilderMeta.densityScale).toInt()
            )
            // The listener is attached only in this branch, so the star bar reports no rating
            // changes through this builder.
            setOnCustomRatingBarChangeListener(moeCustomRatingBar, widget)
        }
        // Turning indicator mode off lets the user change the rating by touch.
        ratingBar.setIsIndicator(false)
        // Only non-intrusive templates subtract the excluded width, e.g. 300 − 40 = 260; other
        // templates keep the full computed width.
        if (widgetBuilderMeta.payload.templateType == "NON_INTRUSIVE") {
            dimension.width = dimension.width - toExclude.width
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Campaign dimensions: $dimension"
        }
        val layoutParams = LinearLayout.LayoutParams(dimension.width, dimension.height)
        // Gravity is resolved from the parent's orientation together with the style's own
        // settings.
        layoutParams.setLayoutGravity(parentOrientation, ratingStyle)
        val margin = transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, ratingStyle.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        ratingBar.apply { this.layoutParams = layoutParams }

        // This drawable receives only the optional border, with no fill color, so the bar's
        // background stays transparent apart from that border.
        val imageBackground = GradientDrawable()
        // Set border color and width
        ratingStyle.border?.let { getBorder(it, imageBackground, widgetBuilderMeta.densityScale) }
        ratingBar.applyBackgroundToView(imageBackground)
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : widget: $widget creation completed"
        }
        return ratingBar
    }

    /**
     * Setup the rating bar change listener
     *
     * @param ratingBar ratingBar where this listener will be attached
     * @param widget Inapp specific widget
     */
    private fun setOnCustomRatingBarChangeListener(
        ratingBar: MoECustomRatingBar,
        widget: InAppWidget
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : " }
        // Only the new rating is used; the bar and the from-user flag are ignored.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            try {
                widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating" }
                // Without a rating-change action, selecting a rating has no further effect.
                val action = widget.actions.filterRatingChangeActionFromList()
                if (action == null) {
                    widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null." }
                    return@setOnRatingBarChangeListener
                }
                val ratingIcon =
                    (widget.component as CustomRatingComponent).ratingIcons[rating.toInt()]
                if (ratingIcon == null) {
                    widgetBuilderMeta.sdkInstance.logger.log(1) { "$tag setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating" }
                    return@setOnRatingBarChangeListener
                }
                // The icon's description is added to the action's nested set-text actions before
                // dispatch, so the handler receives the text for the selected icon.
                action.actions.addContentToSetTextAction(ratingIcon.description)
                ratingBar.contentDescription = ratingIcon.accessibilityData?.contentDescription
                // The accessibility text is already updated at this point; only the action
                // dispatch is skipped when no activity is available.
                val activity = InAppModuleManager.activity
                if (activity == null) {
                    widgetBuilderMeta.sdkInstance.logger.log { "$tag addAction() : Activity is null, Returning" }
                    return@setOnRatingBarChangeListener
                }
                ActionHandler(activity, widgetBuilderMeta.sdkInstance).onActionPerformed(inAppView, action, widgetBuilderMeta.payload)
            } catch (error: Throwable) {
                widgetBuilderMeta.sdkInstance.logger.log(1, error) { " $tag setOnCustomRatingBarChangeListener() : " }
            }
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : completed" }
    }
}
