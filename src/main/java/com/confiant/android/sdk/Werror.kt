package com.confiant.android.sdk

/* Werror is a report of an error in the scope of a particular property,
    identified by propertyId and prefixedTPId
 */
internal class Werror(
    val label:          String,
    val src:            String,
    val message:        ConfigValue<*>,
    val propertyId:     PropertyId,
    val prefixedTPId:   String,
    val level:          Int,
    val timestampMs:    UInt?
) {

    /**
     * Every report built here has src fixed to the Android label and a null timestampMs.
     */
    abstract class Factory {
        companion object {

            internal fun fromReport(
                report: Payloads,
                propertyId: PropertyId,
                level: Int
            ): Werror = Werror(
                label       = report.label,
                src         = "InApp.Android",
                message     = report.message,
                propertyId  = propertyId,
                prefixedTPId= prefixedTPId(propertyId),
                level       = level,
                timestampMs = null
            )

            /**
             * Returns null unless the config enables at least one of the error's types, so
             * disabled types are never reported.
             */
            internal fun fromError(error: Error, config: Config, level: Int): Werror? =
                config.enabledErrorTypes.intersect(error.errorTypes).takeIf{ it.isNotEmpty() }?.let {
                    Werror(
                        label       = error.label,
                        src         = "InApp.Android",
                        message     = error.reportMessage,
                        propertyId  = config.propertyId,
                        prefixedTPId= prefixedTPId(config.propertyId),
                        level       = level,
                        timestampMs = null
                    )
                }

            /**
             * Uses a fixed placeholder slot with zero sizes, so the result depends only on the
             * property id, prefixed with "wt_".
             */
            internal fun prefixedTPId(propertyId: PropertyId): String =
                "wt_" + formatSlotId(SlotInfo("in-app-unknown", 0.0, 0.0), propertyId)

            /**
             * Hashes "<id>//<name>/:<height>x<width>", with height before width. For the
             * placeholder that is "<id>//in-app-unknown/:0.0x0.0". A null name uses the
             * placeholder name, and a null size prints as 0. A failed hash yields
             * "not_established".
             */
            internal fun formatSlotId(slot: SlotInfo, propertyId: PropertyId): String =
                when (val hashed = "${propertyId.id()}//${slot.name ?: "in-app-unknown"}/:${slot.height ?: 0}x${slot.width ?: 0}".toIntHash()) {
                    is Result.Success -> hashed.value
                    is Result.Failure -> "not_established"
                }
        }

        internal class SlotInfo(
            val name: String?,
            val width: Double?,
            val height: Double?
        )
    }
}
