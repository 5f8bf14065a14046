/* Stand-in for the Google Mobile Ads SDK (see MobileAds): the status of an initialisation. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
