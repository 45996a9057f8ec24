/*
 * Checks the service locator under Robolectric. It starts Koin and shares it with the dev-kit
 * context, and resolves each service to its expected implementation. When built a second time it
 * logs an error instead of failing. It builds a separate SdkInstance for each init response, keeps
 * a global instance that can be set, and resolves the publisher and other services by interface.
 */
package com.moloco.sdk.koin.components

import android.util.Log
import com.moloco.sdk.Init
import com.moloco.sdk.internal.publisher.PublisherListener
import com.moloco.sdk.internal.publisher.PublisherSession
import com.moloco.sdk.internal.services.AnalyticsConfig
import com.moloco.sdk.internal.services.AppContextService
import com.moloco.sdk.internal.services.ContextInfoService
import com.moloco.sdk.internal.services.DeviceAwareService
import com.moloco.sdk.internal.services.DeviceServiceImpl
import com.moloco.sdk.internal.services.LifecycleServiceImpl
import com.moloco.sdk.internal.services.NetworkServiceImpl
import com.moloco.sdk.internal.services.SettingsServiceImpl
import com.moloco.sdk.internal.services.SystemContextService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.InitializerImpl
import com.moloco.sdk.internal.services.proto.ProtoService
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.koin.DevKitKoinContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreClock
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {

    /**
     * A locator is built for each test instance; if Koin is already running, building another logs
     * an error instead of throwing, as the first test checks.
     */
    private val locator = ServiceLocator(RuntimeEnvironment.getApplication())

    // Kotlin reads ServiceLocator.Companion as the nested class, so the static field is taken here.
    private val companion = ServiceLocator::class.java.getField("Companion").get(null) as ServiceLocator.Companion

    @Test
    fun startsResolvesEveryServiceAndBuildsAnSdkInstancePerResponse() {
        // The locator hands its Koin to the dev-kit context, so both see the same definitions.
        assertSame(locator.koin, DevKitKoinContext.koin)
        assertTrue(locator.lifecycleService is LifecycleServiceImpl)
        assertTrue(locator.deviceService is DeviceServiceImpl)
        assertTrue(locator.settingsService is SettingsServiceImpl)
        assertTrue(locator.userTrackerService is UserTrackerServiceImpl)
        assertTrue(locator.initializer is InitializerImpl)
        assertTrue(locator.initService is InitServiceImpl)
        assertTrue(locator.networkService is NetworkServiceImpl)
        assertTrue(locator.platformService is CoreClock)
        assertTrue(locator.coreService is CoreService)
        // The persistent store is the one process-wide object that the transport also writes to.
        assertSame(PersistentTransport.getPersistentStore(), locator.persistentStore)

        // Clears earlier logs so that single() finds only the second build's message; single()
        // fails on zero or on more than one entry.
        ShadowLog.clear()
        ServiceLocator(RuntimeEnvironment.getApplication())
        val logged = ShadowLog.getLogsForTag("MolocoSDKKoinContext").single()
        assertEquals(Log.ERROR, logged.type)
        assertEquals("Already initialized!", logged.msg)

        // Both responses are built the same way: equal in value but separate objects, so
        // assertSame can tell them apart.
        val first = Init.SDKInitResponse.newBuilder().build()
        val second = Init.SDKInitResponse.newBuilder().build()
        val firstInstance = locator.initialize(first)
        val secondInstance = locator.initialize(second)
        // CoreModule's SdkInstance factory builds a new instance on every resolve, so each call
        // gives a different object holding its own response.
        assertNotSame(firstInstance, secondInstance)
        assertSame(first, firstInstance.initResponse)
        assertSame(second, secondInstance.initResponse)
    }

    @Test
    fun instanceThrowsUntilOneIsSet() {
        // Clears the global instance first, so earlier tests that set it don't affect this one.
        companion.setInstance(null)
        assertFalse(companion.isInitialized)
        // With no instance set, instance() throws instead of returning null.
        assertThrows(UninitializedPropertyAccessException::class.java) { companion.instance() }

        companion.setInstance(locator)
        assertTrue(companion.isInitialized)
        assertSame(locator, companion.instance())
    }

    @Test
    fun publisherListenerIsTheOneSessionAndServicesResolveByInterface() {
        val koin = locator.koin
        val first = koin.get<PublisherListener>()
        assertTrue(first is PublisherSession)
        // Both types return the same object, so the session is one shared definition bound to
        // both.
        assertSame(first, koin.get<PublisherSession>())

        // These only need to resolve; a missing binding makes get throw and fails the test.
        koin.get<AnalyticsConfig>()
        koin.get<AppContextService>()
        koin.get<ContextInfoService>()
        koin.get<DeviceAwareService>()
        koin.get<ProtoService>()
        koin.get<SystemContextService>()
    }
}
