package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.publisher.PublisherListener
import com.moloco.sdk.internal.publisher.PublisherSession
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

/**
 * Configures the Koin module with the necessary dependencies for the publisher library.
 * This includes the PublisherSession, also bound as a PublisherListener.
 */
internal object PublisherModuleConfigurator {

    fun configure(module: Module) {
        // Single: every lookup of PublisherSession or PublisherListener gets the same session.
        module.single {
            PublisherSession()
        }.onOptions {
            secondaryTypes = secondaryTypes + PublisherListener::class
        }
    }
}
