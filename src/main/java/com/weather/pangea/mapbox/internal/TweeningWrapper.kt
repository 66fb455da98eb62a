/*
 * Adapts a renderer Tweening object to RendererTweening, forwarding the enabled flag, time list
 * and frame while caching the last values so the renderer is written only on change.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.Tweening

class TweeningWrapper(private val tweening: Tweening) : RendererTweening {
  override var tweeningEnabled: Boolean
    get() = tweening.enableTweening
    set(value) {
      if (value != tweening.enableTweening) {
        tweening.enableTweening = value
      }
    }

  override var isRadar = false

  private var tweenTimes: List<Long> = emptyList()
  private var tweenFrame: Double = -1.0
  override fun setTweenTimes(times: List<Long>, tweenFrame: Double) {
    // A new time list also pushes the frame, even an unchanged one; otherwise only a differing
    // frame is sent.
    if (tweenTimes != times) {
      tweening.timeArray = times.toLongArray()
      tweenTimes = times
      tweening.frameTime = tweenFrame
    } else if (this.tweenFrame != tweenFrame) {
      tweening.frameTime = tweenFrame
    }
    this.tweenFrame = tweenFrame
  }
}
