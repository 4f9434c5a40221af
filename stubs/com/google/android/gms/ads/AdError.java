// Stand-in for the Google Mobile Ads SDK's AdError (com.google.android.gms.ads), which no registry
// here serves: what went wrong, as a message.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
