/*
 * Binds NetworkService to NetworkServiceImpl in Koin.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.NetworkService
import com.moloco.sdk.internal.services.NetworkServiceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal object NetworkModule {

    fun module() = module {
        // factoryOf builds a new instance on every resolve, so no two callers share state.
        factoryOf(::NetworkServiceImpl) { bind<NetworkService>() }
    }
}
