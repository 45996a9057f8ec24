/*
 * Memberless initializer type; ServicesModule builds a new InitializerImpl on each resolve.
 */
package com.moloco.sdk.internal.services.init

internal interface Initializer

internal class InitializerImpl : Initializer
