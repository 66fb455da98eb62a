/*
 * Holds a callback adapter and a config applier, plus this class's simple name.
 */
package com.mediatrust.mediafilter

internal class ComposeLambdaAdapter(
    val repository: CallbackAdapter,
    val intercom: ConfigApplier
) {
    val simpleName: String = ComposeLambdaAdapter::class.java.simpleName
}
