/*
 * Memberless init service type; ServicesModule builds a new InitServiceImpl on each resolve.
 */
package com.moloco.sdk.internal.services.init

internal interface InitService

internal class InitServiceImpl : InitService
