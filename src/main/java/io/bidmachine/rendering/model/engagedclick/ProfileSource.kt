package io.bidmachine.rendering.model.engagedclick

/**
 * value holds the lowercase string form of each source, e.g. "adm_hint".
 */
internal enum class ProfileSource(val value: String) {
    /**
     * Profile taken from bid attribute 13.
     */
    BID_ATTR_13("bid_attr_13"),

    /**
     * Profile taken from an ADM hint.
     */
    ADM_HINT("adm_hint"),

    /**
     * No signal applied; effective profile is `regular`.
     */
    NONE("none")

}
