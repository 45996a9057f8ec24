/*
 * Reads, writes and removes string values by key in an androidx Preferences DataStore, through
 * suspend functions. PreferenceDataStoreWrapper turns each name into a string preference key, so
 * the same name always reaches the same entry.
 */
package com.moloco.sdk.internal.services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

internal interface PreferenceStore {

    suspend fun getString(key: String): String?

    suspend fun putString(key: String, value: String)

    suspend fun remove(key: String)
}

internal class PreferenceDataStoreWrapper(
    private val dataStore: DataStore<Preferences>,
) : PreferenceStore {

    /**
     * Reads the first snapshot the DataStore emits; a key that was never written, or was removed,
     * gives null.
     */
    override suspend fun getString(key: String): String? =
        dataStore.data.first()[stringPreferencesKey(key)]

    override suspend fun putString(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    override suspend fun remove(key: String) {
        dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }
}
