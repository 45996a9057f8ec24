/*
 * Registers factory bindings for an analytics tracker, a process lifecycle observer and a
 * background-then-foreground analytics listener. Because each binding is a factory, every lookup
 * builds a new instance. Each get() argument is resolved from the container at that moment, not
 * when configure runs.
 */
package com.moloco.sdk.koin.modules

import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.services.LifecycleObserver
import com.moloco.sdk.internal.services.LifecycleObserverImpl
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsTracker
import com.moloco.sdk.internal.services.analytics.AnalyticsTrackerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import org.koin.core.module.Module

/**
 * Configures the Koin module with dependencies for the process lifecycle and analytics.
 */
internal object AnalyticsModuleConfigurator {

    fun configure(module: Module) {
        module.factory<AnalyticsTracker> {
            // PersistentTransport.transport() is called on every resolution rather than captured
            // once during configuration.
            AnalyticsTrackerImpl(
                persistentTransport = PersistentTransport.transport(),
                coreService = get(),
                clock = get()
            )
        }

        module.factory<LifecycleObserver> {
            LifecycleObserverImpl(
                lifecycle = ProcessLifecycleOwner.get().lifecycle,
                listener = get()
            )
        }

        module.factory<SingleObserverBackgroundThenForegroundAnalyticsListener> {
            // Resolving this listener also builds a new AnalyticsTracker, because that binding is
            // a factory too.
            SingleObserverBackgroundThenForegroundAnalyticsListener(
                analyticsTracker = get(),
                config = get()
            )
        }
    }
}
