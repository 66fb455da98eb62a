/*
 * Sealed identifier: either an email string or a custom key-value pair.
 */
package co.optable.sdk

public sealed class OptableIdentifier {
    public data class Email(public val value: String) : OptableIdentifier()
    public data class Custom(val key: String, val value: String) : OptableIdentifier()
}
