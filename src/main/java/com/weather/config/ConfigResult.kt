package com.weather.config

/**
 * A configuration value as read from its source (an Airlock feature, JSON, shared preferences):
 * disabled, or read lazily on first use. Reading can fail (a [ValidationException] for missing or
 * invalid fields); the WithDefault kinds then fall back to their default.
 */
sealed class ConfigResult<out T> {

    /** Whether the configuration is on (its feature enabled). */
    abstract val isEnabled: Boolean

    /** The value, or the reason it could not be read. */
    abstract fun dataOrError(): ParseResult<T>

    /** The value, or null when disabled or when reading it failed. */
    fun dataOrNull(): T? = (dataOrError() as? ParseResult.Success)?.value

    /** Configuration turned off: there is no value. */
    object Disabled : ConfigResult<Nothing>() {
        override val isEnabled: Boolean get() = false
        override fun dataOrError(): ParseResult<Nothing> = ParseResult.Error("disabled")
    }

    /** The value is read by [block] on first use, once; a failure is kept too. */
    class Lazy<out T>(block: () -> T) : ConfigResult<T>() {
        private val result: ParseResult<T> by lazy { parse(block) }
        override val isEnabled: Boolean get() = true
        override fun dataOrError(): ParseResult<T> = result
    }

    /** A configuration with a default, used when it is disabled or cannot be read. */
    sealed class WithDefault<out T> : ConfigResult<T>() {
        abstract fun dataOrDefault(): T
    }

    class LazyWithDefault<out T>(block: () -> T, private val default: () -> T) : WithDefault<T>() {
        private val result: ParseResult<T> by lazy { parse(block) }
        override val isEnabled: Boolean get() = true
        override fun dataOrError(): ParseResult<T> = result
        override fun dataOrDefault(): T = (result as? ParseResult.Success)?.value ?: default()
    }

    class DisabledWithDefault<out T>(private val default: () -> T) : WithDefault<T>() {
        override val isEnabled: Boolean get() = false
        override fun dataOrError(): ParseResult<T> = ParseResult.Error("disabled")
        override fun dataOrDefault(): T = default()
    }

    internal companion object {
        fun <T> parse(block: () -> T): ParseResult<T> = try {
            ParseResult.Success(block())
        } catch (e: ValidationException) {
            ParseResult.Error(e.failures.joinToString { it.message }, e)
        } catch (e: Exception) {
            ParseResult.Error(e.message ?: e.toString(), e)
        }
    }
}

/** The outcome of reading a configuration. */
sealed class ParseResult<out T> {
    data class Success<out T>(val value: T) : ParseResult<T>()
    data class Error(val reason: String, val cause: Throwable? = null) : ParseResult<Nothing>()
}

/** One problem found while reading a configuration. */
data class ValidationFailure(val message: String)

/** Thrown while reading a configuration whose fields are missing or invalid. */
class ValidationException(val failures: List<ValidationFailure>) :
    Exception(failures.joinToString("; ") { it.message })

/** Name, key and type of one field of a configuration, for diagnostics. */
data class ConfigTypeMetaData(val name: String, val key: String, val type: Class<*>)

/** Receiver of the generated functions that list a configuration's fields. */
object ConfigMetaData

/** Receiver of the generated functions that read configurations from Airlock features. */
object AirlockAdapters

/** Receiver of the generated functions that read configurations from JSON objects. */
object JsonObjectAdapters {
    /** A configuration field of type Unit (a placeholder) reads as Unit, whatever its JSON holds. */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun UnitFromJson(configuration: org.json.JSONObject?) = Unit
}

/** Receiver of the generated functions that read and write configurations with Jackson. */
object JacksonAdapters

/** Receiver of the generated functions that read and write configurations in shared preferences. */
object SharedPrefAdapters
