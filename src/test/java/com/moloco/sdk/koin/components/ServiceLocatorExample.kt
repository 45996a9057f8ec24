/*
 * Runs the SDK from start to end under Robolectric and prints what it finds instead of asserting.
 * It prints the locator's services, the stored user id before and after clear, a SdkInstance built
 * from a default response, and the requests sent after one background-then-foreground cycle.
 */
package com.moloco.sdk.koin.components

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.Init
import com.moloco.sdk.internal.services.LifecycleObserver
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start: Robolectric hosts the SDK as an app would. Run with
 * `mvn test -Dtest=ServiceLocatorExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceLocatorExample {

    @Test
    fun run() = runBlocking {
        // The app's part: its context, the process lifecycle its startup provider starts, an activity.
        val context = RuntimeEnvironment.getApplication()
        // Reflection reaches the internal init, which the process lifecycle needs before it
        // follows activities.
        ProcessLifecycleOwner.Companion::class.java
            .getDeclaredMethod("init\$lifecycle_process_release", Context::class.java)
            .invoke(ProcessLifecycleOwner.Companion, context)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        val locator = ServiceLocator(context)
        // The Companion object is read from its static field, as ServiceLocatorTest does.
        val companion = ServiceLocator::class.java.getField("Companion").get(null) as ServiceLocator.Companion
        // Registers this locator so that instance() returns it and isInitialized reads true.
        companion.setInstance(locator)
        println("instance(): ${companion.instance()} (isInitialized ${companion.isInitialized})")
        println("lifecycleService: ${locator.lifecycleService}")
        println("deviceService: ${locator.deviceService}")
        println("settingsService: ${locator.settingsService}")
        println("userTrackerService: ${locator.userTrackerService}")
        println("initializer: ${locator.initializer}")
        println("initService: ${locator.initService}")
        println("platformService: ${locator.platformService} at ${locator.platformService.currentTimeMillis()}")
        println("coreService: ${locator.coreService}")
        println("networkService: ${locator.networkService}")
        println("persistentStore: ${locator.persistentStore}")

        val tracker = locator.userTrackerService
        // The first call makes and stores an id; the second call reads the same id back.
        println("user id: ${tracker.getIdentifier()}")
        println("user id again: ${tracker.getIdentifier()}")
        tracker.clear()
        // clear() removed the stored id, so this call gets a new one.
        println("user id after clear(): ${tracker.getIdentifier()}")

        val response = Init.SDKInitResponse.getDefaultInstance()
        val sdk = locator.initialize(response)
        // === checks identity: the SdkInstance holds the very response object passed in.
        println("initialize(): $sdk holding the response given: ${sdk.initResponse === response}")

        // Resolving the observer builds it, and building it registers it for lifecycle events.
        println("observer: ${locator.koin.get<LifecycleObserver>()}")
        activity.pause().stop()
        // Lets the process lifecycle's delayed stop run before the activity starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.start().resume()
        println("requests in the persistent store: ${locator.persistentStore.requests}")
    }
}
