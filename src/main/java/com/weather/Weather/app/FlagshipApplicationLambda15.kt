/*
 * RxJava Action that passes the captured Disposable to a static FlagshipApplication method when it
 * runs.
 */
package com.weather.Weather.app

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

class FlagshipApplicationLambda15(@JvmField val disposable: Disposable) : Action {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$0R_TLYnxvkwGYqw6sstG3WQygXE`(disposable)
    }
}
