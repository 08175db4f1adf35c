/*
 * Builds and sends analytics events. A Builder collects an action, page, type and three string
 * maps, ctx, args and extras, and build nests the maps into the properties object, which submit
 * then logs. The empty subclasses inherit every method and add nothing, so they differ only by
 * class name.
 */
package com.taptap.sdk.relation.internal.track

import com.taptap.sdk.core.TapTapEvent
import org.json.JSONObject

internal class TrackEvent(private val action: String, private val properties: JSONObject) {

    fun submit() = TapTapEvent.logEvent(action, properties)

    open class Builder {
        private var action = ""
        // build puts the nested objects into this same object, so a second build on one builder
        // returns an event sharing it.
        private val properties = JSONObject()
        private val ctx = JSONObject()
        private val args = JSONObject()
        private val extras = JSONObject()

        // Each setter returns the builder typed as TrackEvent.Builder, so chains started on a
        // subclass continue on the base type.
        fun action(action: String) = apply { this.action = action }
        fun page(page: String) = apply { properties.put("page", page) }
        fun objectType(type: String) = apply { properties.put("type", type) }
        fun putCtx(key: String, value: String) = apply { ctx.put(key, value) }
        fun putArgs(key: String, value: String) = apply { args.put(key, value) }
        fun putExtras(key: String, value: String) = apply { extras.put(key, value) }
        fun build() = TrackEvent(action, properties.put("ctx", ctx).put("args", args).put("extras", extras))
    }
}

internal class UserCardMessageBtnExposeEvent { class Builder : TrackEvent.Builder() }
internal class UserCardInviteBtnExposeEvent { class Builder : TrackEvent.Builder() }
internal class UserCardInviteBtnClickEvent { class Builder : TrackEvent.Builder() }
internal class UserCardFollowBtnExposeEvent { class Builder : TrackEvent.Builder() }
internal class UserCardFollowBtnClickEvent { class Builder : TrackEvent.Builder() }
internal class UserCardUnfollowBtnExposeEvent { class Builder : TrackEvent.Builder() }
internal class UserCardUnfollowBtnClickEvent { class Builder : TrackEvent.Builder() }
internal class InviteMessageSendSuccessEvent { class Builder : TrackEvent.Builder() }
internal class InviteMessageSendFailEvent { class Builder : TrackEvent.Builder() }
