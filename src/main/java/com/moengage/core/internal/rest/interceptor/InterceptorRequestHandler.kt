/*
 * Stand-in for the MoEngage SDK core's InterceptorRequestHandler (not in the tree, not served): a step
 * that the SDK's network layer runs on each request of an instance. No step is ever registered here.
 */
package com.moengage.core.internal.rest.interceptor

internal interface InterceptorRequestHandler
