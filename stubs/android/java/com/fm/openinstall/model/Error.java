// Stand-in for OpenInstall's lookup error (never produced by this stand-in, whose lookups always succeed).
package com.fm.openinstall.model;

public class Error {

    private final int errorCode;
    private final String errorMsg;

    public Error(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "Error{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
