/*
 * Memberless lifecycle service type; ServiceLocator exposes LifecycleServiceImpl as
 * lifecycleService.
 */
package com.moloco.sdk.internal.services

internal interface LifecycleService

internal class LifecycleServiceImpl : LifecycleService
