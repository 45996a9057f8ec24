// Stand-in for the dev-kit library, which can't be had: keeps each request sent, in order.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

class PersistentStore {
    private val sent = mutableListOf<Pair<String, Long>>()

    /** Each request with the timestamp it was sent at, oldest first. */
    val requests: List<Pair<String, Long>>
        get() = synchronized(sent) { sent.toList() }

    fun add(request: String, timestamp: Long) {
        synchronized(sent) { sent.add(request to timestamp) }
    }
}
