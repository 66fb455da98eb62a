/*
 * Turns AndroidX lifecycle events into debug logs and caller hooks: create and destroy only run
 * the supplied callbacks and are never logged, while start, resume, pause, stop and any remaining
 * event each write one message to every logger adapter whose filter accepts the tag and meta tags.
 */
package com.weather.corgikit.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

public class LifecycleLogObserver(
  private val logger: Logger,
  private val tag: String,
  private val metaTag: List<String>,
  private val onCreate: () -> Unit,
  private val onDestroy: () -> Unit
) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_CREATE -> this.onCreate()
      // The any check skips deduplicating and filtering when no adapter would log; filters see the
      // raw list and adapters the deduplicated one, so tags ["a","a"] are logged as ["a"].
      Lifecycle.Event.ON_START -> if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
        metaTag.distinct().let { mt ->
          logger.adapters.filter { it.filter.d(tag, metaTag) }
            .forEach { it.d(tag, mt, "onStart") }
        }
      }
      Lifecycle.Event.ON_RESUME -> if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
        metaTag.distinct().let { mt ->
          logger.adapters.filter { it.filter.d(tag, metaTag) }
            .forEach { it.d(tag, mt, "onResume") }
        }
      }
      Lifecycle.Event.ON_PAUSE -> if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
        metaTag.distinct().let { mt ->
          logger.adapters.filter { it.filter.d(tag, metaTag) }
            .forEach { it.d(tag, mt, "onPause") }
        }
      }
      Lifecycle.Event.ON_STOP -> if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
        metaTag.distinct().let { mt ->
          logger.adapters.filter { it.filter.d(tag, metaTag) }
            .forEach { it.d(tag, mt, "onStop") }
        }
      }
      Lifecycle.Event.ON_DESTROY -> this.onDestroy()
      else -> logger.adapters.firstOrNull { it.filter.d(tag, metaTag) }?.let {
        metaTag.distinct().let { mt ->
          logger.adapters.filter { it.filter.d(tag, metaTag) }
            .forEach { it.d(tag, mt, "other ${event}") }
        }
      }
    }
  }
}
