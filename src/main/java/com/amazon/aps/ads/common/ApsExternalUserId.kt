/*
 * Holds one external user id source with an optional inserter, matcher, mm and list of unique ids,
 * and writes it out as org.json. The companion's builder() returns only SourceStep, so a caller
 * must call addSource before any other setter. The Builder collects the values, and build() hands
 * the Builder to the private constructor, which copies them and rejects a missing source. toJson
 * then writes the fields and adds a uids array built from each UniqueId's own JSON.
 */
package com.amazon.aps.ads.common

import com.amazon.aps.ads.ApsAdUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Values that need to be passed to APS for external user id events
 * @property source String
 */
public class ApsExternalUserId private constructor(builder: Builder) {
    /**
     * If addSource was never called, build() throws IllegalArgumentException here. That can happen
     * when a Builder is created directly instead of through builder().
     */
    public val source: String = requireNotNull(builder.source) { "Source must not be null" }
    private val inserter: String? = builder.inserter
    private val matcher: String? = builder.matcher
    private val mm: Int? = builder.mm
    /**
     * Copied so that ids added to the builder after build() do not change this object.
     */
    private val uids: List<UniqueId> = builder.uids.toList()

     public class Builder : SourceStep {
        internal var source: String? = null
        internal var inserter: String? = null
        internal var matcher: String? = null
        internal var mm: Int? = null
        internal val uids: MutableList<UniqueId> = mutableListOf()

        override public fun addSource(source: String): Builder = apply {
            ApsAdUtils.checkNullAndLogInvalidArg(source)
            this.source = source
        }
        public fun addInserter(inserter: String): Builder = apply {
            ApsAdUtils.checkNullAndLogInvalidArg(inserter)
            this.inserter = inserter
        }
        public fun addMatcher(matcher: String): Builder = apply {
            ApsAdUtils.checkNullAndLogInvalidArg(matcher)
            this.matcher = matcher
        }
        public fun addMm(mm: Int): Builder = apply {
            this.mm = mm
        }
        public fun addUniqueId(id: String, atype: Int? = null, ext: Map<String, String>? = null): Builder = apply {
            ApsAdUtils.checkNullAndLogInvalidArg(id)
            uids.add(UniqueId(id, atype, ext))
        }
        public fun build(): ApsExternalUserId = ApsExternalUserId(this)
    }

    public companion object {
        public fun builder(): SourceStep = Builder()
    }

    public interface SourceStep {
        public fun addSource(source: String): Builder
    }

    public class UniqueId(private val id: String, private val atype: Int?, private val ext: Map<String, String>?) {
        @Throws(JSONException::class)
        public fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("id", id)
            atype?.let { json.put("atype", it) }
            ext?.let { json.put("ext", JSONObject(it)) }
            return json
        }
    }

    @Throws(JSONException::class)
    public fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("source", source)
        // In org.json, put with a null value removes the key, so an unset inserter, matcher or mm
        // is left out of the output.
        json.put("inserter", inserter)
        json.put("matcher", matcher)
        json.put("mm", mm)
        // When no unique id was added, the uids key is left out entirely instead of being written
        // as an empty array.
        if (uids.isNotEmpty()) {
            val jsonArray = JSONArray()
            uids.forEach { jsonArray.put(it.toJson()) }
            json.put("uids", jsonArray)
        }
        return json
    }
}
