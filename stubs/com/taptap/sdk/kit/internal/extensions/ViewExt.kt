// Stand-in for the SDK kit's View visibility helpers.
package com.taptap.sdk.kit.internal.extensions

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
