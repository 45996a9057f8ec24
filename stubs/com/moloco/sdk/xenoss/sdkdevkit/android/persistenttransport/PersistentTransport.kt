// Stand-in for the dev-kit library, which can't be had: one shared transport that keeps what it is
// sent in one shared PersistentStore. Nothing leaves the machine.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

class PersistentTransport private constructor(private val store: PersistentStore) {

    fun send(request: String, timestamp: Long) {
        store.add(request, timestamp)
    }

    companion object {
        private val store = PersistentStore()
        private val transport = PersistentTransport(store)

        @JvmStatic
        fun transport(): PersistentTransport = transport

        @JvmStatic
        fun getPersistentStore(): PersistentStore = store
    }
}
