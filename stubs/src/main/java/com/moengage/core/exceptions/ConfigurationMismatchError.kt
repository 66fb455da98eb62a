/*
 * Stand-in for the MoEngage SDK's ConfigurationMismatchError (the SDK core is not in the tree and
 * no registry serves it): the error thrown when a stored configuration value, such as a data
 * center name, does not match any value this SDK knows.
 */
package com.moengage.core.exceptions

class ConfigurationMismatchError(message: String) : Exception(message)
