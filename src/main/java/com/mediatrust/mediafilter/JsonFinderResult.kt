/*
 * Pairs a JSONObject with a path string as one immutable value.
 */
package com.mediatrust.mediafilter

import org.json.JSONObject

internal data class JsonFinderResult(val json: JSONObject, val path: String)
