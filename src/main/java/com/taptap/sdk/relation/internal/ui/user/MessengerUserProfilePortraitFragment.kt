/*
 * Shows a user's profile card in portrait, driven by the activity-scoped view model. The ids
 * passed through newInstance are read in onCreate and sent to fetchUserProfile once the view
 * exists. The profile, follow and unfollow flows are collected into collector objects that each
 * receive this fragment. updateFollowingState switches between the follow button and the
 * message/invite action container, and onResume redraws them from the isFollowing, isFollowedBy
 * and userId fields after the first showing. Every button view and click sends a tracking event
 * with page "user_card" and a has_follow_btn flag from hasFollowBtn.
 */
package com.taptap.sdk.relation.internal.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.databinding.FragmentUserProfilePortraitBinding
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.track.InviteMessageSendFailEvent
import com.taptap.sdk.relation.internal.track.InviteMessageSendSuccessEvent
import com.taptap.sdk.relation.internal.track.UserCardFollowBtnClickEvent
import com.taptap.sdk.relation.internal.track.UserCardFollowBtnExposeEvent
import com.taptap.sdk.relation.internal.track.UserCardInviteBtnClickEvent
import com.taptap.sdk.relation.internal.track.UserCardInviteBtnExposeEvent
import com.taptap.sdk.relation.internal.track.UserCardMessageBtnExposeEvent
import com.taptap.sdk.relation.internal.track.UserCardUnfollowBtnClickEvent
import com.taptap.sdk.relation.internal.track.UserCardUnfollowBtnExposeEvent
import com.taptap.sdk.ui.arch.viewBinding
import kotlinx.coroutines.launch

internal class MessengerUserProfilePortraitFragment : BaseMessengerFragment() {

    /**
     * Both ids stay empty when no arguments or no value under the key were supplied, and they are
     * passed to fetchUserProfile as they are.
     */
    private var openId: String = ""
    private var unionId: String = ""

    /**
     * Every view change in this class goes through this binding, starting with the root handed
     * back by onCreateView.
     */
    internal val binding by viewBinding<FragmentUserProfilePortraitBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The getString default covers a missing key and the elvis covers a null arguments bundle,
        // so neither field is ever null.
        openId = arguments?.getString(KEY_OPEN_ID, "") ?: ""
        unionId = arguments?.getString(KEY_UNION_ID, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflater and container are not used, because the layout comes from the binding
        // delegate.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing the card finishes the whole host activity, not just this fragment, and does
        // nothing once the fragment has no activity.
        binding.profileClose.setOnClickListener {
            activity?.finish()
        }
        // The fetch runs on every view creation, so a recreated view asks again with the same ids.
        activityViewModel.fetchUserProfile(openId, unionId)
    }

    /**
     * Each flow gets its own coroutine because collect suspends while the flow is active, so a
     * second collect in the same launch would never start.
     */
    override fun registerObservers() {
        // All three are tied to this fragment's lifecycle, so results stop being collected once
        // the fragment is destroyed.
        lifecycleScope.launch {
            activityViewModel.userProfile.collect(UserProfileCollector(this@MessengerUserProfilePortraitFragment))
        }
        lifecycleScope.launch {
            activityViewModel.followResult.collect(
                FollowResultCollector(
                    this@MessengerUserProfilePortraitFragment
                )
            )
        }
        lifecycleScope.launch {
            activityViewModel.unfollowResult.collect(
                UnfollowResultCollector(
                    this@MessengerUserProfilePortraitFragment
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first showing. Later resumes draw the stored values again; before
        // anything sets them, that means the not-following layout with an empty user id.
        if (!isFirstShown) {
            updateFollowingState(isFollowing, isFollowedBy, userId)
        }
    }

    override val trackPage: String = "user_card"

    /**
     * Cached follow state that onResume redraws from. updateFollowingState takes its values as
     * parameters and does not write these fields.
     */
    internal var isFollowing: Boolean = false
    internal var isFollowedBy: Boolean = false
    internal var userId: String = ""

    /**
     * Picks one of three layouts. For example, isFollowing=true with isFollowedBy=false falls to
     * the last branch: the grey "已关注" button is shown, the action container is hidden, and an
     * unfollow-button view is reported with has_follow_btn "0". isFollowing=false always picks the
     * middle branch, whatever isFollowedBy is.
     */
    internal fun updateFollowingState(
        isFollowing: Boolean,
        isFollowedBy: Boolean,
        userId: String,
    ) {
        if (isFollowing && isFollowedBy) { // 互相关注时显示私信和邀请游戏
            // In the mutual case the follow button is hidden, yet an unfollow-button view event is
            // still sent alongside the message and invite views.
            binding.profileFollowButton.gone()
            binding.profileUserActionContainer.visible()
            userCardMessageBtnExposeEvent(userId, isFollowing)
            userCardInviteExposeEvent(userId, isFollowing)
            userCardUnfollowBtnExposeEvent(userId, isFollowing)
        } else if (!isFollowing) {
            // Reached whenever the user is not followed, including when they follow back. The
            // button reads "关注" on the unfollowed background with white text.
            userCardFollowBtnExposeEvent(userId, isFollowing)
            binding.profileFollowButton.apply {
                visible()
                setBackgroundResource(com.taptap.sdk.relation.R.drawable.bg_follow_button_unfollowed)
                setText("关注")
                setTextColor(
                    resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_extension_buttonlabel_white)
                )
            }
            binding.profileUserActionContainer.gone()
        } else {
            // Only following without a follow-back lands here.
            userCardUnfollowBtnExposeEvent(userId, isFollowing)
            binding.profileFollowButton.apply {
                visible()
                setBackgroundResource(com.taptap.sdk.relation.R.drawable.bg_follow_button_followed)
                setText("已关注")
                setTextColor(
                    resources.getColor(com.taptap.sdk.common.R.color.tap_sdk_common_gray_07)
                )
            }
            binding.profileUserActionContainer.gone()
        }
    }

    /**
     * Expose events use the action "view". Their click counterparts below use "click" with the
     * same page, context keys and object type, so a view and a click on one button differ only in
     * the action.
     */
    private fun userCardMessageBtnExposeEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardMessageBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("message_btn")
            .build()
            .submit()
    }

    /**
     * The message button click is built with the same event builder as its view event and is told
     * apart only by the "click" action.
     */
    internal fun userCardMessageBtnClickEvent(
        sdkUserId: String,
        isFollowing: Boolean,
    ) {
        UserCardMessageBtnExposeEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("message_btn")
            .build()
            .submit()
    }

    private fun userCardInviteExposeEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardInviteBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    internal fun userCardInviteClickEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardInviteBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("invite_game_online_btn")
            .build()
            .submit()
    }

