// Stand-in for the MAX ad SDK (an ad service, not rebuilt): why a load or a display failed.
package com.applovin.mediation;

public final class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError(" + code + ", " + message + ")";
    }
}
