package com.weather.util.metric.bar

/** Builders of the usage events. */
object EventBuilders {

    /** A tap on a call to action: where ([setSource]), what ([setDataName]) and the value it set. */
    class EventCallToActionBuilder {
        private var source: String? = null
        private var dataName: String? = null
        private var oldValue: String? = null
        private var newValue: String? = null

        fun setSource(source: String?): EventCallToActionBuilder = apply { this.source = source }

        fun setDataName(dataName: String?): EventCallToActionBuilder = apply { this.dataName = dataName }

        fun setOldValue(oldValue: String?): EventCallToActionBuilder = apply { this.oldValue = oldValue }

        fun setNewValue(newValue: String?): EventCallToActionBuilder = apply { this.newValue = newValue }

        fun build(): Event = EventCallToAction(source, dataName, oldValue, newValue)
    }

    /** An alert turned on or off for the given locations. */
    class EventAlertManagedBuilder {
        private var alert: EventEnums.Alerts? = null
        private var oldValue: Boolean = false
        private var newValue: Boolean = false
        private var locations: List<String> = emptyList()

        fun setAlert(alert: EventEnums.Alerts): EventAlertManagedBuilder = apply { this.alert = alert }

        fun setOldValue(oldValue: Boolean): EventAlertManagedBuilder = apply { this.oldValue = oldValue }

        fun setNewValue(newValue: Boolean): EventAlertManagedBuilder = apply { this.newValue = newValue }

        fun setLocations(locations: List<String>): EventAlertManagedBuilder = apply { this.locations = locations.toList() }

        fun build(): Event = EventAlertManaged(checkNotNull(alert) { "alert not set" }, oldValue, newValue, locations)
    }

    /** A module (card) of the feed seen. */
    class EventModuleViewedBuilder {
        private var dataName: String? = null

        fun setDataName(dataName: String?): EventModuleViewedBuilder = apply { this.dataName = dataName }

        fun build(): Event = EventModuleViewed(dataName)
    }

    /** The number of snapshot cards seen. */
    class EventSnapshotCardsViewedBuilder {
        private var numberCardsViewed: Int = 0

        fun setNumberCardsViewed(numberCardsViewed: Int): EventSnapshotCardsViewedBuilder =
            apply { this.numberCardsViewed = numberCardsViewed }

        fun build(): Event = EventSnapshotCardsViewed(numberCardsViewed)
    }

    private class EventCallToAction(
        val source: String?,
        val dataName: String?,
        val oldValue: String?,
        val newValue: String?,
    ) : EventDataBase("call-to-action") {
        override fun toString(): String =
            "EventCallToAction{source=$source, dataName=$dataName, oldValue=$oldValue, newValue=$newValue}"
    }

    private class EventAlertManaged(
        val alert: EventEnums.Alerts,
        val oldValue: Boolean,
        val newValue: Boolean,
        val locations: List<String>,
    ) : EventDataBase("alert-managed") {
        override fun toString(): String =
            "EventAlertManaged{alert=${alert.value}, oldValue=$oldValue, newValue=$newValue, locations=$locations}"
    }

    private class EventModuleViewed(val dataName: String?) : EventDataBase("module-viewed") {
        override fun toString(): String = "EventModuleViewed{dataName=$dataName}"
    }
}
