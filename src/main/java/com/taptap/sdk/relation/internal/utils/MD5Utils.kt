/*
 * Reads a whole file into memory and returns its MD5 as 32 lowercase hex characters.
 */
package com.taptap.sdk.relation.internal.utils

import java.io.File
import java.security.MessageDigest

internal object MD5Utils {
    fun calculateMD5(file: File): String =
        MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
}
