/*
 * Immutable Message record of one service name and its integer command code.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class InvalidTokenMessage(val serviceName: String, val serviceCmd: Int) : Message
