/*
 * Hands out a stored identifier, generating and saving a new one when the repository has none.
 */
package com.moloco.sdk.internal.services.usertracker

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UserTrackerServiceImpl(
    private val idGenerator: IdGenerator,
    private val idRepository: IdRepository,
) : UserTracker {

    private val mutex = Mutex()

    /**
     * Locking across read, generate and save stops concurrent first calls from each storing a
     * different identifier.
     */
    override suspend fun getIdentifier(): String = mutex.withLock {
        idRepository.getIdentifier() ?: run {
            val newId = idGenerator.generate()
            idRepository.saveIdentifier(newId)
            newId
        }
    }

    override suspend fun clear() = mutex.withLock {
        idRepository.clear()
    }
}
