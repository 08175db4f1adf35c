/*
 * Reads the app's client id from SDK options and builds the signed-in user. With no options
 * tapAppId is empty, and with no account sdkUserId is empty.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.relation.internal.model.MessageUser

internal object TapRelationInternal {
    val clientId: String? get() = TapTapSdk.getOptions()?.clientId

    val tapAppId: String get() = clientId.orEmpty()

    fun getCurrentUser() = MessageUser(sdkUserId = TapTapLogin.getCurrentTapAccount()?.openId.orEmpty())
}
