/*
 * Writes SDK error messages to the Android log at error priority, under the caller's tag.
 */
package com.moloco.sdk.internal

import android.util.Log

internal object MolocoLogger {

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
