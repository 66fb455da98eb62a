package com.weather.util.app

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Swaps the fragment a screen shows for another: the new fragment replaces the one that is shown,
 * in the same container (the content view when none is shown), and goes on the back stack unless
 * [addToBackStack] is false, so that back returns to the previous one.
 */
object FragmentHelper {

    @JvmStatic
    @JvmOverloads
    fun switchToNewFragment(fragmentManager: FragmentManager?, fragment: Fragment, addToBackStack: Boolean = true) {
        fragmentManager ?: return
        val shown = fragmentManager.fragments.lastOrNull { it.isVisible && it.id != View.NO_ID && it.id != 0 }
        val containerId = shown?.id ?: android.R.id.content
        val transaction = fragmentManager.beginTransaction().replace(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commit()
    }
}
