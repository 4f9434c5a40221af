// Stand-in for the Google Mobile Ads SDK's InitializationStatus
// (com.google.android.gms.ads.initialization), which no registry here serves: what
// MobileAds.initialize hands its listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
