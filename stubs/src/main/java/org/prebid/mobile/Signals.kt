// Stand-in for Prebid Mobile's Signals (the SDK is not served): the OpenRTB values the app names.
package org.prebid.mobile

class Signals {
    class Api private constructor(val value: Int) {
        companion object {
            @JvmField val MRAID_1 = Api(3)
            @JvmField val MRAID_2 = Api(5)
            @JvmField val MRAID_3 = Api(6)
            @JvmField val OMID_1 = Api(7)
        }
    }

    class PlaybackMethod private constructor(val value: Int) {
        companion object {
            @JvmField val AutoPlaySoundOn = PlaybackMethod(1)
            @JvmField val AutoPlaySoundOff = PlaybackMethod(2)
        }
    }

    class Protocols private constructor(val value: Int) {
        companion object {
            @JvmField val VAST_1_0 = Protocols(1)
            @JvmField val VAST_2_0 = Protocols(2)
            @JvmField val VAST_3_0 = Protocols(3)
            @JvmField val VAST_4_0 = Protocols(7)
        }
    }
}
