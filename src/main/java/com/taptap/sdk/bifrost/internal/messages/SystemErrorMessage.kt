/*
 * Data-class Message storing a service name and command, compared field by field.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class SystemErrorMessage(val serviceName: String, val serviceCmd: Int) : Message
