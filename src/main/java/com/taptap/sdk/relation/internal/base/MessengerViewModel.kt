/*
 * Runs profile, follow and unfollow requests on viewModelScope and emits each outcome, success or
 * thrown exception, as a Result on the matching flow. The flows keep no replay, so a result
 * emitted while nobody collects is lost.
 */
package com.taptap.sdk.relation.internal.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.relation.server.SocialServer
import com.taptap.sdk.relation.server.UserProfile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class MessengerViewModel : ViewModel() {

    val userProfile = MutableSharedFlow<Result<UserProfile>>()
    val followResult = MutableSharedFlow<Result<UserProfile>>()
    val unfollowResult = MutableSharedFlow<Result<UserProfile>>()

    fun fetchUserProfile(openId: String, unionId: String) = send(userProfile) { SocialServer.profile(openId, unionId) }

    fun follow(userId: String) = send(followResult) { SocialServer.follow(userId) }

    fun unfollow(userId: String) = send(unfollowResult) { SocialServer.unfollow(userId) }

    private fun send(flow: MutableSharedFlow<Result<UserProfile>>, call: () -> UserProfile) {
        // runCatching turns an exception from the call into a failure Result instead of ending the
        // coroutine.
        viewModelScope.launch { flow.emit(runCatching(call)) }
    }
}
