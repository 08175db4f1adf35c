/*
 * Error codes with 0 for success and UNRECOGNIZED as -1. from yields null for any other unlisted
 * code, such as 4242, rather than UNRECOGNIZED.
 */
package com.taptap.sdk.bifrost.internal.error

internal enum class BifrostErrorCode(val code: Int) {
    ERROR_SUCCESS(0),
    ERROR_SYSTEM_ERROR(1),
    ERROR_SYSTEM_BUSY(2),
    ERROR_SERVICE_ERROR(3),
    ERROR_INVALID_REQUEST(4),
    ERROR_INVALID_TOKEN(5),
    ERROR_SERVICE_UNAVAILABLE(6),
    ERROR_DEADLINE_EXCEEDED(7),
    ERROR_CONNECTION_CLOSED(8),
    UNRECOGNIZED(-1);

    companion object {
        fun from(code: Int): BifrostErrorCode? = entries.firstOrNull { it.code == code }
    }
}
