package com.weather.util.rx

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that holds one subscription at a time: setting a new [Disposable] disposes the one it
 * replaces. It starts with an already disposed one.
 */
class DisposableDelegate : ReadWriteProperty<Any?, Disposable> {

    private var disposable: Disposable = Disposables.disposed()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Disposable = disposable

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Disposable) {
        val previous = disposable
        disposable = value
        if (previous !== value) {
            previous.dispose()
        }
    }
}
