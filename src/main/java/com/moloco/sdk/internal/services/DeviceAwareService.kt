/*
 * Memberless device-aware service type and implementation, resolvable from Koin by the interface.
 */
package com.moloco.sdk.internal.services

internal interface DeviceAwareService

internal class DeviceAwareServiceImpl : DeviceAwareService
