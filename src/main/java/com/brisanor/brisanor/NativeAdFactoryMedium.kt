/*
 * Builds a white, rounded, bordered card as a NativeAdView for the Flutter mobile ads plugin. The
 * card has a top row with the icon, the headline, the advertiser and an "Ads" badge, then a 200dp
 * media area, then a bottom row with gray text and a call-to-action button. Every size goes
 * through a local dp helper that scales by screen density. The views are created first, nested
 * into LinearLayouts, and registered on the NativeAdView, and only then is the ad bound with
 * setNativeAd. customOptions is never read.
 */
package com.brisanor.brisanor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

class NativeAdFactoryMedium(private val context: Context) : GoogleMobileAdsPlugin.NativeAdFactory {

    override fun createNativeAd(
        nativeAd: NativeAd,
        customOptions: Map<String, Any>?
    ): NativeAdView {
        val density = context.resources.displayMetrics.density
        // Multiplies by the screen density and truncates toward zero, so at density 2.75, dp(1)
        // gives 2 and dp(40) gives 110.
        fun dp(value: Int): Int = (value * density).toInt()

        // Colors
        val blueBorder = Color.rgb(194, 217, 255)
        val grayText = Color.parseColor("#8E8E93")

        val adView = NativeAdView(context)

        // Rounded white card with border
        adView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(16).toFloat()
            setStroke(dp(1), blueBorder)
        }

        // ── App Icon ──
        val iconView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            background = GradientDrawable().apply {
                cornerRadius = dp(6).toFloat()
                setColor(Color.LTGRAY)
            }
            // Clipping to the outline makes the image itself follow the 6dp rounded background,
            // not just the gray fill behind it.
            clipToOutline = true
            // When the ad has no icon or no drawable, the view keeps only its light gray rounded
            // background.
            nativeAd.icon?.drawable?.let { setImageDrawable(it) }
        }

        // ── Headline (bold, black) ──
        val headlineView = TextView(context).apply {
            text = nativeAd.headline
            textSize = 16f
            setTextColor(Color.BLACK)
            setTypeface(null, Typeface.BOLD)
        }

        // ── Advertiser (gray subtitle) ──
        val advertiserView = TextView(context).apply {
            // A null advertiser becomes empty text, and the view stays visible anyway, so the
            // row's height does not depend on whether an advertiser is present.
            text = nativeAd.advertiser ?: ""
            textSize = 14f
            setTextColor(grayText)
            visibility = View.VISIBLE
        }

        // ── "Ads" badge (blue pill) ──
        val adsBadge = TextView(context).apply {
            text = "Ads"
            textSize = 11f
            setTextColor(Color.WHITE)
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#024EC9"))
                cornerRadius = dp(4).toFloat()
            }
            setPadding(dp(6), dp(2), dp(6), dp(2))
        }

        // ── Media (full image/video) ──
        val mediaView = MediaView(context).apply {
            setBackgroundColor(Color.BLACK)
        }

        // ── Body (gray, shows the advertiser) ──
        val bodyView = TextView(context).apply {
            text = nativeAd.advertiser ?: ""
            textSize = 16f
            setTextColor(grayText)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        // ── CTA Button (small gray) ──
        val ctaView = Button(context).apply {
            // Falls back to "Learn More" when the ad supplies no call to action.
            text = nativeAd.callToAction ?: "Learn More"
            textSize = 13f
            setTextColor(Color.parseColor("#454545"))
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E0E0E0"))
                cornerRadius = dp(6).toFloat()
            }
            isAllCaps = false
            setPadding(dp(5), dp(8), dp(5), dp(8))
            // Clearing the state list animator removes the default button elevation and press
            // animation, so the flat gray background is drawn without a shadow.
            stateListAnimator = null
            // Keeps short labels at least 80dp wide.
            minWidth = dp(80)
        }

        // ══════ Layout: vertical ══════
        val rootLayout = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
        }

        // ── Top row: icon + labels + Ads badge ──
        val topRow = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(14), dp(12), dp(14), dp(12))
        }
        // Text column (headline + advertiser)
        val leftCol = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(headlineView)
            addView(advertiserView)
        }
        topRow.addView(iconView, android.widget.LinearLayout.LayoutParams(dp(40), dp(40)).apply {
            marginEnd = dp(10)
        })
        // Width 0 with weight 1 gives the text column all the width left after the 40dp icon, its
        // 10dp margin and the badge, so a long headline wraps instead of pushing the badge off the
        // row.
        topRow.addView(leftCol, android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        topRow.addView(adsBadge, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Gravity.TOP overrides the row's vertical centering for the badge alone, pinning it
            // to the top when the text column is taller than it.
            gravity = Gravity.TOP
            marginStart = dp(8)
        })

        // ── Bottom row: body + CTA ──
        val bottomRow = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(14), dp(12), dp(14), dp(12))
        }
        // The weighted text takes the remaining width; with one line and end ellipsis, long text
        // is cut off rather than shrinking the 38dp-high button.
        bottomRow.addView(bodyView, android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        bottomRow.addView(ctaView, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
            dp(38)
        ).apply { marginStart = dp(8) })

        // ── Assemble ──
        rootLayout.addView(topRow)
        // The media area is full width at a fixed 200dp height, and MediaView renders the ad's
        // image or video there once setNativeAd runs.
        rootLayout.addView(mediaView, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            dp(200)
        ))
        rootLayout.addView(bottomRow)

        adView.addView(rootLayout)

        // ── Assign views ──
        adView.iconView = iconView
        adView.headlineView = headlineView
        adView.advertiserView = advertiserView
        adView.bodyView = bodyView
        adView.callToActionView = ctaView
        adView.mediaView = mediaView
        // Called last, after every asset view is registered, so the SDK binds the ad to the
        // complete set of views; the badge is never registered as an asset.
        adView.setNativeAd(nativeAd)

        return adView
    }
}
