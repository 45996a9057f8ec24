/*
 * Checks that the user tracker keeps one id across calls and across tracker objects until it is
 * cleared. It also checks that eight concurrent first calls agree on a single id.
 */
package com.moloco.sdk.koin.components

import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserTrackerTest {

    private val locator = ServiceLocator(RuntimeEnvironment.getApplication())

    @Test
    fun keepsOneIdInTheStoreUntilCleared() = runBlocking {
        val tracker = locator.userTrackerService
        // Clears first so that the id is made in this test and not left over from an earlier one.
        tracker.clear()
        val id = tracker.getIdentifier()
        assertEquals(id, tracker.getIdentifier())
        // A new tracker with its own generator and repository finds the id in the DataStore.
        assertEquals(id, UserTrackerServiceImpl(locator.koin.get(), locator.koin.get()).getIdentifier())

        tracker.clear()
        assertNotEquals(id, tracker.getIdentifier())
    }

    @Test
    fun concurrentFirstCallsGetOneId() = runBlocking {
        locator.userTrackerService.clear()
        // Each of the eight coroutines runs on the Default pool and resolves the tracker itself,
        // so they all race on the shared single.
        val ids = (1..8).map {
            async(Dispatchers.Default) { locator.koin.get<UserTracker>().getIdentifier() }
        }.awaitAll()
        // One distinct value among the eight ids means no call made an id of its own.
        assertEquals(1, ids.toSet().size)
    }
}
