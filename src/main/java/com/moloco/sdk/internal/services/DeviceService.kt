/*
 * Memberless device service type; ServiceLocator exposes DeviceServiceImpl as deviceService.
 */
package com.moloco.sdk.internal.services

internal interface DeviceService

internal class DeviceServiceImpl : DeviceService
