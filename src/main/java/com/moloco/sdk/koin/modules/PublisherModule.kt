/*
 * Koin module whose definitions PublisherModuleConfigurator adds to the module being built.
 */
package com.moloco.sdk.koin.modules

import org.koin.dsl.module

internal object PublisherModule {

    fun module() = module { PublisherModuleConfigurator.configure(this) }
}
