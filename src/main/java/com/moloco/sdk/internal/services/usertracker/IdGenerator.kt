/*
 * Makes identifiers from the string form of a random UUID, a new one on every call.
 */
package com.moloco.sdk.internal.services.usertracker

import java.util.UUID

internal interface IdGenerator {

    fun generate(): String
}

internal class IdGeneratorImpl : IdGenerator {

    override fun generate(): String = UUID.randomUUID().toString()
}
