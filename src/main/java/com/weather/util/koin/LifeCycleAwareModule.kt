/*
 * Koin definitions that live as long as a lifecycle owner: the activity hands over the objects it
 * builds in onCreate (permission streamers and requesters), and they leave Koin when it is
 * destroyed, so no destroyed activity stays reachable through the graph.
 */
package com.weather.util.koin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module

fun lifeCycleAwareModule(owner: LifecycleOwner, module: Module) {
    val koin = GlobalContext.get()
    koin.loadModules(listOf(module))
    owner.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                koin.unloadModules(listOf(module))
            }
        },
    )
}
