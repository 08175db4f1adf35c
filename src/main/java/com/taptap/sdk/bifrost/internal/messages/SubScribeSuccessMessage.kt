/*
 * Converted result for a subscription that succeeded for one service and command.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class SubScribeSuccessMessage(val serviceName: String, val serviceCmd: Int) : Message
