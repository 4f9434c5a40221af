// Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms.ads), which no registry
// here serves: a request with nothing set, made by its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
