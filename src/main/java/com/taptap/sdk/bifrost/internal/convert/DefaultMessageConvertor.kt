/*
 * Turns raw messages from the connection into typed messages. Raw business-service messages have
 * their byte payload JSON-decoded into a relation model class chosen by the service command. Raw
 * subscribe replies become status messages picked by their error code, each carrying the service
 * name and command. Input of any other type, and commands or codes with no branch, give null. The
 * class keeps no state between calls.
 */
package com.taptap.sdk.bifrost.internal.convert

import com.taptap.sdk.bifrost.internal.Message
import com.taptap.sdk.bifrost.internal.cmd.BifrostCmdType
import com.taptap.sdk.bifrost.internal.cmd.BizServiceCmd
import com.taptap.sdk.bifrost.internal.error.BifrostErrorCode
import com.taptap.sdk.bifrost.internal.messages.DeadlineExceededMessage
import com.taptap.sdk.bifrost.internal.messages.DisconnectMessage
import com.taptap.sdk.bifrost.internal.messages.InvalidRequestMessage
import com.taptap.sdk.bifrost.internal.messages.InvalidTokenMessage
import com.taptap.sdk.bifrost.internal.messages.RawReceivedMessage
import com.taptap.sdk.bifrost.internal.messages.RawSubScribeMessage
import com.taptap.sdk.bifrost.internal.messages.ServiceErrorMessage
import com.taptap.sdk.bifrost.internal.messages.ServiceUnavailableMessage
import com.taptap.sdk.bifrost.internal.messages.SubScribeSuccessMessage
import com.taptap.sdk.bifrost.internal.messages.SystemBusyMessage
import com.taptap.sdk.bifrost.internal.messages.SystemErrorMessage
import com.taptap.sdk.bifrost.internal.messages.UnrecognizedMessage
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.RealtimeClearFollowMessage
import com.taptap.sdk.relation.internal.model.RealtimeClearThreadMessage
import com.taptap.sdk.relation.internal.model.RealtimeFollowMessage
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.model.RealtimeNewFriendMessage
import com.taptap.sdk.relation.internal.model.RealtimeSendMessage
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class DefaultMessageConvertor : MessageConvertor {

    /**
     * Dispatch is by runtime type with early returns, so a message matching neither raw type falls
     * through to the final null; a null result means the message has no typed form here.
     */
    override fun convert(message: Message): Message? {
        if (message is RawReceivedMessage) {
            // When from returns null, the when below takes its else branch and convert returns
            // null.
            val cmd: BizServiceCmd? = BizServiceCmd.from(message.serviceCmd)
            return when (cmd) {
                // Each branch decodes the payload bytes as UTF-8 text and parses it with the
                // default Json instance. Nothing is caught here, so malformed JSON, or keys the
                // target class does not declare (the default Json rejects unknown keys), throw out
                // of convert instead of giving null.
                BizServiceCmd.CHAT_SERVICE_CMD_NEW_MESSAGE -> Json.decodeFromString<RealtimeChatMessage>(
                    message.data
                        .decodeToString()
                )

                BizServiceCmd.CHAT_SERVICE_CMD_SEND_RESPONSE -> Json.decodeFromString<RealtimeSendMessage>(
                    message.data
                        .decodeToString()
                )

                BizServiceCmd.USER_SERVICE_CMD_USER_FOLLOW_RESPONSE -> Json.decodeFromString<RealtimeFollowMessage>(
                    message.data
                        .decodeToString()
                )

                BizServiceCmd.CHAT_SERVICE_CMD_NOTIFICATION_MUTE_SYNC -> Json.decodeFromString<RealtimeMuteMessage>(
                    message.data
                        .decodeToString()
                )

                BizServiceCmd.USER_SERVICE_CMD_NEW_FRIEND_RESPONSE -> Json.decodeFromString<RealtimeNewFriendMessage>(
                    message.data
                        .decodeToString()
                )

                BizServiceCmd.CHAT_SERVICE_CMD_CLEAR_UNREAD_SYNC -> Json.decodeFromString<RealtimeClearThreadMessage>(
                    message.data
                        .decodeToString()
                )

                // Any BizServiceCmd value without a branch ends in else and returns null, so new
                // commands need a branch here to be delivered.
                BizServiceCmd.CHAT_SERVICE_CMD_CLEAR_FOLLOW_SYNC -> Json.decodeFromString<RealtimeClearFollowMessage>(
                    message.data
                        .decodeToString()
                )

                else -> null
            }
        }
        if (message is RawSubScribeMessage) {
            // Either lookup may give null; a null error code lands in else and returns null, while
            // cmdType is consulted only in the success case.
            val errorCode: BifrostErrorCode? = BifrostErrorCode.from(message.errorCode)
            val cmdType = BifrostCmdType.from(message.serviceCmd)
            return when (errorCode) {
                // Success yields a message only when the command type is CMD_REQUEST_MESSAGE; a
                // success reply with any other command type returns null.
                BifrostErrorCode.ERROR_SUCCESS -> if (cmdType == BifrostCmdType.CMD_REQUEST_MESSAGE) {
                    SubScribeSuccessMessage(
                        message.serviceName,
                        message.serviceCmd
                    )
                } else null

                // Every error code from here down maps to its message whatever the command type,
                // each built from the same service name and command.
                BifrostErrorCode.ERROR_SYSTEM_ERROR -> SystemErrorMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                BifrostErrorCode.ERROR_SYSTEM_BUSY -> SystemBusyMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                BifrostErrorCode.ERROR_SERVICE_ERROR -> ServiceErrorMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                BifrostErrorCode.ERROR_INVALID_REQUEST -> InvalidRequestMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                BifrostErrorCode.ERROR_INVALID_TOKEN -> InvalidTokenMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                // UNRECOGNIZED is its own enum constant and gets a message, unlike a null lookup
                // result, which returns null through else.
                BifrostErrorCode.UNRECOGNIZED -> UnrecognizedMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                BifrostErrorCode.ERROR_SERVICE_UNAVAILABLE -> ServiceUnavailableMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                BifrostErrorCode.ERROR_DEADLINE_EXCEEDED -> DeadlineExceededMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                // Example: a subscribe reply with code ERROR_CONNECTION_CLOSED and any command
                // gives DisconnectMessage(serviceName, serviceCmd).
                BifrostErrorCode.ERROR_CONNECTION_CLOSED -> DisconnectMessage(
                    message.serviceName,
                    message.serviceCmd
                )

                else -> null
            }
        }
        // Reached only for message types other than the two raw ones, since both branches above
        // always return.
        return null
    }
}
