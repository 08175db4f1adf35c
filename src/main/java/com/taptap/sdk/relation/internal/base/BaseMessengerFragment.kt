/*
 * Base for messenger fragments: all share one MessengerViewModel scoped to the host activity,
 * subclasses register observers once in onCreate, and isFirstShown turns false after the first
 * pause.
 */
package com.taptap.sdk.relation.internal.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

internal abstract class BaseMessengerFragment : Fragment() {

    internal val activityViewModel: MessengerViewModel by activityViewModels()

    protected var isFirstShown = true
        private set

    abstract val trackPage: String

    protected abstract fun registerObservers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerObservers()
    }

    override fun onPause() {
        super.onPause()
        isFirstShown = false
    }
}
