/*
 * Koin module whose definitions AnalyticsModuleConfigurator adds to the module being built.
 */
package com.moloco.sdk.koin.modules

import org.koin.dsl.module

internal object AnalyticsModule {

    fun module() = module { AnalyticsModuleConfigurator.configure(this) }
}
