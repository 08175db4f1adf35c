/*
 * Business command codes carried by received messages, chat ones from 1001 and user ones from
 * 2001. from returns the entry with a matching code, or null when none matches.
 */
package com.taptap.sdk.bifrost.internal.cmd

internal enum class BizServiceCmd(val code: Int) {
    CHAT_SERVICE_CMD_NEW_MESSAGE(1001),
    CHAT_SERVICE_CMD_SEND_RESPONSE(1002),
    CHAT_SERVICE_CMD_NOTIFICATION_MUTE_SYNC(1003),
    CHAT_SERVICE_CMD_CLEAR_UNREAD_SYNC(1004),
    CHAT_SERVICE_CMD_CLEAR_FOLLOW_SYNC(1005),
    USER_SERVICE_CMD_USER_FOLLOW_RESPONSE(2001),
    USER_SERVICE_CMD_NEW_FRIEND_RESPONSE(2002);

    companion object {
        fun from(code: Int): BizServiceCmd? = entries.firstOrNull { it.code == code }
    }
}
