/*
 * Declares a Koin module that maps each internal service interface to its implementation so that
 * consumers can inject the interface type. Each definition uses constructor-reference wiring,
 * which means Koin fills every constructor parameter from the definitions loaded in the same
 * container.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.AnalyticsConfig
import com.moloco.sdk.internal.services.AnalyticsConfigImpl
import com.moloco.sdk.internal.services.AppContextService
import com.moloco.sdk.internal.services.AppContextServiceImpl
import com.moloco.sdk.internal.services.ContextInfoService
import com.moloco.sdk.internal.services.ContextInfoServiceImpl
import com.moloco.sdk.internal.services.DeviceAwareService
import com.moloco.sdk.internal.services.DeviceAwareServiceImpl
import com.moloco.sdk.internal.services.DeviceService
import com.moloco.sdk.internal.services.DeviceServiceImpl
import com.moloco.sdk.internal.services.LifecycleService
import com.moloco.sdk.internal.services.LifecycleServiceImpl
import com.moloco.sdk.internal.services.SystemContextService
import com.moloco.sdk.internal.services.SystemContextServiceImpl
import com.moloco.sdk.internal.services.proto.ProtoService
import com.moloco.sdk.internal.services.proto.ProtoServiceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Configures services in the internal services module for Koin dependency injection.
 */
internal object ServicesModuleConfig {

    /**
     * Each implementation is registered as a factory and additionally bound to its interface.
     */
    fun servicesModule() = module {
        // factoryOf builds a new instance on every resolution, so no two consumers share state
        // through these services. Resolving either the implementation class or the bound interface
        // runs the same constructor.
        factoryOf(::LifecycleServiceImpl) { bind<LifecycleService>() }
        factoryOf(::DeviceAwareServiceImpl) { bind<DeviceAwareService>() }
        factoryOf(::DeviceServiceImpl) { bind<DeviceService>() }
        factoryOf(::ContextInfoServiceImpl) { bind<ContextInfoService>() }
        factoryOf(::AnalyticsConfigImpl) { bind<AnalyticsConfig>() }
        factoryOf(::ProtoServiceImpl) { bind<ProtoService>() }
        factoryOf(::AppContextServiceImpl) { bind<AppContextService>() }
        // Declaration order carries no meaning here, because Koin resolves each constructor
        // parameter lazily at get time. A dependency that no loaded module declares fails only
        // when it is first resolved.
        factoryOf(::SystemContextServiceImpl) { bind<SystemContextService>() }
    }
}
