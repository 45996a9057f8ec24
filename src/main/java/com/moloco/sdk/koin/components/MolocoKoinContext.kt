/*
 * Keeps the application context and builds one Koin container from it the first time koin is read.
 * initialize must run before that first read, because the lazy builder uses appContext.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.koin.modules.AnalyticsModule
import com.moloco.sdk.koin.modules.CoreModule
import com.moloco.sdk.koin.modules.NetworkModule
import com.moloco.sdk.koin.modules.PublisherModule
import com.moloco.sdk.koin.modules.ServicesModule
import com.moloco.sdk.koin.modules.ServicesModuleConfig
import com.moloco.sdk.koin.modules.StoreModuleConfig
import com.moloco.sdk.koin.modules.UtilsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

// Holds the SDK's application context and the lazily created Koin instance.
internal object MolocoKoinContext {
    private lateinit var appContext: Context

    fun initialize(context: Context) {
        // A second call only logs an error; the context below is still replaced.
        if (::appContext.isInitialized) {
            MolocoLogger.error("MolocoSDKKoinContext", "Already initialized!")
        }
        // Keeping applicationContext rather than the passed context avoids holding a short-lived
        // context for the life of the object.
        appContext = context.applicationContext
    }

    /**
     * Kotlin's default lazy is synchronized, so only one container is built even under concurrent
     * first reads. Later initialize calls never rebuild it.
     */
    private val koinLazy: Lazy<Koin> = lazy {
        koinApplication {
            androidContext(appContext)
            modules(NetworkModule.module())
            modules(ServicesModuleConfig.servicesModule())
            modules(StoreModuleConfig.storeModule())
            modules(UtilsModule.module())
            modules(ServicesModule.module())
            modules(CoreModule.module(), PublisherModule.module())
            modules(AnalyticsModule.module())
        }.koin
    }

    val koin: Koin
        get() = koinLazy.value
}
