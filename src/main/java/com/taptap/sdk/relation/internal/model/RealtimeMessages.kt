/*
 * Decoded forms of realtime payloads. Chat and follow messages carry data with defaults for
 * missing keys; the other five classes have no properties, so the class alone carries the meaning
 * and an empty object {} decodes to them.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.bifrost.internal.Message
import kotlinx.serialization.Serializable

@Serializable
internal data class ChatThread(val threadId: String = "", val name: String = "", val avatar: String = "")

@Serializable
internal data class RealtimeChatMessage(val thread: ChatThread = ChatThread(), val message: MessageItem = MessageItem()) : Message

@Serializable
internal data class RealtimeFollowMessage(
    val followerId: String = "",
    val followerName: String = "",
    val followerAvatar: String = "",
    val followStatus: Int = 0,
) : Message

@Serializable
internal class RealtimeSendMessage : Message

@Serializable
internal class RealtimeMuteMessage : Message

@Serializable
internal class RealtimeNewFriendMessage : Message

@Serializable
internal class RealtimeClearThreadMessage : Message

@Serializable
internal class RealtimeClearFollowMessage : Message
