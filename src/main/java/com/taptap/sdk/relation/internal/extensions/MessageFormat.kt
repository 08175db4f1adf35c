/*
 * formatTime splits milliseconds into minutes and seconds, e.g. 75000 passes 1 and 15 to
 * timeFormat; isCurrentGame never matches while the SDK id is null.
 */
package com.taptap.sdk.relation.internal.extensions

import com.taptap.sdk.relation.internal.TapRelationInternal

internal fun formatTime(ms: Long): String = "${timeFormat((ms / 60000).toInt())}:${timeFormat((ms / 1000 % 60).toInt())}"

internal fun isCurrentGame(clientId: String): Boolean = clientId == TapRelationInternal.clientId
