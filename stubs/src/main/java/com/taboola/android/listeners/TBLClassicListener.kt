// Stand-in for the recommendation-ads SDK's unit listener (com.taboola.android, not served): the
// callbacks a unit reports to; each does nothing unless overridden.
package com.taboola.android.listeners

abstract class TBLClassicListener {
    open fun onAdReceiveSuccess() {}

    open fun onAdReceiveFail(error: String) {}

    open fun onResize(height: Int) {}
}
