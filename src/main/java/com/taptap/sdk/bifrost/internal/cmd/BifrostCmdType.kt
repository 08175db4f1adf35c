/*
 * Maps command codes to types; from returns null for any unlisted code, such as 0.
 */
package com.taptap.sdk.bifrost.internal.cmd

internal enum class BifrostCmdType(val code: Int) {
    CMD_HEARTBEAT(1),
    CMD_REQUEST_MESSAGE(2),
    CMD_PUSH_MESSAGE(3);

    companion object {
        fun from(code: Int): BifrostCmdType? = entries.firstOrNull { it.code == code }
    }
}
