/*
 * Holds the ski-conditions part of an aggregated weather response, filled in by Gson from JSON,
 * where each @SerializedName maps one JSON key to one property. V3AggSkiConditions wraps an id and
 * a nested V3WxSkiconditions object read from the "v3-wx-skiconditions" key. Only a few properties
 * can be read from outside, and none can be assigned from outside, so once Gson has set them the
 * values do not change. The other properties are private and are used only by equals, hashCode and
 * toString. Equality and hashing cover every field, and the outer class passes both down to the
 * nested object.
 */
package com.weather.Weather.ski.data.model

import com.google.gson.annotations.SerializedName

/**
 * Has a no-argument constructor because every property has an initializer, so Gson can run the
 * initializers and then overwrite only the keys that are present in the JSON.
 */
class V3AggSkiConditions {
    /**
     * The id is never exposed, but it still decides equality: two wrappers with the same
     * conditions but different ids compare unequal.
     */
    @SerializedName("id")
    private var id: String? = null
    /**
     * Stays null when the JSON has no "v3-wx-skiconditions" key or its value is null, so callers
     * must check for null before reading conditions.
     */
    @SerializedName("v3-wx-skiconditions")
    var v3WxSkiconditions: V3WxSkiconditions? = null
        private set

    /**
     * Describes one resort's report, with 51 mapped properties. Only adminDistrictCode,
     * countryCode, liftsOpen, resortName, ski and snowFall24hours have public getters.
     */
    class V3WxSkiconditions {
        @SerializedName("adminDistrict")
        private var adminDistrict: String? = null
        @SerializedName("adminDistrictCode")
        var adminDistrictCode: String? = null
            private set
        @SerializedName("attribution")
        private var attribution: String? = null
        @SerializedName("conditionsValidTimeLocal")
        private var conditionsValidTimeLocal: String? = null
        @SerializedName("countryCode")
        var countryCode: String? = null
            private set
        @SerializedName("countryName")
        private var countryName: String? = null
        @SerializedName("event")
        private var event: String? = null
        @SerializedName("expireTimeLocal")
        private var expireTimeLocal: String? = null
        /**
         * This is a non-null Int, unlike most fields here, so a missing key leaves 0, which cannot
         * be told apart from a reported 0. The same applies to percentLiftsOpen,
         * percentTerrainOpen, ski and the snow depth and snowfall fields.
         */
        @SerializedName("expireTimeUtc")
        private var expireTimeUtc = 0
        /**
         * The has* flags are kept as the raw JSON strings, not as Booleans, so any text the feed
         * sends is stored and compared as it is.
         */
        @SerializedName("hasNightSkiing")
        private var hasNightSkiing: String? = null
        @SerializedName("hasNordic")
        private var hasNordic: String? = null
        @SerializedName("hasSkiing")
        private var hasSkiing: String? = null
        @SerializedName("hasTerrainPark")
        private var hasTerrainPark: String? = null
        @SerializedName("hasTubing")
        private var hasTubing: String? = null
        @SerializedName("latitude")
        private var latitude: Double? = null
        /**
         * This is a nullable Int, unlike ski or snowFall24hours, so a caller can tell "not
         * reported" (null) from zero lifts open.
         */
        @SerializedName("liftsOpen")
        var liftsOpen: Int? = null
            private set
        @SerializedName("longitude")
        private var longitude: Double? = null
        @SerializedName("nordicFacilities")
        private var nordicFacilities: Int? = null
        @SerializedName("nordicOpenDistance")
        private var nordicOpenDistance: Int? = null
        @SerializedName("nordicSkateGroomedDistance")
        private var nordicSkateGroomedDistance: Int? = null
        @SerializedName("nordicTotalDistance")
        private var nordicTotalDistance: Int? = null
        /**
         * Typed as Any, so Gson stores whatever JSON shape arrives: a JSON number becomes a
         * Double, a string becomes a String, and an object becomes a map. equals and hashCode then
         * rely on that runtime object's own equality.
         */
        @SerializedName("nordicTracksetDistance")
        private var nordicTracksetDistance: Any? = null
        @SerializedName("nordicTrailsDistance")
        private var nordicTrailsDistance: Int? = null
        @SerializedName("percentLiftsOpen")
        private var percentLiftsOpen = 0
        @SerializedName("percentTerrainOpen")
        private var percentTerrainOpen = 0
        @SerializedName("projectedClosureDate")
        private var projectedClosureDate: String? = null
        @SerializedName("projectedOpenDate")
        private var projectedOpenDate: String? = null
        @SerializedName("resortAcres")
        private var resortAcres: Int? = null
        @SerializedName("resortAcresOpen")
        private var resortAcresOpen: Int? = null
        @SerializedName("resortEmail")
        private var resortEmail: String? = null
        @SerializedName("resortLifts")
        private var resortLifts: Int? = null
        @SerializedName("resortName")
        var resortName: String? = null
            private set
        @SerializedName("resortNameShort")
        private var resortNameShort: String? = null
        @SerializedName("resortOpenDistance")
        private var resortOpenDistance: Int? = null
        @SerializedName("resortOperatingStatus")
        private var resortOperatingStatus: String? = null
        @SerializedName("resortPhone")
        private var resortPhone: String? = null
        @SerializedName("resortRuns")
        private var resortRuns: Int? = null
        @SerializedName("resortTrailSlopesOpen")
        private var resortTrailSlopesOpen: Int? = null
        @SerializedName("resortWebsite")
        private var resortWebsite: String? = null
        /**
         * Defaults to 0 when the key is absent, so a reader of this getter sees 0 for both a
         * missing value and a reported zero.
         */
        @SerializedName("ski")
        var ski = 0
            private set
        @SerializedName("snowDepthBase")
        private var snowDepthBase = 0
        @SerializedName("snowDepthTop")
        private var snowDepthTop = 0
        /**
         * The only snowfall window with a public getter. The 48- and 72-hour values are parsed but
         * serve only equality, hashing and toString.
         */
        @SerializedName("snowFall24hours")
        var snowFall24hours = 0
            private set
        @SerializedName("snowFall48hours")
        private var snowFall48hours = 0
        @SerializedName("snowFall72hours")
        private var snowFall72hours = 0
        @SerializedName("snowMaking")
        private var snowMaking: String? = null
        @SerializedName("snowParkReshapeDate")
        private var snowParkReshapeDate: String? = null
        @SerializedName("snowPipesRecultureDate")
        private var snowPipesRecultureDate: String? = null
        @SerializedName("surfacePrimary")
        private var surfacePrimary: String? = null
        @SerializedName("surfaceSecondary")
        private var surfaceSecondary: String? = null
        @SerializedName("terrainFeaturesCount")
        private var terrainFeaturesCount: Int? = null
        /**
         * Two reports are equal only if all 51 fields match. Nullable fields compare null to null
         * as equal. The checks are in declaration order and return false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The is-check also rejects null and any other type, including the unrelated
            // V3AggSkiData.V3WxSkiconditions class, which shares this simple name.
            if (other !is V3WxSkiconditions) return false

            if (adminDistrict != other.adminDistrict) return false
            if (adminDistrictCode != other.adminDistrictCode) return false
            if (attribution != other.attribution) return false
            if (conditionsValidTimeLocal != other.conditionsValidTimeLocal) return false
            if (countryCode != other.countryCode) return false
            if (countryName != other.countryName) return false
            if (event != other.event) return false
            if (expireTimeLocal != other.expireTimeLocal) return false
            if (expireTimeUtc != other.expireTimeUtc) return false
            if (hasNightSkiing != other.hasNightSkiing) return false
            if (hasNordic != other.hasNordic) return false
            if (hasSkiing != other.hasSkiing) return false
            if (hasTerrainPark != other.hasTerrainPark) return false
            if (hasTubing != other.hasTubing) return false
            if (latitude != other.latitude) return false
            if (liftsOpen != other.liftsOpen) return false
            if (longitude != other.longitude) return false
            if (nordicFacilities != other.nordicFacilities) return false
            if (nordicOpenDistance != other.nordicOpenDistance) return false
            if (nordicSkateGroomedDistance != other.nordicSkateGroomedDistance) return false
            if (nordicTotalDistance != other.nordicTotalDistance) return false
            if (nordicTracksetDistance != other.nordicTracksetDistance) return false
            if (nordicTrailsDistance != other.nordicTrailsDistance) return false
            if (percentLiftsOpen != other.percentLiftsOpen) return false
            if (percentTerrainOpen != other.percentTerrainOpen) return false
            if (projectedClosureDate != other.projectedClosureDate) return false
            if (projectedOpenDate != other.projectedOpenDate) return false
            if (resortAcres != other.resortAcres) return false
            if (resortAcresOpen != other.resortAcresOpen) return false
            if (resortEmail != other.resortEmail) return false
            if (resortLifts != other.resortLifts) return false
            if (resortName != other.resortName) return false
            if (resortNameShort != other.resortNameShort) return false
            if (resortOpenDistance != other.resortOpenDistance) return false
            if (resortOperatingStatus != other.resortOperatingStatus) return false
            if (resortPhone != other.resortPhone) return false
            if (resortRuns != other.resortRuns) return false
            if (resortTrailSlopesOpen != other.resortTrailSlopesOpen) return false
            if (resortWebsite != other.resortWebsite) return false
            if (ski != other.ski) return false
            if (snowDepthBase != other.snowDepthBase) return false
            if (snowDepthTop != other.snowDepthTop) return false
            if (snowFall24hours != other.snowFall24hours) return false
            if (snowFall48hours != other.snowFall48hours) return false
            if (snowFall72hours != other.snowFall72hours) return false
            if (snowMaking != other.snowMaking) return false
            if (snowParkReshapeDate != other.snowParkReshapeDate) return false
            if (snowPipesRecultureDate != other.snowPipesRecultureDate) return false
            if (surfacePrimary != other.surfacePrimary) return false
            if (surfaceSecondary != other.surfaceSecondary) return false
            if (terrainFeaturesCount != other.terrainFeaturesCount) return false

            return true
        }

        /**
         * Combines the same 51 fields that equals compares, in the same order, so equal reports
         * get equal hashes. Each step multiplies the running value by 31 and adds the next field's
         * hash, with null adding 0. The Int arithmetic wraps on overflow, which is expected.
         */
        override fun hashCode(): Int {
            // Seeds the hash with the first field. Example: if every field is null or 0 except
            // adminDistrict with hash h, the result is h multiplied by 31 fifty times, wrapped to
            // 32 bits.
            var result = adminDistrict?.hashCode() ?: 0
            result = 31 * result + (adminDistrictCode?.hashCode() ?: 0)
            result = 31 * result + (attribution?.hashCode() ?: 0)
            result = 31 * result + (conditionsValidTimeLocal?.hashCode() ?: 0)
            result = 31 * result + (countryCode?.hashCode() ?: 0)
            result = 31 * result + (countryName?.hashCode() ?: 0)
            result = 31 * result + (event?.hashCode() ?: 0)
            result = 31 * result + (expireTimeLocal?.hashCode() ?: 0)
            // Non-null Int fields need no null fallback, so their hashCode is their own value. An
            // absent expireTimeUtc therefore adds 0 at this step.
            result = 31 * result + expireTimeUtc.hashCode()
            result = 31 * result + (hasNightSkiing?.hashCode() ?: 0)
            result = 31 * result + (hasNordic?.hashCode() ?: 0)
            result = 31 * result + (hasSkiing?.hashCode() ?: 0)
            result = 31 * result + (hasTerrainPark?.hashCode() ?: 0)
            result = 31 * result + (hasTubing?.hashCode() ?: 0)
            result = 31 * result + (latitude?.hashCode() ?: 0)
            result = 31 * result + (liftsOpen?.hashCode() ?: 0)
            result = 31 * result + (longitude?.hashCode() ?: 0)
            result = 31 * result + (nordicFacilities?.hashCode() ?: 0)
            result = 31 * result + (nordicOpenDistance?.hashCode() ?: 0)
            result = 31 * result + (nordicSkateGroomedDistance?.hashCode() ?: 0)
            result = 31 * result + (nordicTotalDistance?.hashCode() ?: 0)
            result = 31 * result + (nordicTracksetDistance?.hashCode() ?: 0)
            result = 31 * result + (nordicTrailsDistance?.hashCode() ?: 0)
            result = 31 * result + percentLiftsOpen.hashCode()
            result = 31 * result + percentTerrainOpen.hashCode()
            result = 31 * result + (projectedClosureDate?.hashCode() ?: 0)
            result = 31 * result + (projectedOpenDate?.hashCode() ?: 0)
            result = 31 * result + (resortAcres?.hashCode() ?: 0)
            result = 31 * result + (resortAcresOpen?.hashCode() ?: 0)
            result = 31 * result + (resortEmail?.hashCode() ?: 0)
            result = 31 * result + (resortLifts?.hashCode() ?: 0)
            result = 31 * result + (resortName?.hashCode() ?: 0)
            result = 31 * result + (resortNameShort?.hashCode() ?: 0)
            result = 31 * result + (resortOpenDistance?.hashCode() ?: 0)
            result = 31 * result + (resortOperatingStatus?.hashCode() ?: 0)
            result = 31 * result + (resortPhone?.hashCode() ?: 0)
            result = 31 * result + (resortRuns?.hashCode() ?: 0)
            result = 31 * result + (resortTrailSlopesOpen?.hashCode() ?: 0)
            result = 31 * result + (resortWebsite?.hashCode() ?: 0)
            result = 31 * result + ski.hashCode()
            result = 31 * result + snowDepthBase.hashCode()
            result = 31 * result + snowDepthTop.hashCode()
            result = 31 * result + snowFall24hours.hashCode()
            result = 31 * result + snowFall48hours.hashCode()
            result = 31 * result + snowFall72hours.hashCode()
            result = 31 * result + (snowMaking?.hashCode() ?: 0)
            result = 31 * result + (snowParkReshapeDate?.hashCode() ?: 0)
            result = 31 * result + (snowPipesRecultureDate?.hashCode() ?: 0)
            result = 31 * result + (surfacePrimary?.hashCode() ?: 0)
            result = 31 * result + (surfaceSecondary?.hashCode() ?: 0)
            result = 31 * result + (terrainFeaturesCount?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists every field, private ones included (such as resortEmail and resortPhone), with
         * null printed as "null". Anything that logs this object writes all of those values.
         */
        override fun toString(): String {
            return "V3WxSkiconditions(adminDistrict=$adminDistrict, adminDistrictCode=$adminDistrictCode, attribution=$attribution, conditionsValidTimeLocal=$conditionsValidTimeLocal, countryCode=$countryCode, countryName=$countryName, event=$event, expireTimeLocal=$expireTimeLocal, expireTimeUtc=$expireTimeUtc, hasNightSkiing=$hasNightSkiing, hasNordic=$hasNordic, hasSkiing=$hasSkiing, hasTerrainPark=$hasTerrainPark, hasTubing=$hasTubing, latitude=$latitude, liftsOpen=$liftsOpen, longitude=$longitude, nordicFacilities=$nordicFacilities, nordicOpenDistance=$nordicOpenDistance, nordicSkateGroomedDistance=$nordicSkateGroomedDistance, nordicTotalDistance=$nordicTotalDistance, nordicTracksetDistance=$nordicTracksetDistance, nordicTrailsDistance=$nordicTrailsDistance, percentLiftsOpen=$percentLiftsOpen, percentTerrainOpen=$percentTerrainOpen, projectedClosureDate=$projectedClosureDate, projectedOpenDate=$projectedOpenDate, resortAcres=$resortAcres, resortAcresOpen=$resortAcresOpen, resortEmail=$resortEmail, resortLifts=$resortLifts, resortName=$resortName, resortNameShort=$resortNameShort, resortOpenDistance=$resortOpenDistance, resortOperatingStatus=$resortOperatingStatus, resortPhone=$resortPhone, resortRuns=$resortRuns, resortTrailSlopesOpen=$resortTrailSlopesOpen, resortWebsite=$resortWebsite, ski=$ski, snowDepthBase=$snowDepthBase, snowDepthTop=$snowDepthTop, snowFall24hours=$snowFall24hours, snowFall48hours=$snowFall48hours, snowFall72hours=$snowFall72hours, snowMaking=$snowMaking, snowParkReshapeDate=$snowParkReshapeDate, snowPipesRecultureDate=$snowPipesRecultureDate, surfacePrimary=$surfacePrimary, surfaceSecondary=$surfaceSecondary, terrainFeaturesCount=$terrainFeaturesCount)"
        }

    }

    /**
     * Equality depends on both id and the nested report, and the nested comparison uses
     * V3WxSkiconditions.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is V3AggSkiConditions) return false

        if (id != other.id) return false
        // Kotlin's != on nullable values treats two nulls as equal, so two wrappers with no
        // conditions and the same id compare equal.
        if (v3WxSkiconditions != other.v3WxSkiconditions) return false

        return true
    }

    /**
     * Example: an id with hash a and a nested report with hash b gives 31 * a + b. With both null,
     * the result is 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (v3WxSkiconditions?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the nested report through its own toString, so the output carries every ski-condition
     * field inline.
     */
    override fun toString(): String {
        return "V3AggSkiConditions(id=$id, v3WxSkiconditions=$v3WxSkiconditions)"
    }

}
