package com.weather.pangea.core.coroutines

import kotlinx.coroutines.CoroutineScope

/** Simple version of kotlinx.coroutines.runBlocking which does not accept a dispatcher override. */
fun <ReturnT> runBlocking(block: suspend CoroutineScope.() -> ReturnT): ReturnT {
  // Fully qualified so this call does not recurse into this same-named function.
  return kotlinx.coroutines.runBlocking {
    block()
  }
}
