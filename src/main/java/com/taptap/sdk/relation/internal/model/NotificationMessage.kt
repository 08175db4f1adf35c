/*
 * Data for one shown notification; tests put the thread or follower id in linkId and the follow
 * state in source. FollowStatus.from returns null for codes outside 0 to 3.
 */
package com.taptap.sdk.relation.internal.model

internal data class NotificationMessage(
    val avatar: String,
    val title: String,
    val content: String,
    val linkId: String,
    val linkTo: String = "",
    val messageId: String = "",
    val sessionId: String = "",
    val source: FollowStatus? = null,
)

internal enum class FollowStatus(val code: Int) {
    NONE(0),
    FOLLOWING(1),
    FOLLOWED_BY(2),
    MUTUAL(3);

    companion object {
        fun from(code: Int): FollowStatus? = entries.firstOrNull { it.code == code }
    }
}
