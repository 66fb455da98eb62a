package com.weather.pangea.mapbox.snapshot

import com.mapbox.maps.CustomLayerHost
import com.mapbox.maps.CustomLayerRenderParameters
import com.weather.pangea.mapbox.internal.AndroidCustomLayerContext
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Custom layer implementation that adds the ability to run one-off tasks on the render thread.
 */
internal class TaskRunningLayer : AndroidCustomLayerContext, CustomLayerHost {

    /**
     * A concurrent queue lets tasks be added from any thread while the render thread drains it.
     */
    private val tasks = ConcurrentLinkedQueue<() -> Unit>()

    override val host: CustomLayerHost
        get() = this

    override fun initialize() {
        // nothing to set up
    }

    /**
     * Drains the queue so tasks added after the last render still run.
     */
    override fun deinitialize() {
        // run any tasks still pending
        processTasks()
    }

    override fun render(parameters: CustomLayerRenderParameters) {
        processTasks()
    }

    override fun contextLost() {
        // nothing to release
    }

    /**
     * Polls until the queue is empty, so tasks added by a running task run in the same pass. If a
     * task throws, the rest wait for the next pass.
     */
    private fun processTasks() {
        var task = tasks.poll()
        while (task != null) {
            task()
            task = tasks.poll()
        }
    }

    internal operator fun plusAssign(task: () -> Unit) {
        tasks += task
    }
}
