// Stand-in for Prebid Mobile's ExternalUserId (the SDK is not served): an id source and its ids.
package org.prebid.mobile

class ExternalUserId(val source: String, val uniqueIds: List<UniqueId>) {
    class UniqueId(val id: String, val atype: Int) {
        var ext: Map<String, Any>? = null
            private set

        fun setExt(ext: Map<String, Any>?) {
            this.ext = ext
        }
    }
}
