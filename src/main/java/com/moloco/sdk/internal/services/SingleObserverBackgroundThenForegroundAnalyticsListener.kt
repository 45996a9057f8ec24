/*
 * Turns background and foreground signals from LifecycleObserverImpl into one analytics event,
 * which it sends through AnalyticsTracker.
 */
package com.moloco.sdk.internal.services

import com.moloco.sdk.internal.services.analytics.AnalyticsTracker

/**
 * Tracks one event for each return to foreground after a background; a foreground with no
 * background before it, such as the first start, tracks nothing.
 */
internal class SingleObserverBackgroundThenForegroundAnalyticsListener(
    private val analyticsTracker: AnalyticsTracker,
    private val config: AnalyticsConfig,
) {
    /**
     * A background sets this, and the next foreground clears it as it sends the event, so two
     * backgrounds before one foreground still send only one event.
     */
    private var backgrounded = false

    fun onBackground() {
        backgrounded = true
    }

    fun onForeground() {
        if (backgrounded) {
            backgrounded = false
            analyticsTracker.trackEvent(EVENT_BACKGROUND_THEN_FOREGROUND)
        }
    }

    private companion object {
        const val EVENT_BACKGROUND_THEN_FOREGROUND = "background_then_foreground"
    }
}
