/*
 * Inflates the landscape chat top bar and checks that the root is itself the bound top view, the
 * name and mute views sit in the title container, and a missing required view makes bind throw
 * naming its id.
 */
package com.taptap.sdk.relation.databinding

import android.view.LayoutInflater
import com.taptap.sdk.relation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutLandscapeChatTopBindingTest {
    @Test
    fun bindsItsLayoutAndNamesAMissingView() {
        val binding = LayoutLandscapeChatTopBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertSame(binding.root, binding.landscapeFriendsListTop)
        assertEquals(R.id.landscape_friends_list_top, binding.root.id)
        assertSame(binding.landscapeChatTitleContainer, binding.landscapeChatFriendName.parent)
        assertSame(binding.landscapeChatTitleContainer, binding.landscapeChatMute.parent)
        assertSame(binding.root, binding.landscapeChatMore.parent)

        // Removing only this view leaves the others in place, so the exception must name it.
        binding.root.removeView(binding.landscapeChatMore)
        val e = assertThrows(NullPointerException::class.java) { LayoutLandscapeChatTopBinding.bind(binding.root) }
        // getResourceName gives package:id/name, so the pattern accepts any package before the
        // entry.
        assertTrue(e.message!!.matches(Regex("Missing required view with ID: .*:id/landscape_chat_more")))
    }
}
