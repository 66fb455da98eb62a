/*
 * A LifecycleOwner that delegates to the process-wide owner by default, so its lifecycle follows
 * the whole app.
 */
package com.weather.util.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class ApplicationLifeCycleOwner(
    private val lifeCycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
) : LifecycleOwner by lifeCycleOwner
