package com.moloco.sdk.internal

import com.moloco.sdk.Init

/**
 * The SDK as set up by one init response; CoreModule builds one per initialize call.
 */
internal class SdkInstance(val initResponse: Init.SDKInitResponse)
