/*
 * Value-type Message keyed by a service name and command number pair.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class ServiceUnavailableMessage(val serviceName: String, val serviceCmd: Int) : Message
