/*
 * Builds a compact single-row NativeAdView for the Flutter mobile ads plugin: a 44dp icon, a
 * column with a one-line headline and up to two lines of body text, and a call-to-action button on
 * the right. It follows the same order as the medium layout: it converts sizes with a
 * density-based dp helper, creates the views, nests them in a horizontal LinearLayout, registers
 * the asset views, and binds the ad with setNativeAd last. No media view is created or registered,
 * and customOptions is never read.
 */
package com.brisanor.brisanor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

class NativeAdFactorySmall(private val context: Context) : GoogleMobileAdsPlugin.NativeAdFactory {

    override fun createNativeAd(
        nativeAd: NativeAd,
        customOptions: Map<String, Any>?
    ): NativeAdView {
        val density = context.resources.displayMetrics.density
        // Truncates the scaled value, so at density 1.5, dp(44) gives 66 and dp(10) gives 15.
        fun dp(value: Int): Int = (value * density).toInt()

        val adView = NativeAdView(context)
        adView.setBackgroundColor(Color.WHITE)

        // ── App Icon (44dp) ──
        val iconView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // This background sets no corner radius, so clipping to its outline leaves the icon
            // with square corners.
            background = GradientDrawable().apply {
                setColor(Color.LTGRAY)
            }
            clipToOutline = true
            // A missing icon or drawable leaves only the light gray square.
            nativeAd.icon?.drawable?.let { setImageDrawable(it) }
        }

        // ── Headline (bold, 12sp) ──
        val headlineView = TextView(context).apply {
            text = nativeAd.headline
            textSize = 12f
            setTextColor(Color.BLACK)
            setTypeface(null, Typeface.BOLD)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        // ── Body (gray, 9sp) ──
        val bodyView = TextView(context).apply {
            // A null body becomes empty text, which is cut to at most two lines with an ellipsis
            // at the end.
            text = nativeAd.body ?: ""
            textSize = 9f
            setTextColor(Color.parseColor("#888888"))
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }

        // ── CTA Button (small gray) ──
        val ctaView = Button(context).apply {
            text = nativeAd.callToAction ?: "Learn More"
            textSize = 12f
            setTextColor(Color.parseColor("#454545"))
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E0E0E0"))
                cornerRadius = dp(8).toFloat()
            }
            isAllCaps = false
            // Removing the animator drops the default button shadow and press elevation, so only
            // the flat gray background shows.
            stateListAnimator = null
            setPadding(dp(10), dp(6), dp(10), dp(6))
            minWidth = dp(72)
        }

        // ══════ Layout: horizontal ══════
        // [Icon] [Headline + Body] [Learn More]
        val rootLayout = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(12), dp(10), dp(12), dp(10))
        }

        // Text column (headline + body stacked)
        val textColumn = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            addView(headlineView, android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ))
            addView(bodyView, android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(2) })
        }

        // Fixed 44dp square, with the icon center-cropped into it.
        rootLayout.addView(iconView, android.widget.LinearLayout.LayoutParams(dp(44), dp(44)))
        // Width 0 with weight 1 lets the text column fill whatever space the icon and button
        // leave, so the headline and body ellipsize instead of squeezing the button.
        rootLayout.addView(textColumn, android.widget.LinearLayout.LayoutParams(
            0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f
        ).apply { marginStart = dp(10) })
        // Fixed 34dp height; with 6dp padding above and below, 22dp remain for the label.
        rootLayout.addView(ctaView, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
            dp(34)
        ).apply { marginStart = dp(10) })

        adView.addView(rootLayout)

        // ── Assign views ──
        adView.iconView = iconView
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = ctaView
        // Runs after all four asset views are registered, so the ad is bound to the complete set.
        adView.setNativeAd(nativeAd)

        return adView
    }
}
