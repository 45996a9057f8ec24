/*
 * Keeps one identifier string in the preference store under a fixed key. Reading gives null until
 * an id is saved, saving overwrites the old one, and clear removes it.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.PreferenceStore

internal interface IdRepository {

    suspend fun getIdentifier(): String?

    suspend fun saveIdentifier(id: String)

    suspend fun clear()
}

internal class IdRepositoryImpl(
    private val preferenceStore: PreferenceStore,
) : IdRepository {

    override suspend fun getIdentifier(): String? = preferenceStore.getString(KEY)

    override suspend fun saveIdentifier(id: String) = preferenceStore.putString(KEY, id)

    override suspend fun clear() = preferenceStore.remove(KEY)

    private companion object {
        // Changing this key would leave ids that are already stored unread.
        const val KEY = "user_tracker_identifier"
    }
}
