package co.optable.sdk

/**
 * Result that is either a success with data [T] or an error.
 */
public sealed class OptableResult<out T : Any?> {
    /**
     * Indicates a successful operation containing the data of type [T].
     */
    public data class Success<out T : Any?>(public val data: T) : OptableResult<T>()

    /**
     * Indicates a failed operation with an error message.
     */
    public data class Error<out T : Any?>(public val message: String) : OptableResult<T>()
}
