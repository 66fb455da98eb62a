// Stand-in for MoEngage Core's BaseRequest (com.moengage:moe-android-sdk is not served): the
// fields every API request of the SDK carries; module requests copy them from a base request.
package com.moengage.core.internal.model.network

open class BaseRequest(
    val appId: String,
    val uniqueId: String,
    val networkDataEncryptionKey: NetworkDataEncryptionKey,
    val shouldCloseConnectionAfterRequest: Boolean = false,
) {
    constructor(request: BaseRequest, shouldCloseConnectionAfterRequest: Boolean = false) : this(
        request.appId,
        request.uniqueId,
        request.networkDataEncryptionKey,
        shouldCloseConnectionAfterRequest,
    )
}
