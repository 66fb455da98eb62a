// Stand-in for the Amazon APS SDK's ApsExternalUserId (the SDK is not served): a publisher
// provided user id, written out in the OpenRTB "eids" shape.
package com.amazon.aps.ads.common

import org.json.JSONArray
import org.json.JSONObject

class ApsExternalUserId private constructor(
    val source: String?,
    val uniqueId: String?,
    val atype: Int?,
    val ext: Map<String, String>?,
    val inserter: String?,
    val matcher: String?,
    val mm: Int?,
) {
    fun toJson(): JSONObject {
        val uid = JSONObject().put("id", uniqueId)
        atype?.let { uid.put("atype", it) }
        ext?.let { uid.put("ext", JSONObject(it)) }
        val json = JSONObject().put("source", source).put("uids", JSONArray().put(uid))
        inserter?.let { json.put("inserter", it) }
        matcher?.let { json.put("matcher", it) }
        mm?.let { json.put("mm", it) }
        return json
    }

    class Builder internal constructor() {
        private var source: String? = null
        private var uniqueId: String? = null
        private var atype: Int? = null
        private var ext: Map<String, String>? = null
        private var inserter: String? = null
        private var matcher: String? = null
        private var mm: Int? = null

        fun addSource(source: String): Builder = apply { this.source = source }

        fun addInserter(inserter: String): Builder = apply { this.inserter = inserter }

        fun addMatcher(matcher: String): Builder = apply { this.matcher = matcher }

        fun addMm(mm: Int): Builder = apply { this.mm = mm }

        fun addUniqueId(uniqueId: String): Builder = apply { this.uniqueId = uniqueId }

        fun addUniqueId(uniqueId: String, atype: Int): Builder = apply {
            this.uniqueId = uniqueId
            this.atype = atype
        }

        fun addUniqueId(uniqueId: String, atype: Int, ext: Map<String, String>): Builder = apply {
            this.uniqueId = uniqueId
            this.atype = atype
            this.ext = ext
        }

        fun build(): ApsExternalUserId = ApsExternalUserId(source, uniqueId, atype, ext, inserter, matcher, mm)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
