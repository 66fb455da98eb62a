// Stand-in for the content feed SDK's Deeper Dive listener (the SDK is not served): the publisher's
// callbacks, empty by default; a click returns true when the SDK should open the URL itself.
package com.taboola.android.listeners

abstract class TBLClassicDeeperDiveListener {
    open fun onDeeperDiveLoaded() {}

    open fun onDeeperDiveLoadFailedWithError(error: String) {}

    open fun onDeeperDiveReceiveClick(clickUrl: String, isOrganic: Boolean): Boolean = true
}
