/*
 * Message value of a service name and command number, equal when both fields match.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class UnrecognizedMessage(val serviceName: String, val serviceCmd: Int) : Message
