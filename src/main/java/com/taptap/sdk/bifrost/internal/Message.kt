/*
 * Common marker type for raw and converted messages passed through convertors.
 */
package com.taptap.sdk.bifrost.internal

internal interface Message
