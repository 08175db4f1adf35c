/*
 * Message value whose equality and hashing come from serviceName and serviceCmd.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class InvalidRequestMessage(val serviceName: String, val serviceCmd: Int) : Message
