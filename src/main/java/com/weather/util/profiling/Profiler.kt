/*
 * Declares timing of named blocks, where each block gets a Scope receiver so nested measure calls
 * reach the same profiler. Default and Scope.Default only run the block, without timing or
 * logging.
 */
package com.weather.util.profiling

interface Profiler {

    fun <T> measure(name: String, code: Scope.() -> T): T

    suspend fun <T: Any> suspendMeasure(name: String, code: suspend Scope.() -> T): T

    object Default : Profiler {

        /**
         * Nested calls land in Scope.Default and stay untimed.
         */
        override fun <T> measure(name: String, code: Scope.() -> T): T = Scope.Default.run(code)

        override suspend fun <T: Any> suspendMeasure(name: String, code: suspend Scope.() -> T): T = Scope.Default.run { code() }
    }

    interface Scope : Profiler {

        object Default : Scope {

            override fun <T> measure(name: String, code: Scope.() -> T): T = run(code)

            override suspend fun <T: Any> suspendMeasure(name: String, code: suspend Scope.() -> T): T = run { code() }
        }
    }
}
