package com.weather.pangea.core

import kotlin.properties.Delegates

/**
 * Simple implementation of [Disposable].
 *
 * @param onDispose callback that is called when [Disposable.dispose] is called.
 * By default will do nothing.
 */
@UnspecifiedThread
public class SimpleDisposable(
  onDispose: () -> Unit = NO_OP,
) : Disposable {

  /**
   * Every assignment runs the callback it replaces, so the first dispose runs onDispose and later
   * ones run ALREADY_DISPOSED_CALLBACK.
   */
  private var onDispose: () -> Unit by Delegates.observable(onDispose) { _, oldValue, _ ->
    oldValue()
  }

  @UnspecifiedThread
  override fun dispose() {
    onDispose = ALREADY_DISPOSED_CALLBACK
  }

  @UnspecifiedThread
  override val isDisposed: Boolean get() = onDispose == ALREADY_DISPOSED_CALLBACK
}
