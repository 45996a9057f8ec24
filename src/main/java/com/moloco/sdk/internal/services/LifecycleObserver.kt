/*
 * Passes lifecycle stop and start events to the background-then-foreground listener;
 * LifecycleObserver is the empty type it is resolved by.
 */
package com.moloco.sdk.internal.services

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal interface LifecycleObserver

/**
 * Observes the given lifecycle from the moment it is built and tells the listener when it goes to
 * background (stop) and to foreground (start).
 */
internal class LifecycleObserverImpl(
    lifecycle: Lifecycle,
    private val listener: SingleObserverBackgroundThenForegroundAnalyticsListener,
) : LifecycleObserver, DefaultLifecycleObserver {

    init {
        // Adding the observer replays onStart when the lifecycle is already started; the listener
        // ignores that start because no background came before it.
        lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        listener.onBackground()
    }

    override fun onStart(owner: LifecycleOwner) {
        listener.onForeground()
    }
}
