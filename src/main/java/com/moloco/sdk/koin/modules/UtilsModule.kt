/*
 * Binds IdGenerator to IdGeneratorImpl in Koin as a factory.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.IdGenerator
import com.moloco.sdk.internal.services.usertracker.IdGeneratorImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal object UtilsModule {

    fun module() = module {
        // The generator keeps no state, so building a new one on each resolve changes nothing.
        factoryOf(::IdGeneratorImpl) { bind<IdGenerator>() }
    }
}
