/*
 * Lists the four HTTP methods a Request's requestType can take.
 */
package com.moengage.platform.internal.network.models

enum class RequestType {
    GET, POST, PUT, DELETE
}
