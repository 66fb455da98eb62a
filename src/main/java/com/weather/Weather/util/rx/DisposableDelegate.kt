/*
 * Property delegate for a Disposable. Each assignment disposes the previous value, and the initial
 * value is already disposed, so the first assignment cancels nothing.
 */
package com.weather.Weather.util.rx

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import kotlin.reflect.KProperty

class DisposableDelegate {
    private var disposable: Disposable = Disposables.disposed()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Disposable {
        return disposable
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Disposable) {
        disposable.dispose()
        disposable = value
    }
}
