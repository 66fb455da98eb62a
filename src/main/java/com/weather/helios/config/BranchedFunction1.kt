/*
 * Wraps one captured value as a one-argument function: branch 0 passes it with a map to
 * handleAdConfigError, any other branch to applyMewConfig.
 */
package com.weather.helios.config

import java.io.Serializable
import kotlin.jvm.internal.Ref

class BranchedFunction1(
  val captured: Serializable,
  val branch: Int
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = when (branch) {
      0 -> handleAdConfigError(captured as Throwable, p1 as Map<*, *>)
      else -> applyMewConfig(
          captured as Ref.ObjectRef<HeliosConfig?>, p1 as HeliosConfig)
  }
}
