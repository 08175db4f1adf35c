// Stand-in for the platform SDK's server-synced clock (no time server here).
package com.taptap.sdk.kit.internal.http

object TapTime {
    var serverOffsetMillis = 0L

    val currentTimeInMillis: Long get() = System.currentTimeMillis() + serverOffsetMillis
}
