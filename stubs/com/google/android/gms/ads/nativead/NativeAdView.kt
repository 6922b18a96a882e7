// Stand-in for the Google Mobile Ads SDK's NativeAdView; that SDK is not served here. It holds
// the asset views, and setNativeAd registers the ones assigned by then with the ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * setNativeAd only records the ad and views, while the SDK's view also tracks impressions and
 * clicks.
 */
class NativeAdView(context: Context) : FrameLayout(context) {
    var iconView: View? = null
    var headlineView: View? = null
    var advertiserView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null

    /** The ad that setNativeAd was given, and the asset views registered with it then. */
    var registeredAd: NativeAd? = null
        private set
    var registeredViews: List<View> = emptyList()
        private set

    fun setNativeAd(nativeAd: NativeAd) {
        registeredAd = nativeAd
        registeredViews = listOfNotNull(iconView, headlineView, advertiserView, bodyView, callToActionView, mediaView)
    }
}
