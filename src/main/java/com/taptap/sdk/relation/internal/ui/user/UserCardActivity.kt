/*
 * Hosts the profile card fragment, passing open and union ids from intent extras, each empty when
 * absent.
 */
package com.taptap.sdk.relation.internal.ui.user

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class UserCardActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment already added, so adding only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            val fragment = MessengerUserProfilePortraitFragment.newInstance(
                intent.getStringExtra(EXTRA_OPEN_ID) ?: "",
                intent.getStringExtra(EXTRA_UNION_ID) ?: "",
            )
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_OPEN_ID = "open_id"
        const val EXTRA_UNION_ID = "union_id"
    }
}
