/*
 * Checks how DefaultMessageConvertor turns raw messages into typed ones: payloads are decoded by
 * business command, subscription results by error code and command type, and input it does not
 * handle gives null.
 */
package com.taptap.sdk.bifrost.internal.convert

import com.taptap.sdk.bifrost.internal.cmd.BifrostCmdType
import com.taptap.sdk.bifrost.internal.cmd.BizServiceCmd
import com.taptap.sdk.bifrost.internal.error.BifrostErrorCode
import com.taptap.sdk.bifrost.internal.messages.*
import com.taptap.sdk.relation.internal.extensions.toNotificationMessage
import com.taptap.sdk.relation.internal.model.*
import kotlinx.serialization.SerializationException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultMessageConvertorTest {
    private val convertor = DefaultMessageConvertor()

    /**
     * Wraps the JSON text as the raw bytes of a received payload.
     */
    private fun received(cmd: Int, json: String) = convertor.convert(RawReceivedMessage(cmd, json.toByteArray()))

    private fun subscribe(error: BifrostErrorCode, cmd: BifrostCmdType = BifrostCmdType.CMD_REQUEST_MESSAGE) =
        convertor.convert(RawSubScribeMessage("chat", cmd.code, error.code))

    @Test
    fun chatAndFollowPayloadsBecomeNotifications() {
        val chat = received(
            BizServiceCmd.CHAT_SERVICE_CMD_NEW_MESSAGE.code,
            """{"thread":{"threadId":"t1","name":"Ann","avatar":"a.png"},"message":{"messageId":"m1","type":"object","objType":"image","summary":"[图片]"}}"""
        ) as RealtimeChatMessage
        // The thread supplies avatar, title and link id, the message its summary and id, and the
        // image objType gives the session id message_image.
        assertEquals(
            NotificationMessage("a.png", "Ann", "[图片]", "t1", messageId = "m1", sessionId = "message_image"),
            chat.toNotificationMessage()
        )
        val follow = received(
            BizServiceCmd.USER_SERVICE_CMD_USER_FOLLOW_RESPONSE.code,
            """{"followerId":"u2","followerName":"Bo","followerAvatar":"b.png","followStatus":3}"""
        ) as RealtimeFollowMessage
        // Follow status 3 maps to MUTUAL, and the link target marks it as a follow notification.
        assertEquals(
            NotificationMessage("b.png", "Bo", "关注了你", "u2", "NOTIFICATION_TYPE_FOLLOW", source = FollowStatus.MUTUAL),
            follow.toNotificationMessage()
        )
    }

    @Test
    fun receivedMessagesByCommand() {
        assertTrue(received(BizServiceCmd.CHAT_SERVICE_CMD_CLEAR_UNREAD_SYNC.code, "{}") is RealtimeClearThreadMessage)
        // An unknown command converts to null, but malformed JSON under a known one throws instead
        // of returning null.
        assertNull(received(9999, "{}"))
        assertThrows(SerializationException::class.java) {
            received(BizServiceCmd.CHAT_SERVICE_CMD_NEW_MESSAGE.code, """{"thread":""")
        }
    }

    @Test
    fun subscribeResultsByErrorCode() {
        val request = BifrostCmdType.CMD_REQUEST_MESSAGE.code
        assertEquals(SubScribeSuccessMessage("chat", request), subscribe(BifrostErrorCode.ERROR_SUCCESS))
        // Success counts only for the request command; the same code on the push command gives
        // null.
        assertNull(subscribe(BifrostErrorCode.ERROR_SUCCESS, BifrostCmdType.CMD_PUSH_MESSAGE))
        assertEquals(InvalidTokenMessage("chat", request), subscribe(BifrostErrorCode.ERROR_INVALID_TOKEN))
        assertEquals(UnrecognizedMessage("chat", request), subscribe(BifrostErrorCode.UNRECOGNIZED))
        // An error code outside the enum gives null rather than UnrecognizedMessage, and a message
        // already converted is not converted again.
        assertNull(convertor.convert(RawSubScribeMessage("chat", request, 4242)))
        assertNull(convertor.convert(SubScribeSuccessMessage("chat", request)))
    }
}
