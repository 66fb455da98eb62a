package com.weather.util.coroutines

import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.Job

/**
 * A property holding one job at a time (`var job: Job by JobDelegate()`): assigning a new job
 * cancels the previous one; it starts with a completed job. The class form of [cancelingJob].
 */
class JobDelegate : ReadWriteProperty<Any, Job> by cancelingJob()
