// Stand-in for the Google Mobile Ads SDK's MediaView, which the SDK fills with the ad's image or
// video; that SDK is not served here, so this view stays empty.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout

class MediaView(context: Context) : FrameLayout(context)
