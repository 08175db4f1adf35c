// Stand-in for the social server the user card talks to: users and who follows whom, kept in memory.
package com.taptap.sdk.relation.server

import android.util.Log
import com.taptap.sdk.login.TapTapLogin

data class UserProfile(val userId: String, val name: String, val isFollowing: Boolean, val isFollowedBy: Boolean)

object SocialServer {
    private val users = mutableMapOf<String, Pair<String, String>>()
    private val follows = mutableSetOf<Pair<String, String>>()

    fun addUser(openId: String, unionId: String, name: String) {
        users[openId] = unionId to name
    }

    fun addFollow(fromOpenId: String, toOpenId: String) {
        follows += fromOpenId to toOpenId
    }

    fun profile(openId: String, unionId: String): UserProfile {
        val id = users.keys.firstOrNull { it == openId || users.getValue(it).first == unionId }
            ?: throw IllegalArgumentException("unknown user: $openId/$unionId")
        val me = me()
        return UserProfile(id, users.getValue(id).second, (me to id) in follows, (id to me) in follows)
            .also { Log.i("StandIn", "social server: profile $it") }
    }

    fun follow(userId: String): UserProfile = setFollowing(userId, true)

    fun unfollow(userId: String): UserProfile = setFollowing(userId, false)

    private fun setFollowing(userId: String, on: Boolean): UserProfile {
        val user = users[userId] ?: throw IllegalArgumentException("unknown user: $userId")
        if (on) follows += me() to userId else follows -= me() to userId
        Log.i("StandIn", "social server: ${me()} ${if (on) "follows" else "unfollows"} $userId")
        return profile(userId, user.first)
    }

    private fun me(): String = TapTapLogin.getCurrentTapAccount()?.openId ?: throw IllegalStateException("not signed in")
}
