// Stand-in for the Google Mobile Ads SDK's NativeAd, which its ad service delivers; that SDK is
// not served here. A plain ad built from its assets.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

/**
 * Constructible here, while the SDK's NativeAd is abstract.
 */
class NativeAd(
    val headline: String?,
    val body: String?,
    val advertiser: String?,
    val callToAction: String?,
    val icon: Image?
) {
    class Image(val drawable: Drawable?)
}
