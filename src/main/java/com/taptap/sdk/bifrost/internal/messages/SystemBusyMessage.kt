/*
 * Immutable Message carrying the service name and integer command it concerns.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class SystemBusyMessage(val serviceName: String, val serviceCmd: Int) : Message
