// Stand-in for the dev-kit library, which can't be had: the core service, with no members.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface CoreService

class CoreServiceImpl : CoreService
