/*
 * Adapts a Mapbox Cancelable into a Disposable whose disposal calls cancel.
 */
package com.weather.pangea.mapbox

import com.mapbox.common.Cancelable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable

fun Cancelable.toDisposable(): Disposable {
    return SimpleDisposable(::cancel)
}
