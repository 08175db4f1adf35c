/*
 * Turns one message into another, or into null when it has no conversion.
 */
package com.taptap.sdk.bifrost.internal.convert

import com.taptap.sdk.bifrost.internal.Message

internal interface MessageConvertor {
    fun convert(message: Message): Message?
}
