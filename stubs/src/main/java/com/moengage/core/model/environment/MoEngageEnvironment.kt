/*
 * Stand-in for the MoEngage SDK's MoEngageEnvironment (not served): the environment (test or
 * live) an SDK instance reports to.
 */
package com.moengage.core.model.environment

enum class MoEngageEnvironment {
    DEFAULT,
    TEST,
    LIVE,
}
