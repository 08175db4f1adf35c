/*
 * Runs pieces of the relation SDK under Robolectric and prints what they produce: realtime
 * payloads converted to messages and notifications, message summaries and track types, the
 * inflated landscape chat bar, and the user card's follow flow against SocialServer. The SDK is
 * initialized first, since isCurrentGame and other code read the client id from its options. The
 * card steps depend on order: the user is added and a login performed before the card opens, and
 * the main looper is idled after the click so the view model's coroutine and the resulting
 * emission run before the state is printed.
 */
package com.taptap.sdk.relation

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import com.taptap.sdk.achievement.options.TapTapAchievementOptions
import com.taptap.sdk.bifrost.internal.cmd.BizServiceCmd.*
import com.taptap.sdk.bifrost.internal.convert.DefaultMessageConvertor
import com.taptap.sdk.bifrost.internal.messages.*
import com.taptap.sdk.compliance.option.TapTapComplianceOptions
import com.taptap.sdk.core.*
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.*
import com.taptap.sdk.relation.databinding.LayoutLandscapeChatTopBinding
import com.taptap.sdk.relation.internal.extensions.*
import com.taptap.sdk.relation.internal.model.*
import com.taptap.sdk.relation.internal.ui.user.*
import com.taptap.sdk.relation.server.SocialServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SdkPiecesExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        TapTapSdk.init(app, TapTapSdkOptions("client", "token", 0), TapTapComplianceOptions(false, false),
            TapTapEventOptions.builder().build(), TapTapAchievementOptions(false))

        val convertor = DefaultMessageConvertor()
        // Wraps a JSON string as raw bytes under a business command, as a received payload
        // arrives.
        fun raw(cmd: Int, json: String) = convertor.convert(RawReceivedMessage(cmd, json.toByteArray()))
        val chat = raw(CHAT_SERVICE_CMD_NEW_MESSAGE.code,
            """{"thread":{"threadId":"t1","name":"Alice"},"message":{"messageId":"m1","type":"user","summary":"hi!"}}""") as RealtimeChatMessage
        val follow = raw(USER_SERVICE_CMD_USER_FOLLOW_RESPONSE.code, """{"followerId":"u9","followerName":"Bob","followStatus":3}""") as RealtimeFollowMessage
        // A subscription result with error 0 on command 2 converts to a success message.
        println("chat: ${chat.thread} ${chat.message.summary}\nfollow: $follow\nsubscribe: " + convertor.convert(RawSubScribeMessage("chat", 2, 0)))
        println("${chat.toNotificationMessage()}\n${follow.toNotificationMessage()}")
        // clientId other differs from the initialized client id, so this invite counts as from
        // another game.
        val invite = MessageItem(messageId = "m2", objType = "game_invite", summary = "play?", gameInvite = MessageInvite(clientId = "other"))
        for (m in listOf(chat.message, invite)) println("${m.messageId}: ${m.getTrackMessageType()}, ${m.getSummary()}")

        val bar = LayoutLandscapeChatTopBinding.inflate(LayoutInflater.from(app))
        // Prints each view's id entry name and class to show the layout's structure.
        for (v in listOf(bar.root, bar.landscapeChatTitleContainer, bar.landscapeChatFriendName, bar.landscapeChatMute, bar.landscapeChatMore))
            println("bar: ${app.resources.getResourceEntryName(v.id)} ${v.javaClass.simpleName}")

        SocialServer.addUser("carol", "carol-u", "Carol")
        TapTapLogin.loginWithScopes(Robolectric.buildActivity(Activity::class.java).get(), arrayOf("public_profile"),
            object : TapTapCallback<TapTapAccount> {
                override fun onSuccess(result: TapTapAccount) = println("signed in: ${result.openId}")
                override fun onFail(e: TapTapException) = println(e)
                override fun onCancel() {}
            })
        SocialServer.addFollow("carol", TapTapLogin.getCurrentTapAccount().openId)

        // Only the union id is set; the open id extra is absent and reaches the fragment as an
        // empty string.
        val intent = Intent().putExtra(UserCardActivity.EXTRA_UNION_ID, "carol-u")
        val activity = Robolectric.buildActivity(UserCardActivity::class.java, intent).setup().get()
        val card = (activity.supportFragmentManager.fragments[0] as MessengerUserProfilePortraitFragment).binding
        fun show(step: String) = println("$step: button '${card.profileFollowButton.text}' ${card.profileFollowButton.isShown}, " +
            "actions ${card.profileUserActionContainer.isShown}; ${SocialServer.profile("", "carol-u")}")
        show("card")
        card.profileFollowButton.performClick()
        // Runs queued main-thread work, including the follow request and the collector updating
        // the card.
        ShadowLooper.idleMainLooper()
        show("follow pressed")
        println("event: " + TapTapEvent.logged.last { it.startsWith("click") })
    }
}
