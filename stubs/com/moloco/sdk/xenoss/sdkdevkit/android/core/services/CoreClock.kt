// Stand-in for the dev-kit library, which can't be had: the clock, on the system clock.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface CoreClock {

    fun currentTimeMillis(): Long
}

class SystemCoreClock : CoreClock {

    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
