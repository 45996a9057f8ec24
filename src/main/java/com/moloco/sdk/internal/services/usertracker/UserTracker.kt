/*
 * Contract for a user identifier that is never null when read, and that can be cleared.
 */
package com.moloco.sdk.internal.services.usertracker

internal interface UserTracker {

    suspend fun getIdentifier(): String

    suspend fun clear()
}
