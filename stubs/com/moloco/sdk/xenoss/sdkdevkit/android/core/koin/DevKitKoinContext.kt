// Stand-in for the dev-kit library, which can't be had: holds the Koin that the SDK hands it.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.koin

import org.koin.core.Koin

object DevKitKoinContext {
    lateinit var koin: Koin
}
