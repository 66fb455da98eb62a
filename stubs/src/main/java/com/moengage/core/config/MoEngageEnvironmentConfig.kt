/*
 * Stand-in for the MoEngage SDK's MoEngageEnvironmentConfig (not served): the environment part of
 * an SDK initialisation config.
 */
package com.moengage.core.config

import com.moengage.core.model.environment.MoEngageEnvironment

class MoEngageEnvironmentConfig(val environment: MoEngageEnvironment)
