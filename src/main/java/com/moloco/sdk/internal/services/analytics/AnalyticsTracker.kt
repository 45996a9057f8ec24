/*
 * Sends each analytics event name through the persistent transport, stamped with the clock's
 * current time in milliseconds.
 */
package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreClock
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

internal interface AnalyticsTracker {

    fun trackEvent(name: String)
}

internal class AnalyticsTrackerImpl(
    private val persistentTransport: PersistentTransport,
    private val coreService: CoreService,
    private val clock: CoreClock,
) : AnalyticsTracker {

    override fun trackEvent(name: String) {
        // The clock is read at send time, so the timestamp is the moment trackEvent ran.
        persistentTransport.send(name, clock.currentTimeMillis())
    }
}
