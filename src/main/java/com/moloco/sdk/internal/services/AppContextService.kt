/*
 * Memberless app-context service type and implementation, resolvable from Koin by the interface.
 */
package com.moloco.sdk.internal.services

internal interface AppContextService

internal class AppContextServiceImpl : AppContextService
