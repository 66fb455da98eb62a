/*
 * TextView that plays a two-step title animation and can paint its text with a moving gradient.
 * animateTitle chains three inflated animators through their end listeners: fade in the first
 * title, fade it out, then swap to the second title and fade in. The last animator ends by calling
 * stopAnimation, which resets the colour and leaves the second title as the text. Setting fraction
 * rebuilds the LinearGradient that onDraw puts on the paint as its shader. startColor and endColor
 * must be set before fraction for the blend to use them.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.format.DateUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils

import com.weather.Weather.R

@Suppress("SameParameterValue")
class WatsonMomentsAnimatingTextView : AppCompatTextView {
    constructor(context: Context) : super(context, null, -1)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var secondTitle = ""
    private var isTitleAnimationRequired = true
    private val firstFadeIn = AnimatorInflater.loadAnimator(context, R.animator.wmoment_fade_in)
    private val fadeOutAnimator = AnimatorInflater.loadAnimator(context, R.animator.wmoment_fade_out)
    private val secondFadeIn = AnimatorInflater.loadAnimator(context, R.animator.wmoment_fade_in)

    fun animateTitle(initialTitle: String, secondTitle: String) {
        // Runs only when both titles are non-empty and no second title is stored yet. Once the
        // first run stores secondTitle, later calls do nothing.
        if (initialTitle.isNotEmpty() && secondTitle.isNotEmpty() && this.secondTitle.isEmpty()) {
            if (!isTitleAnimationRequired) {
                resetTextColor()
                return
            } else {
                isTitleAnimationRequired = false
            }
            clearAnimation()

            this.secondTitle = secondTitle
            // Delays are 800 ms before the first fade-in, 1800 ms before the fade-out and 1500 ms
            // before the second fade-in.
            firstFadeIn.startDelay = DateUtils.SECOND_IN_MILLIS * 8 / 10
            firstFadeIn.setTarget(this)
            firstFadeIn.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Text, visibility and colour are applied when the animation starts, not at
                    // the call, so the view stays unchanged during the 800 ms delay.
                    text = initialTitle
                    visibility = VISIBLE
                    setTextColor(Color.WHITE)
                }

                override fun onAnimationEnd(animation: Animator) {
                    fadeOutAnimator.startDelay = DateUtils.SECOND_IN_MILLIS * 18 / 10
                    fadeOutAnimator.setTarget(this@WatsonMomentsAnimatingTextView)
                    fadeOutAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            text = secondTitle
                            secondFadeIn.startDelay = DateUtils.SECOND_IN_MILLIS * 15 / 10
                            secondFadeIn.setTarget(this@WatsonMomentsAnimatingTextView)
                            secondFadeIn.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    stopAnimation()
                                }
                            })
                            secondFadeIn.start()
                        }
                    })
                    fadeOutAnimator.start()

                }
            })
            firstFadeIn.start()
        }
    }

    var gradient: LinearGradient? = null

    var endColor = 0

    var startColor = 0

    /**
     * Allows animating the color of the TextView
     */
    var fraction = 0f
        set(fraction) {
            field = fraction

            // Width is read when fraction is set, so a value set before layout gives a zero-width
            // gradient. For example, fraction 0.5 puts a half-way blend at the middle stop.
            // Fraction 1 makes that stop equal to endColor, which fills almost all of the text.
            gradient = LinearGradient(0f, 0f, width.toFloat(), textSize,
                    intArrayOf(endColor, ColorUtils.blendARGB(startColor, endColor, fraction), startColor),
                    floatArrayOf(0f, fraction, 1f), Shader.TileMode.CLAMP)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        gradient?.also {
            val myPaint = paint

            // With a shader on the paint, the gradient rather than the text colour fills the
            // glyphs.
            myPaint.shader = gradient
        }
        super.onDraw(canvas)
    }

    fun resetTextColor() {
        fraction = 1f
    }

    fun stopAnimation() {
        clearAnimation()
        resetTextColor()
        // Leaves the second title as the final text, even when this is called before the chain
        // reaches it.
        text = secondTitle
    }
}
