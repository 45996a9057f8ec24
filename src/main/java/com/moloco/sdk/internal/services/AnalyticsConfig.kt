/*
 * Memberless analytics config type and implementation, which the background-then-foreground
 * listener takes.
 */
package com.moloco.sdk.internal.services

internal interface AnalyticsConfig

internal class AnalyticsConfigImpl : AnalyticsConfig
