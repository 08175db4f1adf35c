// Stand-in for the platform SDK's shared image model.
package com.taptap.sdk.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Image(val url: String = "", val width: Int = 0, val height: Int = 0)
