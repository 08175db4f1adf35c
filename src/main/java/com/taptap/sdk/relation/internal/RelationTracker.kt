/*
 * Sends analytics events as an action name plus a JSON body holding page, type and the obj and
 * extra maps as nested objects. view, click and longClick differ only in the action string.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.core.TapTapEvent
import org.json.JSONObject

internal object RelationTracker {
    fun view(page: String, type: String, objMap: Map<String, String>, extraMap: Map<String, String>) =
        log("view", page, type, objMap, extraMap)

    fun click(page: String, type: String, objMap: Map<String, String>, extraMap: Map<String, String>) =
        log("click", page, type, objMap, extraMap)

    fun longClick(page: String, type: String, objMap: Map<String, String>, extraMap: Map<String, String>) =
        log("long_click", page, type, objMap, extraMap)

    /**
     * Each map becomes its own JSON object, so an empty map gives an empty object.
     */
    private fun log(action: String, page: String, type: String, objMap: Map<String, String>, extraMap: Map<String, String>) =
        TapTapEvent.logEvent(
            action,
            JSONObject().put("page", page).put("type", type).put("obj", JSONObject(objMap)).put("extra", JSONObject(extraMap))
        )
}
