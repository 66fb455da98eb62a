package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupJobStatus
import com.weather.util.coroutines.StartupJobTracker
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job

/**
 * A one-shot unit of startup work whose progress is reported to [StartupJobTracker].
 *
 * Subclasses implement [run]; callers invoke [execute], which logs the start and end
 * of the work and emits PENDING, then COMPLETED or FAILED for this job's class name.
 */
abstract class StartupJob {

  private val jobClass = javaClass.simpleName

  /**
   * The logger used by this job.
   */
  abstract val logger: Logger

  /**
   * Backing job, recreated on every [execute] call and completed after [run] returns.
   */
  private var job = Job()

  /**
   * The actual work to perform. This is called after the Job has been created and is ready to run.
   */
  abstract suspend fun run()

  suspend fun execute() {
    logger.d(TAG, LoggingMetaTags.startup) { "$jobClass Started" }

    // PENDING is emitted before run(), so every attempt is tracked even if it throws.
    StartupJobTracker.emit(jobClass, StartupJobStatus.PENDING)

    // A fresh Job per call, so a repeated execute() completes a new job rather than one already
    // completed.
    job = Job()

    try {
      this.run()
    } catch (e: Throwable) {
      StartupJobTracker.emit(jobClass, StartupJobStatus.FAILED)
      // Rethrown after reporting FAILED so the caller still sees the failure, and COMPLETED is
      // never emitted for it.
      throw e
    }

    try {
      job.complete()
    } catch (e: Throwable) {
      StartupJobTracker.emit(jobClass, StartupJobStatus.FAILED)
      throw e
    }

    try {
      logger.d(TAG, LoggingMetaTags.startup) { "$jobClass Completed" }
    } catch (e: Throwable) {
      // run() and job.complete() have already succeeded at this point
      StartupJobTracker.emit(jobClass, StartupJobStatus.COMPLETED)
      throw e
    }

    StartupJobTracker.emit(jobClass, StartupJobStatus.COMPLETED)
  }

  companion object {
    const val TAG = "StartupJob"
  }
}
