/*
 * Converts relation-SDK chat models into what the UI and analytics need: notification payloads,
 * timeline labels, display names, invite summaries, tracking maps and a local outgoing image
 * message. Most functions branch on MessageItem's type and objType strings. getTrackMessageType
 * supplies both the notification sessionId and the tracker event names, and getTrackExtraMap
 * supplies the extra parameters that trackView, trackClick and trackLongClick pass to
 * RelationTracker. isDuplicated compares server messageIds when both sides have one and otherwise
 * falls back to the client-generated sendMessageId, which buildImageMessageItem sets on the
 * messages it creates.
 */
package com.taptap.sdk.relation.internal.extensions

import android.content.Context

import com.luck.picture.lib.entity.LocalMedia
import com.taptap.sdk.common.model.Image
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.model.FollowStatus
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.ImageSendParams
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.MessageMoment
import com.taptap.sdk.relation.internal.model.MessageSendParams
import com.taptap.sdk.relation.internal.model.MessageSharing
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.NotificationMessage
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.RealtimeFollowMessage
import com.taptap.sdk.relation.internal.model.Timeline
import com.taptap.sdk.relation.internal.utils.MD5Utils
import com.taptap.sdk.relation.internal.utils.MediaLocalUtils
import com.taptap.sdk.kit.internal.extensions.toPx

import java.io.File
import java.util.Calendar
import java.util.UUID

/**
 * Upper bound on message bubble width for portrait, converted with toPx. The landscape bound below
 * is narrower. Both are computed once, when the file's top-level properties are first initialised.
 */
internal val MAX_MESSAGE_WIDTH_PORTRAIT = 256F.toPx()

internal val MAX_MESSAGE_WIDTH_LANDSCAPE = 208F.toPx()

/**
 * sessionId is filled with the tracking message type, for example message_image for an image, not
 * with a session identifier. linkId carries the thread id while messageId identifies the single
 * message.
 */
internal fun RealtimeChatMessage.toNotificationMessage(): NotificationMessage {
    return NotificationMessage(
        avatar = thread.avatar,
        title = thread.name,
        content = message.summary,
        linkId = thread.threadId,
        messageId = message.messageId,
        sessionId = message.getTrackMessageType()
    )
}

/**
 * Follow notifications carry no messageId. linkTo marks the kind with a fixed string, and source
 * holds the status mapped by FollowStatus.from.
 */
internal fun RealtimeFollowMessage.toNotificationMessage(): NotificationMessage {
    return NotificationMessage(
        avatar = this.followerAvatar,
        title = this.followerName,
        content = "关注了你",
        linkId = this.followerId,
        linkTo = "NOTIFICATION_TYPE_FOLLOW",
        source = FollowStatus.from(this.followStatus)
    )
}

/**
 * Builds a relative label from a millisecond timestamp against TapTime's clock, using the default
 * Calendar time zone. The one-minute check runs first, so a timestamp up to 60 s old returns the
 * just-now label even across a year boundary. A future timestamp also gets that label, because the
 * difference is then negative.
 */
internal fun Timeline.toMessageTimelineText(): String {

    val current = Calendar.getInstance()
    current.setTimeInMillis(TapTime.currentTimeInMillis)
    val sent = Calendar.getInstance()
    sent.setTimeInMillis(timestamp)
    val currentYear = current.get(Calendar.YEAR)
    val sentYear = sent.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for display: March is stored as 2
    // and shown as 3.
    val currentMonth = current.get(Calendar.MONTH) + 1
    val sentMonth = sent.get(Calendar.MONTH) + 1
    val currentDate = current.get(Calendar.DATE)
    val sentDate = sent.get(Calendar.DATE)

    if (TapTime.currentTimeInMillis - timestamp <= 60 * 1000) {
        return "刚刚"
    } else if (currentYear != sentYear) {
        // A different year gives year/month/day hour:minute. Month and day are not zero-padded,
        // while hour and minute are.
        return "${sentYear}/${sentMonth}/${sentDate} ${timeFormat(sent.get(Calendar.HOUR_OF_DAY))}:${
            timeFormat(
                sent.get(
                    Calendar.MINUTE
                )
            )
        }"
    } else {
        // Same year, month and day gives only HH:mm.
        if (currentMonth == sentMonth && currentDate == sentDate) {

            return "${timeFormat(sent.get(Calendar.HOUR_OF_DAY))}:${
                timeFormat(
                    sent.get(
                        Calendar.MINUTE
                    )
                )
            }"
        } else if (currentMonth == sentMonth && currentDate - 1 == sentDate) {

            // The yesterday prefix is chosen only when the month matches and the day number is
            // exactly one less. With today as day 15, a message from day 14 gets the prefix, while
            // one from day 13 falls through to the month/day form below.
            return "昨天 ${timeFormat(sent.get(Calendar.HOUR_OF_DAY))}:${
                timeFormat(
                    sent.get(
                        Calendar.MINUTE
                    )
                )
            }"
        } else {

            // Any other day in the same year gives month/day plus HH:mm.
            return "${sentMonth}/${sentDate} ${
                timeFormat(
                    sent.get(Calendar.HOUR_OF_DAY)
                )
            }:${timeFormat(sent.get(Calendar.MINUTE))}"
        }
    }
}

