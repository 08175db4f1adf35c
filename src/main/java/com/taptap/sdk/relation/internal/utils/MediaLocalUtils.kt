/*
 * Prefers a picked item's real file path, falling back to path when it is null or empty.
 */
package com.taptap.sdk.relation.internal.utils

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia

internal object MediaLocalUtils {
    fun getPathFromLocalMedia(context: Context, media: LocalMedia): String =
        media.realPath?.takeIf { it.isNotEmpty() } ?: media.path
}
