/*
 * Provides the app-wide PreferenceStore, backed by a Jetpack preferences DataStore file created
 * from the Android context that Koin holds.
 */
package com.moloco.sdk.koin.modules

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.moloco.sdk.internal.services.PreferenceDataStoreWrapper
import com.moloco.sdk.internal.services.PreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Configures the preference store module for Koin dependency injection.
 */
internal object StoreModuleConfig {

    fun storeModule() = module {
        // Uses single because DataStore allows only one active instance per file in a process. It
        // also defers file lookup to produceFile, which needs androidContext set at Koin startup.
        single<PreferenceStore> {
            PreferenceDataStoreWrapper(
                PreferenceDataStoreFactory.create(
                    produceFile = {
                        androidContext().preferencesDataStoreFile("moloco_sdk_preferences")
                    },
                )
            )
        }
    }
}
