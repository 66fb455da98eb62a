package com.weather.beaconkit

/**
 * What sending one beacon gave: the beacon sent, or the error that kept it from being sent.
 */
class BeaconResult private constructor(val beacon: Beacon?, val error: Throwable?) {

    val isSuccess: Boolean get() = error == null

    override fun toString(): String =
        if (error == null) "BeaconResult(success, $beacon)" else "BeaconResult(failure, ${error.message})"

    companion object {
        @JvmStatic
        fun success(beacon: Beacon): BeaconResult = BeaconResult(beacon, null)

        @JvmStatic
        fun failure(error: Throwable): BeaconResult = BeaconResult(null, error)
    }
}

/**
 * A beacon whose configuration an end-point can't send (a value of a type it does not take).
 */
class InvalidBeaconConfig(message: String) : Exception(message)
