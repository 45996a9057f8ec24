/*
 * Memberless proto service type and implementation, resolvable from Koin by the interface.
 */
package com.moloco.sdk.internal.services.proto

internal interface ProtoService

internal class ProtoServiceImpl : ProtoService
