package com.liveramp.ats

import androidx.lifecycle.ProcessLifecycleOwner

/**
 * This function is made to remove the old lifecycle listener from ProcessLifecycleOwner
 * and add a new one.
 */
internal fun addLifecycleListener() {
    // Removing first means repeated calls leave one registration and the observer gets the current
    // state again.
    ProcessLifecycleOwner.get().lifecycle.removeObserver(LRAtsManagerHelper.lifecycleObserver)
    ProcessLifecycleOwner.get().lifecycle.addObserver(LRAtsManagerHelper.lifecycleObserver)
}
