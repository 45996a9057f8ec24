/*
 * Koin definitions for the settings, init, initializer, id-repository and user-tracker services.
 * Each implementation is bound to its interface. Every one except the tracker is built new on each
 * resolve.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.SettingsService
import com.moloco.sdk.internal.services.SettingsServiceImpl
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.Initializer
import com.moloco.sdk.internal.services.init.InitializerImpl
import com.moloco.sdk.internal.services.usertracker.IdRepository
import com.moloco.sdk.internal.services.usertracker.IdRepositoryImpl
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal object ServicesModule {

    fun module() = module {
        // factoryOf: each get builds a new instance.
        factoryOf(::SettingsServiceImpl) { bind<SettingsService>() }
        factoryOf(::InitServiceImpl) { bind<InitService>() }
        factoryOf(::InitializerImpl) { bind<Initializer>() }
        // Its PreferenceStore is resolved from Koin. Every new repository uses the same fixed key,
        // so separate copies read the same stored id.
        factoryOf(::IdRepositoryImpl) { bind<IdRepository>() }
        // single: the tracker's mutex guards concurrent first calls only if every caller shares it.
        singleOf(::UserTrackerServiceImpl) { bind<UserTracker>() }
    }
}
