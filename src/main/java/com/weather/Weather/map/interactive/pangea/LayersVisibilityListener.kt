package com.weather.Weather.map.interactive.pangea

import android.animation.ObjectAnimator

internal class LayersVisibilityListener(val fragment: BaseMapFragment) : TropicalCallout.VisibilityListener {

    /**
     * Fades the layers fab opposite to the callout: out when the callout shows, in when it hides.
     * Alpha always starts from the fixed end value, not the current one.
     */
    override fun onChangedVisibility(isVisible: Boolean) {
        if (isVisible) {
            //callout is showing, fade out and hide fab
            val animator = ObjectAnimator.ofFloat(this.fragment.layersFab, "alpha", 1.0f, 0.0f)
            animator.addListener(LayersFabHideListener(this))
            animator.start()
        } else {
            //callout is hiding, show and fade in fab
            val animator = ObjectAnimator.ofFloat(this.fragment.layersFab, "alpha", 0.0f, 1.0f)
            animator.addListener(LayersFabShowListener(this))
            animator.start()
        }
    }
}
