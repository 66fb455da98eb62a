/*
 * Holds the configuration values received from the remote side with value semantics. Equality,
 * hashing and the string form all cover the same eight fields, so two instances built from
 * identical data compare equal and hash alike.
 */
package com.mediatrust.mediafilter

internal class ConfigurationRemote(
    val version: String,
    val hash: String,
    val blocklist: ArrayList<String>,
    val custom: List<String>,
    val setup: Setup,
    val sdk: SdkSettings,
    val sampleStatus: Boolean,
    val sampleDenominator: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigurationRemote) return false

        if (version != other.version) return false
        if (hash != other.hash) return false
        // The array list is compared element by element in order, the same as any other list.
        if (blocklist != other.blocklist) return false
        if (custom != other.custom) return false
        if (setup != other.setup) return false
        if (sdk != other.sdk) return false
        if (sampleStatus != other.sampleStatus) return false
        if (sampleDenominator != other.sampleDenominator) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with the usual 31 multiplier, over the same set
        // that equals compares.
        var result = version.hashCode()
        result = 31 * result + hash.hashCode()
        result = 31 * result + blocklist.hashCode()
        result = 31 * result + custom.hashCode()
        result = 31 * result + setup.hashCode()
        result = 31 * result + sdk.hashCode()
        result = 31 * result + sampleStatus.hashCode()
        result = 31 * result + sampleDenominator.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfigurationRemote(" +
                "version=$version, " +
                "hash=$hash, " +
                "blocklist=$blocklist, " +
                "custom=$custom, " +
                "setup=$setup, " +
                "sdk=$sdk, " +
                "sampleStatus=$sampleStatus, " +
                "sampleDenominator=$sampleDenominator)"
    }
}
