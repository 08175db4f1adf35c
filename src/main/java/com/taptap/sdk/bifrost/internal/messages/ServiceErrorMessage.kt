/*
 * Message holding serviceName and serviceCmd, with generated equals, hashCode and copy.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class ServiceErrorMessage(val serviceName: String, val serviceCmd: Int) : Message
