/*
 * Raw subscription result: service, command code and unconverted error code.
 */
package com.taptap.sdk.bifrost.internal.messages

import com.taptap.sdk.bifrost.internal.Message

internal data class RawSubScribeMessage(val serviceName: String, val serviceCmd: Int, val errorCode: Int) : Message
