package com.weather.Weather.daybreak.cardpeek

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L03 daybreak home feed card peek: a listener given to an expand hears that animation only, not a
 * later collapse.
 */
@RunWith(RobolectricTestRunner::class)
class PeekViewTranslationHandlerTest {

    @Test
    fun expandListenerDoesNotHearLaterCollapse() {
        val handler = PeekViewTranslationHandler(RuntimeEnvironment.getApplication())
        val view = View(RuntimeEnvironment.getApplication())
        var ends = 0
        handler.expandPeekView(view, true, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) { ends++ }
        })
        handler.stopExpandCollapseAnimations()
        handler.collapsePeekView(view, true)
        handler.stopExpandCollapseAnimations()

        assertEquals(0f, view.translationY)
        assertEquals(1, ends)
    }
}
