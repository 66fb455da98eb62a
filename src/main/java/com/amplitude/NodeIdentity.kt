/*
 * Gson-serialized pair of a node id and an optional parent id, written as "id" and "parentId".
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

class NodeIdentity(
    @SerializedName("id") private val nodeId: Int,
    @SerializedName("parentId") private val parentNodeId: Int?
)
