/*
 * Robolectric tests of the user card activity and its profile portrait fragment. Each test seeds
 * SocialServer with users and follow edges, opens the activity with an open id or union id extra,
 * and checks the fragment's binding: the follow button label and visibility, the action container,
 * and events logged in TapTapEvent. signIn runs before every test: it initialises the SDK, then
 * logs in and keeps the account's open id in me, which the follow edges use.
 */
package com.taptap.sdk.relation.internal.ui.user

import android.app.Activity
import android.content.Intent
import android.view.View
import com.taptap.sdk.achievement.options.TapTapAchievementOptions
import com.taptap.sdk.compliance.option.TapTapComplianceOptions
import com.taptap.sdk.core.TapTapEvent
import com.taptap.sdk.core.TapTapEventOptions
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.relation.server.SocialServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UserCardActivityTest {
    /**
     * Set only in the login success callback. If login fails or is cancelled, reading it throws
     * UninitializedPropertyAccessException rather than giving a default id.
     */
    private lateinit var me: String

    @Before
    fun signIn() {
        TapTapSdk.init(RuntimeEnvironment.getApplication(), TapTapSdkOptions("client", "token", 0),
            TapTapComplianceOptions(false, false), TapTapEventOptions.builder().build(), TapTapAchievementOptions(false))
        TapTapLogin.loginWithScopes(Robolectric.buildActivity(Activity::class.java).get(), arrayOf("public_profile"),
            object : TapTapCallback<TapTapAccount> {
                override fun onSuccess(result: TapTapAccount) { me = result.openId }
                override fun onFail(e: TapTapException) {}
                override fun onCancel() {}
            })
    }

    /**
     * Both extras are always put, and unionId defaults to an empty string, so a card opened by
     * open id carries an empty union id. setup() drives the activity through create, start and
     * resume, so the fragment is attached before the caller reads it.
     */
    private fun open(openId: String, unionId: String = ""): UserCardActivity {
        val intent = Intent().putExtra(UserCardActivity.EXTRA_OPEN_ID, openId).putExtra(UserCardActivity.EXTRA_UNION_ID, unionId)
        return Robolectric.buildActivity(UserCardActivity::class.java, intent).setup().get()
    }

    /**
     * Assumes the first fragment is the profile portrait fragment; any other fragment there fails
     * the cast with ClassCastException.
     */
    private fun card(activity: UserCardActivity) =
        (activity.supportFragmentManager.fragments[0] as MessengerUserProfilePortraitFragment).binding

    @Test
    fun showsTheThreeFollowStates() {
        listOf("a", "b", "c").forEach { SocialServer.addUser(it, "union-$it", "user $it") }
        SocialServer.addFollow("a", me)
        SocialServer.addFollow(me, "b")
        SocialServer.addFollow(me, "c")
        SocialServer.addFollow("c", me)

        val notFollowing = card(open("a"))
        assertEquals("关注", notFollowing.profileFollowButton.text.toString())
        assertEquals(View.GONE, notFollowing.profileUserActionContainer.visibility)
        // The open id is empty here, so the lookup of b can only succeed through its union id.
        val following = card(open("", "union-b"))
        assertEquals("已关注", following.profileFollowButton.text.toString())
        assertEquals(View.VISIBLE, following.profileFollowButton.visibility)
        val mutual = card(open("c"))
        assertEquals(View.GONE, mutual.profileFollowButton.visibility)
        assertEquals(View.VISIBLE, mutual.profileUserActionContainer.visibility)
    }

    @Test
    fun followThenUnfollowReachesTheServerAndRedraws() {
        SocialServer.addUser("d", "union-d", "user d")
        val button = card(open("d")).profileFollowButton

        button.performClick()
        // The follow result is handled on the main looper, so it is run here before the server
        // state and the redrawn label are checked.
        ShadowLooper.idleMainLooper()
        assertTrue(SocialServer.profile("d", "").isFollowing)
        assertEquals("已关注", button.text.toString())
        assertTrue(TapTapEvent.logged.last { it.startsWith("click") }.contains("\"type\":\"follow_btn\""))

        // A second click on the same button unfollows. The last click event must now carry
        // not_follow_btn instead of follow_btn.
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(SocialServer.profile("d", "").isFollowing)
        assertEquals("关注", button.text.toString())
        assertTrue(TapTapEvent.logged.last { it.startsWith("click") }.contains("\"type\":\"not_follow_btn\""))
    }

    @Test
    fun recreatedCardHandlesEachFollowResultOnce() {
        SocialServer.addUser("f", "union-f", "user f")
        // recreate() destroys and rebuilds the activity, and the detach and attach below rebuild
        // the fragment's view once more. A listener left over from an earlier view or activity
        // would then log an extra event for the same click.
        val controller = Robolectric.buildActivity(UserCardActivity::class.java,
            Intent().putExtra(UserCardActivity.EXTRA_OPEN_ID, "f")).setup().recreate()
        val fm = controller.get().supportFragmentManager
        val f = fm.fragments[0]
        fm.beginTransaction().detach(f).commitNow()
        fm.beginTransaction().attach(f).commitNow()
        ShadowLooper.idleMainLooper()
        // Events from opening and rebuilding are cleared, so exactly one "view" entry can only
        // come from the one click below.
        TapTapEvent.logged.clear()
        card(controller.get()).profileFollowButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, TapTapEvent.logged.count { it.startsWith("view") })
    }

    @Test
    fun closeFinishesTheActivity() {
        SocialServer.addUser("e", "union-e", "user e")
        val activity = open("e")
        // The close action is checked synchronously, with no looper idle, so finishing must happen
        // inside the click handler.
        card(activity).profileClose.performClick()
        assertTrue(activity.isFinishing)
    }
}
