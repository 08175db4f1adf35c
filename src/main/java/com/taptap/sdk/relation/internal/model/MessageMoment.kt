/*
 * Serializable moment model with cover, topic images and video data, all defaulted so partial JSON
 * decodes. A moment with only footerImages and a pinVideo still yields an image cover, duration
 * and video cover from those, as the extension tests check.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageMoment(
    val idStr: String = "",
    val cover: MomentCover = MomentCover(),
    val topic: MomentTopic = MomentTopic(),
)

@Serializable
internal data class MomentCover(val image: Image = Image())

@Serializable
internal data class MomentTopic(
    val images: List<Image> = emptyList(),
    val footerImages: List<Image> = emptyList(),
    val videos: List<MomentVideo> = emptyList(),
    val pinVideo: PinVideo = PinVideo(),
)

@Serializable
internal data class MomentVideo(val info: VideoInfo = VideoInfo(), val thumbnail: Image = Image())

@Serializable
internal data class VideoInfo(val duration: Long = 0)

@Serializable
internal data class PinVideo(val duration: Long = 0, val thumbnail: Image = Image())
