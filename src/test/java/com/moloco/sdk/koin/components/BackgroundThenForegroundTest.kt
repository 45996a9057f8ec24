/*
 * Checks under Robolectric that one background-then-foreground cycle of the app process sends
 * exactly one analytics request. It also checks that building the lifecycle observer while in
 * foreground sends none.
 */
package com.moloco.sdk.koin.components

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.services.LifecycleObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundThenForegroundTest {

    @Test
    fun returnToForegroundSendsOneRequest() {
        val context = RuntimeEnvironment.getApplication()
        val locator = ServiceLocator(context)
        // What an app's startup provider does.
        ProcessLifecycleOwner.Companion::class.java
            .getDeclaredMethod("init\$lifecycle_process_release", Context::class.java)
            .invoke(ProcessLifecycleOwner.Companion, context)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val store = locator.persistentStore
        // Counts from the store's current size, because the store is shared by the whole process
        // and may already hold requests.
        val before = store.requests.size

        // Built while the process is in foreground: that start follows no background.
        locator.koin.get<LifecycleObserver>()
        assertEquals(before, store.requests.size)

        activity.pause().stop()
        // ProcessLifecycleOwner posts its stop after a delay once the last activity stops. Idling
        // the main looper for one second lets that stop run, so the process counts as backgrounded
        // before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.start().resume()
        assertEquals(before + 1, store.requests.size)
        assertEquals("background_then_foreground", store.requests.last().first)
    }
}
