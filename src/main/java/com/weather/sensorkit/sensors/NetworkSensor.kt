/*
 * Builds NetworkEvent snapshots of the carrier name, radio class and connection type, and pushes
 * them into a PublishSubject. One snapshot is pushed during construction. Another is pushed each
 * time the system broadcasts a connectivity change through a receiver registered on the given
 * context.
 */
package com.weather.sensorkit.sensors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import com.weather.sensorkit.sensors.events.NetworkEvent
import com.weather.sensorkit.utils.NetworkUtils

import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject

class NetworkSensor(private val context: Context) {

    /**
     * A PublishSubject does not replay. Observers get only the events pushed after they subscribe.
     */
    private val publisher = PublishSubject.create<NetworkEvent>()

    /**
     * The radio class string, such as "lte", fills the event's second slot. The connection kind,
     * such as "wifi" or "cellular", fills the third.
     */
    private fun createNetworkEvent(): NetworkEvent {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierName = telephonyManager.networkOperatorName
        val network = NetworkUtils.getNetworkClass(telephonyManager.networkType)
        val carrierClass = NetworkUtils.getNetworkType(context)
        return NetworkEvent(carrierName, network, carrierClass)
    }

    init {
        // Emits the current network event
        val singleEvent = Maybe.create<NetworkEvent> { emitter -> emitter.onSuccess(createNetworkEvent()) }
        // Maybe.create runs its body on subscribe, so the first snapshot is built and pushed right
        // here inside init.
        singleEvent.subscribe { publisher.onNext(it) }

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The intent filter already limits delivery to this action; the null and action
                // check also guards against any other intent.
                if (intent != null && intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    publisher.onNext(createNetworkEvent())
                }
            }

        }
        // The receiver is registered on the context passed to the constructor and stays active for
        // as long as that registration lasts.
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

    }
}
