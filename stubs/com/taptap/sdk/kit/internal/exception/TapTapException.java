// Stand-in for the platform SDK's error.
package com.taptap.sdk.kit.internal.exception;

public class TapTapException extends Exception {
    public final int code;

    public TapTapException(int code, String message) {
        super(message);
        this.code = code;
    }
}
