/*
 * Stand-in for the Optable SDK's client configuration (outside code that no registry serves):
 * the tenant and origin slug to address, on the given host or, when none is given, the SDK's own.
 */
package co.optable.sdk

import android.content.Context

public class OptableConfig(
    public val context: Context,
    public val tenant: String,
    public val originSlug: String,
    public val host: String? = null,
)
