package com.taptap.sdk.relation.internal.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

internal abstract class BaseMessengerFragment : Fragment() {

    internal val activityViewModel: MessengerViewModel by activityViewModels()

    protected var isFirstShown = true
        private set

    abstract val trackPage: String

    protected abstract fun registerObservers()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
    }

    override fun onPause() {
        super.onPause()
        isFirstShown = false
    }
}
