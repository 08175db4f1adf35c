// Stand-in for the SDK's fragment view-binding delegate: inflates the binding once from the fragment's layout inflater.
package com.taptap.sdk.ui.arch

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> Fragment.viewBinding(): Lazy<T> = lazy {
    T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
}