/**
 * Pads single digits for clock display: 7 becomes 07 and 12 stays 12. The callers pass Calendar
 * hour and minute fields.
 */
internal fun timeFormat(time: Int): String {
    return if (time >= 10) time.toString() else "0$time"
}

/**
 * Uses the alias when it is non-empty and otherwise the account name, so an empty alias counts as
 * unset.
 */
internal val FriendsListItem.name: String
    get() {
        if (this.user.alias.isNotEmpty()) {
            return user.alias
        } else {
            return user.name
        }
    }

/**
 * Both invite checks require type object as well as the objType, whereas getInviteGameId and
 * getSummary look only at objType.
 */
internal fun MessageItem.isTeamInvite(): Boolean {
    return this.type == "object" && this.objType == "team_invite"
}

internal fun MessageItem.isGameInvite(): Boolean {
    return this.type == "object" && this.objType == "game_invite"
}

/**
 * Returns the invite's app id as a string. Any non-invite message falls back to this SDK's
 * tapAppId.
 */
internal fun MessageItem.getInviteGameId(): String {
    return if (this.objType == "game_invite") {
        this.gameInvite.appId.toString()
    } else if (this.objType == "team_invite") {
        this.teamInvite.appId.toString()
    } else {
        TapRelationInternal.tapAppId
    }
}

/**
 * An invite gets a fixed prompt instead of its server summary when isCurrentGame returns false for
 * the invite's clientId. Every other message returns summary unchanged.
 */
internal fun MessageItem.getSummary(): String {
    if (this.objType == "game_invite") {

        if (isCurrentGame(this.gameInvite.clientId)) {
            return this.summary
        } else {
            return "[邀请上线]前往TapTap查看"
        }

    } else if (this.objType == "team_invite") {
        if (isCurrentGame(this.teamInvite.clientId)) {
            return this.summary
        } else {
            return "[邀请加入]前往TapTap查看"
        }
    } else {
        return this.summary
    }
}

/**
 * type user is checked before any objType. The objType checks run in order, and anything
 * unmatched, including an empty objType, gets the uri card type.
 */
internal fun MessageItem.getTrackMessageType(): String {
    if (this.type == "user") {
        return "message_words"
    }
    if (this.objType == "image") {
        return "message_image"
    }
    if (this.objType == "emoji") {
        return "message_emoji"
    }
    if (this.objType == "app") {
        return "message_game_card"
    }
    if (this.objType == "game_invite") {
        return "message_invite_game_online"
    }
    if (this.objType == "team_invite") {
        return "message_invite_join_game_team"
    }
    if (this.objType == "review") {
        return "message_game_review_card"
    }
    if (this.objType == "topic") {
        return "message_moment_card"
    }
    if (this.objType == "group") {
        return "message_group_card"
    }
    if (this.objType == "user") {
        return "message_user_card"
    }
    return "message_uri_card"
}

/**
 * is_send_by_current_user and message_id are always present, and session_id is added only for a
 * non-empty sessionId. Text, image and emoji messages stop there. Each card kind then adds its
 * ids: a review adds game_id from its app plus review_id, and a group adds both group_id and
 * game_id.
 */
internal fun MessageItem.getTrackExtraMap(sessionId: String = ""): Map<String, String> {
    val map = mutableMapOf<String, String>()
    map["is_send_by_current_user"] = if (this.isSender()) "1" else "0"
    map["message_id"] = messageId
    if (sessionId.isNotEmpty()) {
        map["session_id"] = sessionId
    }
    if (type == "user" || objType == "image" || objType == "emoji") {
        return map
    }
    if (objType == "app") {
        map["game_id"] = app.id.toString()
    } else if (objType == "game_invite") {
        map["game_id"] = gameInvite.appId.toString()
    } else if (objType == "team_invite") {
        map["game_id"] = teamInvite.appId.toString()
    } else if (objType == "review") {
        map["game_id"] = review.app.id.toString()
        map["review_id"] = review.id.toString()
    } else if (objType == "topic") {
        map["moment_id"] = moment.idStr
    } else if (objType == "group") {
        map["group_id"] = group.id.toString()
        map["game_id"] = group.appId.toString()
    } else if (objType == "user") {
        map["sdk_user_id"] = user.sdkUserId
    } else {
        // Any objType not matched above is read as a sharing card, the same as the uri-card
        // default in getTrackMessageType.
        map["card_uri"] = sharing.url
    }
    return map
}

/**
 * Timeline and deleted entries produce no view event. The extras carry no session_id, because
 * getTrackExtraMap is called with its empty default.
 */
internal fun MessageItem.trackView() {
    if (this.type == "timeline" || this.type == "deleted") return
    val objMap = mutableMapOf(
        "message_obj_type" to "userMsg",
        "message_obj_id" to sender.id,
    )
    RelationTracker.view(
        "message_detail", this.getTrackMessageType(), objMap, getTrackExtraMap()
    )
}

