/*
 * Memberless settings service type; ServicesModule builds a new SettingsServiceImpl on each
 * resolve.
 */
package com.moloco.sdk.internal.services

internal interface SettingsService

internal class SettingsServiceImpl : SettingsService
