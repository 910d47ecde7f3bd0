package com.bytedance.msdk.api;

/** Stand-in for the GroMore SDK's ad error: the code and message of a failed load or show. */
public class AdError {
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        thirdSdkErrorCode = code;
        thirdSdkErrorMessage = message;
    }
}
