/*
 * Koin definitions for the core clock, the core service and a SdkInstance per init response. The
 * clock and the service are shared singletons, and the clock reads the system clock.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.SdkInstance
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreClock
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.SystemCoreClock
import org.koin.dsl.module

internal object CoreModule {

    fun module() = module {
        // single: every resolve of CoreClock returns the same SystemCoreClock.
        single<CoreClock> { SystemCoreClock() }
        single<CoreService> { CoreServiceImpl() }
        // Factory: each initialize call builds an SdkInstance for the response it is given.
        factory { params -> SdkInstance(params.get()) }
    }
}
