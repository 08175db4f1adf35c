// Stand-in for the platform SDK's dp-to-px helper.
package com.taptap.sdk.kit.internal.extensions

import android.content.res.Resources

fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density