    /**
     * The unfollow button is reported with object type "not_follow_btn" from both the mutual
     * layout and the following-only layout.
     */
    private fun userCardUnfollowBtnExposeEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardUnfollowBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    internal fun userCardUnfollowBtnClickEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardUnfollowBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("not_follow_btn")
            .build()
            .submit()
    }

    private fun userCardFollowBtnExposeEvent(sdkUserId: String, isFollowing: Boolean) {
        UserCardFollowBtnExposeEvent.Builder()
            .action("view")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    internal fun userCardFollowBtnClickEvent(
        sdkUserId: String,
        isFollowing: Boolean,
    ) {
        UserCardFollowBtnClickEvent.Builder()
            .action("click")
            .page(trackPage)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .objectType("follow_btn")
            .build()
            .submit()
    }

    /**
     * Unlike the card events, the send-result events add the message type and an id as extras.
     * Success also tags ui_style_type "horizontal_screen", while failure puts the error text in
     * args and reports the send id instead of a message id.
     */
    internal fun inviteMessageSendSuccessEvent(
        sdkUserId: String,
        messageId: String,
        isFollowing: Boolean,
    ) {
        InviteMessageSendSuccessEvent.Builder()
            .action("messageSendSuccess")
            .page(trackPage)
            .objectType("invite_game_online_btn")
            .putCtx("ui_style_type", "horizontal_screen")
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("message_id", messageId)
            .build()
            .submit()
    }

    internal fun inviteMessageSendFailEvent(
        sdkUserId: String,
        sendId: String,
        errorMsg: String,
        isFollowing: Boolean,
    ) {
        InviteMessageSendFailEvent.Builder()
            .action("messageSendFail")
            .page(trackPage)
            .objectType("invite_game_online_btn")
            .putArgs("failed_reason", errorMsg)
            .putCtx("has_follow_btn", hasFollowBtn(isFollowing))
            .putCtx("card_sdk_user_id", sdkUserId)
            .putExtras("message_type", "message_invite_game_online")
            .putExtras("send_message_id", sendId)
            .build()
            .submit()
    }

    companion object {

        private const val KEY_OPEN_ID = "KEY_OPEN_ID"
        private const val KEY_UNION_ID = "KEY_UNION_ID"

        /**
         * Both ids default to empty and are stored under the keys onCreate reads back, so the ids
         * only arrive when the fragment is created through here.
         */
        fun newInstance(openId: String = "", unionId: String = ""): MessengerUserProfilePortraitFragment {
            val fragment = MessengerUserProfilePortraitFragment()
            val bundle = Bundle()
            bundle.putString(KEY_OPEN_ID, openId)
            bundle.putString(KEY_UNION_ID, unionId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns "1" when isFollowing is false and "0" otherwise. In the mutual layout isFollowing is
     * true, so every event sent from there carries "0".
     */
    internal fun hasFollowBtn(isFollowing: Boolean): String {
        return if (!isFollowing) "1" else "0"
    }

}
