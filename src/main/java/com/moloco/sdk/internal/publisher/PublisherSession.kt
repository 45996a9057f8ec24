/*
 * Memberless class that Koin hands out as the one PublisherListener.
 */
package com.moloco.sdk.internal.publisher

internal class PublisherSession : PublisherListener
