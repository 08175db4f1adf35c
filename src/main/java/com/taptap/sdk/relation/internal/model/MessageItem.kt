/*
 * Serializable models for chat messages and their payloads. Every property has a default, so JSON
 * that omits a key still decodes, to an empty string, zero, false or an empty nested object, and
 * code can read nested fields such as review.app.id without null checks.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.Serializable

/**
 * messageParams is the only nullable field; building a message from a picked image fills it along
 * with sharing.image.
 */
@Serializable
internal data class MessageItem(
    val messageId: String = "",
    val sendMessageId: String = "",
    val type: String = "",
    val objType: String = "",
    val summary: String = "",
    val timestamp: Long = 0,
    val isSender: Boolean = false,
    val sender: MessageUser = MessageUser(),
    val sharing: MessageSharing = MessageSharing(),
    val gameInvite: MessageInvite = MessageInvite(),
    val teamInvite: MessageInvite = MessageInvite(),
    val app: MessageApp = MessageApp(),
    val review: MessageReview = MessageReview(),
    val moment: MessageMoment = MessageMoment(),
    val group: MessageGroup = MessageGroup(),
    val user: MessageUser = MessageUser(),
    val messageParams: MessageSendParams? = null,
)

/**
 * sdkUserId holds the SDK open id, which is what getCurrentUser fills; id is a separate user id.
 */
@Serializable
internal data class MessageUser(
    val id: String = "",
    val sdkUserId: String = "",
    val name: String = "",
    val alias: String = "",
)

@Serializable
internal data class MessageInvite(val appId: Long = 0, val clientId: String = "")

@Serializable
internal data class MessageApp(val id: Long = 0)

@Serializable
internal data class MessageReview(val id: Long = 0, val app: MessageApp = MessageApp())

@Serializable
internal data class MessageGroup(val id: Long = 0, val appId: Long = 0)

@Serializable
internal data class MessageSharing(val image: Image = Image(), val url: String = "")

/**
 * Parameters for a message being sent; imageSendParams records size, type, format, local path and
 * MD5 of a picked image.
 */
@Serializable
internal data class MessageSendParams(
    val expireSeconds: Int = 0,
    val messageSharingReq: MessageSharingReq = MessageSharingReq(),
    val imageSendParams: ImageSendParams = ImageSendParams(),
)

/**
 * Has no properties, so it encodes as an empty JSON object.
 */
@Serializable
internal class MessageSharingReq

@Serializable
internal data class ImageSendParams(
    val width: Int = 0,
    val height: Int = 0,
    val pictureType: String = "",
    val imageFormat: String = "",
    val originPath: String = "",
    val md5: String = "",
)

@Serializable
internal data class Timeline(val timestamp: Long = 0)

@Serializable
internal data class FriendsListItem(val user: MessageUser = MessageUser())
