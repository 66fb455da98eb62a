package com.weather.corgikit.context

/**
 * Implementation of [AppStateRepository.Info] that provides caller information
 * extracted from a stack trace.
 *
 * @param stacktrace The stack trace from which to extract relevant frames.
 * @param appPackage The root package prefix used to filter application frames for [callerStack].
 */
class StackTraceInfo(
    private val stacktrace: Array<StackTraceElement>,
    private val appPackage: String = "com.weather"
) : AppStateRepository.Info {

    override val caller: String
        get() {
            // Just the immediate caller that isn't this class.
            val element = stacktrace.firstOrNull {
                val className = it.className.orEmpty()
                className.contains("com.weather") && !className.contains("StackTraceInfo")
            }
            // This yields "Unknown" when no frame matches, including for an empty trace.
            return element?.let { "${it.className}:${it.methodName}" } ?: "Unknown"
        }

    override val callerStack: List<String>
        get() {
            // The top 10 frames within our application code.
            val elements = stacktrace
                .filter { it.className.orEmpty().contains(appPackage) }
            // These are the first 10 matching frames in trace order, with non-matching frames
            // dropped before the cap.
            return elements.map { "${it.className}:${it.methodName}" }.take(10)
        }

}
