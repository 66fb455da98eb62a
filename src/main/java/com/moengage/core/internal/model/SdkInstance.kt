/*
 * Stand-in for the MoEngage SDK core's SdkInstance (the SDK core is not in the tree and no registry
 * serves it): one initialised workspace of the SDK, with its identity, its task handler and its logger.
 * Only the members the tree's built code calls are here. With no SDK core to initialise one, none is
 * ever made (see SdkInstanceManager).
 */
package com.moengage.core.internal.model

import com.moengage.core.internal.logger.Logger
import com.moengage.platform.internal.model.InstanceMeta
import com.moengage.platform.internal.thread.executor.TaskHandler

internal class SdkInstance(
    val instanceMeta: InstanceMeta,
    val taskHandler: TaskHandler,
    val logger: Logger,
)
