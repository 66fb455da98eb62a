/*
 * Provider with no captured state; each get calls a static FlagshipApplication method and returns
 * its result.
 */
package com.weather.Weather.app

import javax.inject.Provider

class FlagshipApplicationLambda16 : Provider<Any> {

    override fun get(): Any? {
        return `FlagshipApplication`.`$r8$lambda$4EFAMjRv0blP9z9t1ERSAkJ4s6k`()
    }
}
