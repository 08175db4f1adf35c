/*
 * Exercises the message extensions: timeline text relative to server time, invite summaries for
 * this and another game, tracking extras per object type, moment covers, duplicate detection and
 * building an image message from a picked file. Tests that read the client id initialize the SDK
 * first.
 */
package com.taptap.sdk.relation.internal.extensions

import com.luck.picture.lib.entity.LocalMedia
import com.taptap.sdk.common.model.Image
import com.taptap.sdk.core.*
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.relation.internal.model.*
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MessageExtTest {
    /**
     * Wraps the given fields in braces and decodes them, so omitted fields take the model
     * defaults.
     */
    private fun item(json: String) = Json.decodeFromString<MessageItem>("{$json}")

    /**
     * Calendar months start at 0, hence m - 1; seconds are zeroed.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int, min: Int) =
        Calendar.getInstance().apply { set(y, m - 1, d, h, min, 0) }.timeInMillis

    @Test
    fun timelineText() {
        val now = at(2024, 6, 15, 12, 0)
        // Shifts server time so the code's now is the chosen noon, making results independent of
        // the real clock.
        TapTime.serverOffsetMillis = now - System.currentTimeMillis()
        try {
            // 30 seconds ago reads as just now; the same day shows HH:mm, the day before adds the
            // yesterday prefix, an earlier day this year shows M/d, and an earlier year the full
            // date.
            assertEquals("刚刚", Timeline(now - 30_000).toMessageTimelineText())
            assertEquals("09:05", Timeline(at(2024, 6, 15, 9, 5)).toMessageTimelineText())
            assertEquals("昨天 23:59", Timeline(at(2024, 6, 14, 23, 59)).toMessageTimelineText())
            assertEquals("3/5 09:07", Timeline(at(2024, 3, 5, 9, 7)).toMessageTimelineText())
            assertEquals("2023/12/31 08:00", Timeline(at(2023, 12, 31, 8, 0)).toMessageTimelineText())
        } finally {
            TapTime.serverOffsetMillis = 0
        }
    }

    @Test
    fun inviteSummariesForThisAndAnotherGame() {
        TapTapSdk.init(RuntimeEnvironment.getApplication(), TapTapSdkOptions("cid", "token", 0), null, TapTapEventOptions.builder().build(), null)
        // For this game the sender's summary is kept; for another game a fixed prompt replaces it,
        // one for each invite type.
        assertEquals("来玩", item(""""objType":"game_invite","summary":"来玩","gameInvite":{"clientId":"cid"}""").getSummary())
        assertEquals("[邀请上线]前往TapTap查看", item(""""objType":"game_invite","gameInvite":{"clientId":"x"}""").getSummary())
        assertEquals("组队", item(""""objType":"team_invite","summary":"组队","teamInvite":{"clientId":"cid"}""").getSummary())
        assertEquals("[邀请加入]前往TapTap查看", item(""""objType":"team_invite","teamInvite":{"clientId":"x"}""").getSummary())
    }

    @Test
    fun trackExtrasPerObjectType() {
        // Drops the sender flag and message id so each check shows only the per-type extras.
        fun extras(json: String) = item(json).getTrackExtraMap() - setOf("is_send_by_current_user", "message_id")
        assertEquals(emptyMap<String, String>(), extras(""""type":"user","objType":"app""""))
        assertEquals(mapOf("game_id" to "7"), extras(""""objType":"app","app":{"id":7}"""))
        assertEquals(mapOf("game_id" to "8"), extras(""""objType":"game_invite","gameInvite":{"appId":8}"""))
        assertEquals(mapOf("game_id" to "3", "review_id" to "9"), extras(""""objType":"review","review":{"id":9,"app":{"id":3}}"""))
        assertEquals(mapOf("moment_id" to "55"), extras(""""objType":"topic","moment":{"idStr":"55"}"""))
        assertEquals(mapOf("group_id" to "4", "game_id" to "7"), extras(""""objType":"group","group":{"id":4,"appId":7}"""))
        assertEquals(mapOf("sdk_user_id" to "u9"), extras(""""objType":"user","user":{"sdkUserId":"u9"}"""))
        assertEquals(mapOf("card_uri" to "https://x"), extras(""""objType":"link","sharing":{"url":"https://x"}"""))
        // An item with isSender false reports 0, and a passed session id is added.
        assertEquals(
            mapOf("is_send_by_current_user" to "0", "message_id" to "m", "session_id" to "s"),
            item(""""messageId":"m","objType":"image","sender":{"id":"u1"}""").getTrackExtraMap("s")
        )
        val logged = TapTapEvent.logged.size
        item(""""type":"deleted"""").trackView()
        item(""""objType":"app","isSender":true""").trackClick()
        // The deleted item logs no view while the click logs one event, so the count rises by
        // exactly one.
        assertEquals(logged + 1, TapTapEvent.logged.size)
        assertTrue(TapTapEvent.logged.last().let { it.startsWith("click ") && "message_game_card" in it })
    }

    @Test
    fun momentCoverAndVideo() {
        val moment = Json.decodeFromString<MessageMoment>(
            """{"topic":{"footerImages":[{"url":"f.png"}],"pinVideo":{"duration":75,"thumbnail":{"url":"p.png"}}}}"""
        )
        // With no images the cover comes from footerImages; a pinned video of 75 seconds shows as
        // 01:15 with its own thumbnail.
        assertEquals(listOf("f.png", "01:15", "p.png"), listOf(moment.getImageCover(), moment.getVideoDuration(), moment.getVideoCover()))
    }

    @Test
    fun duplicateRules() {
        val a = MessageItem(messageId = "1", sendMessageId = "s")
        // Equal messageIds match; different non-empty messageIds do not, even with the same
        // sendMessageId; an item without a messageId is matched by sendMessageId; an empty item
        // matches nothing.
        assertTrue(a.isDuplicated(MessageItem(messageId = "1")))
        assertFalse(a.isDuplicated(MessageItem(messageId = "2", sendMessageId = "s")))
        assertTrue(a.isDuplicated(MessageItem(sendMessageId = "s")))
        assertFalse(a.isDuplicated(MessageItem()))
    }

    @Test
    fun imageMessageFromPickedFile() {
        val file = File.createTempFile("pick", ".png").apply { writeText("abc"); deleteOnExit() }
        val media = LocalMedia().apply {
            path = "content://media/1"; realPath = file.path; width = 40; height = 30; mimeType = "image/png"
        }
        val message = media.buildImageMessageItem(RuntimeEnvironment.getApplication())
        // The real path is used over the content path, and the size, mime type, png format and the
        // digest of the file's bytes are recorded.
        assertEquals(
            ImageSendParams(40, 30, "image/png", "png", file.path, "900150983cd24fb0d6963f7d28e17f72"),
            message.messageParams!!.imageSendParams
        )
        assertEquals(Image(file.path, 40, 30), message.sharing.image)
        // The item is marked as sent by this user, with a non-empty send id.
        assertTrue(message.isSender && message.objType == "image" && message.sendMessageId.isNotEmpty())
    }
}
