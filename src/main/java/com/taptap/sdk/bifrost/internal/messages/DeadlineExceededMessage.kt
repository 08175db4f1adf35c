/*
 * Immutable Message holding a service name and integer command, compared by value.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class DeadlineExceededMessage(val serviceName: String, val serviceCmd: Int) : Message