/**
 * Fallback order is the explicit cover image, then the first topic image, then the first footer
 * image. Each is used only when its url is non-empty, and an empty string means no cover.
 */
internal fun MessageMoment.getImageCover(): String {
    return if (this.cover.image.url.isNotEmpty()) {
        this.cover.image.url
    } else if (this.topic.images.isNotEmpty() && this.topic.images[0].url.isNotEmpty()) {
        this.topic.images[0].url
    } else if (this.topic.footerImages.isNotEmpty() && this.topic.footerImages[0].url.isNotEmpty()) {
        this.topic.footerImages[0].url
    } else {
        ""
    }
}

/**
 * The first video wins over pinVideo, and each duration is multiplied by 1000 before formatTime.
 * When neither duration is positive, the result is the fixed 00:00 label.
 */
internal fun MessageMoment.getVideoDuration(): String {
    return if (this.topic.videos.isNotEmpty() && this.topic.videos[0].info.duration > 0) {
        formatTime(this.topic.videos[0].info.duration * 1000)
    } else if (this.topic.pinVideo.duration > 0) {
        formatTime(this.topic.pinVideo.duration * 1000)
    } else {
        "00:00"
    }
}

/**
 * Uses the same first-video-then-pinVideo order as getVideoDuration, but reads thumbnail urls. It
 * returns an empty string when neither has one.
 */
internal fun MessageMoment.getVideoCover(): String {
    return if (this.topic.videos.isNotEmpty() && this.topic.videos[0].thumbnail.url.isNotEmpty()) {
        this.topic.videos[0].thumbnail.url
    } else if (this.topic.pinVideo.thumbnail.url.isNotEmpty()) {
        this.topic.pinVideo.thumbnail.url
    } else {
        ""
    }
}

/**
 * True when the item was flagged as sent locally or its sender id equals the current user's
 * sdkUserId, so server-loaded messages from this user also count.
 */
internal fun MessageItem.isSender(): Boolean {
    return this.isSender
            || this.sender.id == TapRelationInternal.getCurrentUser().sdkUserId
}

/**
 * Unlike trackView, this forwards sessionId into the extras.
 */
internal fun MessageItem.trackClick(sessionId: String = "") {
    if (this.type == "timeline" || this.type == "deleted") return
    val objMap = mutableMapOf(
        "message_obj_type" to "userMsg",
        "message_obj_id" to sender.id,
    )
    RelationTracker.click(
        "message_detail", this.getTrackMessageType(), objMap, getTrackExtraMap(sessionId)
    )
}

/**
 * Unlike trackView and trackClick, this has no early return for timeline or deleted items.
 */
internal fun MessageItem.trackLongClick() {
    val objMap = mutableMapOf(
        "message_obj_type" to "userMsg",
        "message_obj_id" to sender.id,
    )
    RelationTracker.longClick(
        "message_detail", this.getTrackMessageType(), objMap, getTrackExtraMap()
    )
}

/**
 * messageId takes priority. If either side lacks one, sendMessageId is compared instead. If
 * neither pair is complete the result is false, even when all four ids are empty.
 */
internal fun MessageItem.isDuplicated(target: MessageItem): Boolean {
    if (this.messageId.isNotEmpty() && target.messageId.isNotEmpty()) {
        return this.messageId == target.messageId
    } else if (this.sendMessageId.isNotEmpty() && target.sendMessageId.isNotEmpty()) {
        return this.sendMessageId == target.sendMessageId
    }
    return false
}

internal fun generateMessageSendId(): String {
    return UUID.randomUUID().toString()
}

/**
 * Builds an outgoing image message from a picked file. The resolved local path serves as both the
 * displayed image url and originPath, and that file's MD5 goes into the send params. imageFormat
 * is the file name's extension, such as jpg for photo.jpg, or empty when the name has no dot. The
 * timestamp is in seconds, the milliseconds divided by 1000.
 */
internal fun LocalMedia.buildImageMessageItem(context: Context): MessageItem {
    val path = MediaLocalUtils.getPathFromLocalMedia(context, this)
    val sendMessageId = UUID.randomUUID().toString()
    val timestamp = TapTime.currentTimeInMillis / 1000
    val messageSharingReq = MessageSharingReq()
    val imageSendParams: ImageSendParams = ImageSendParams(
        width = this.width,
        height = this.height,
        pictureType = this.mimeType,
        imageFormat = File(path).extension,
        originPath = path,
        md5 = MD5Utils.calculateMD5(File(path))
    )
    val messageParams: MessageSendParams = MessageSendParams(
        expireSeconds = 1,
        messageSharingReq = messageSharingReq,
        imageSendParams = imageSendParams,
    )
    val img = Image(
        url = path,
        width = this.width,
        height = this.height
    )
    val messageSharing = MessageSharing(
        image = img
    )
    // isSender set to true makes isSender() report the message as the user's own. sendMessageId is
    // the id that isDuplicated compares while either item lacks a messageId.
    return MessageItem(
        sendMessageId = sendMessageId,
        type = "object",
        objType = "image",
        timestamp = timestamp,
        isSender = true,
        sharing = messageSharing,
        messageParams = messageParams
    )
}
