/*
 * Zero-argument callable: invoke passes the stored controller and ref to GeofenceController.z when
 * mode is 0, and to GeofenceController.t for any other mode.
 */
package app.geofence

import com.moengage.geofence.internal.GeofenceController
import kotlin.jvm.internal.Ref

class GeofenceTask(
    private val controller: GeofenceController,
    private val ref: Ref.ObjectRef<*>,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> GeofenceController.z(controller, ref)
            else -> GeofenceController.t(controller, ref)
        }
    }
}
