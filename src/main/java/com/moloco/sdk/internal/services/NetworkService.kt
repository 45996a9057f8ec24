/*
 * Memberless network service type; NetworkModule builds a new NetworkServiceImpl on each resolve.
 */
package com.moloco.sdk.internal.services

internal interface NetworkService

internal class NetworkServiceImpl : NetworkService
