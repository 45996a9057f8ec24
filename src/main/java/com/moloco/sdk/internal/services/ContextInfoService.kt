/*
 * Memberless context-info service type and implementation, resolvable from Koin by the interface.
 */
package com.moloco.sdk.internal.services

internal interface ContextInfoService

internal class ContextInfoServiceImpl : ContextInfoService
