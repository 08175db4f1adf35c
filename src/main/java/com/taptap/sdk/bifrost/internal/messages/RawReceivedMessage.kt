/*
 * Undecoded incoming payload: its business command code and raw bytes.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal class RawReceivedMessage(val serviceCmd: Int, val data: ByteArray) : Message
