/*
 * Applies profile results from the view model to the card fragment. On success it copies follow
 * state and user id into the fragment, refreshes the button and rebinds its click handler; a
 * failure returns with nothing changed. Follow and unfollow results reuse the same handling by
 * delegating to a UserProfileCollector.
 */
package com.taptap.sdk.relation.internal.ui.user

import com.taptap.sdk.relation.server.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileCollector(
    private val fragment: MessengerUserProfilePortraitFragment,
) : FlowCollector<Result<UserProfile>> {

    override suspend fun emit(value: Result<UserProfile>) {
        val profile = value.getOrNull() ?: return
        fragment.isFollowing = profile.isFollowing
        fragment.isFollowedBy = profile.isFollowedBy
        fragment.userId = profile.userId
        fragment.updateFollowingState(profile.isFollowing, profile.isFollowedBy, profile.userId)
        // The listener captures this profile, so a click follows or unfollows by the latest
        // result's state, and the answer arrives here again and rebinds it.
        fragment.binding.profileFollowButton.setOnClickListener {
            if (profile.isFollowing) {
                fragment.userCardUnfollowBtnClickEvent(profile.userId, true)
                fragment.activityViewModel.unfollow(profile.userId)
            } else {
                fragment.userCardFollowBtnClickEvent(profile.userId, false)
                fragment.activityViewModel.follow(profile.userId)
            }
        }
    }
}

internal class FollowResultCollector(fragment: MessengerUserProfilePortraitFragment) :
    FlowCollector<Result<UserProfile>> by UserProfileCollector(fragment)

internal class UnfollowResultCollector(fragment: MessengerUserProfilePortraitFragment) :
    FlowCollector<Result<UserProfile>> by UserProfileCollector(fragment)
