/*
 * Data-class Message pairing a service name with its command number, equal when both match.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class DisconnectMessage(val serviceName: String, val serviceCmd: Int) : Message
