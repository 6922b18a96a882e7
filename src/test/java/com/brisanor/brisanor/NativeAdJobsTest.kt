/*
 * Robolectric tests boot MainActivity through its launcher intent and pass hand-built ads to the
 * plugin's onNativeAdLoaded. They check that both factories appear and later vanish, which views
 * each layout fills, the placeholders for absent assets, and how dp sizes become pixels.
 */
package com.brisanor.brisanor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class NativeAdJobsTest {

    /**
     * Kept by reference so assertSame can prove that this exact drawable reaches the icon view.
     */
    private val icon = ColorDrawable(0xFF00AA00.toInt())
    private val fullAd = NativeAd("Headline", "Body text", "Acme", "Install", NativeAd.Image(icon))
    /**
     * Only the headline is set, so every other asset must take its fallback.
     */
    private val bareAd = NativeAd("Headline", null, null, null, null)

    // Launches the activity that the manifest names for the launcher, as Android starts the app.
    private fun start(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails early if the manifest's launcher entry names another activity, since every test
        // depends on MainActivity's registrations.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * Each call sets up a new activity and engine, so each view comes from a freshly registered
     * factory.
     */
    private fun load(factoryId: String, ad: NativeAd): NativeAdView =
        GoogleMobileAdsPlugin.onNativeAdLoaded(start().get().flutterEngine!!, factoryId, ad, null)

    private fun text(view: Any?) = (view as TextView).text.toString()

    @Test
    fun startRegistersBothFactoriesAndDestroyRemovesThem() {
        val controller = start()
        val engine = controller.get().flutterEngine!!
        assertSame(fullAd, GoogleMobileAdsPlugin.onNativeAdLoaded(engine, "medium", fullAd, null).registeredAd)
        assertSame(fullAd, GoogleMobileAdsPlugin.onNativeAdLoaded(engine, "small", fullAd, null).registeredAd)

        controller.destroy()
        for (id in listOf("medium", "small")) {
            // After destroy neither id is left on the engine, so the lookup throws
            // IllegalStateException instead of building a view.
            assertThrows(IllegalStateException::class.java) {
                GoogleMobileAdsPlugin.onNativeAdLoaded(engine, id, fullAd, null)
            }
        }
    }

    @Test
    fun mediumCardShowsEveryAsset() {
        val view = load("medium", fullAd)
        // The headline sits two levels below the top row, whose index 0 holds the icon and index 2
        // a fixed "Ads" label.
        val topRow = view.headlineView!!.parent.parent as LinearLayout
        assertSame(view.iconView, topRow.getChildAt(0))
        assertSame(icon, (view.iconView as ImageView).drawable)
        assertEquals("Headline", text(view.headlineView))
        assertEquals("Acme", text(view.advertiserView))
        assertEquals("Ads", text(topRow.getChildAt(2)))
        // Robolectric defaults to mdpi, where one dp is one pixel, so 200 is the height in dp.
        assertEquals(200, view.mediaView!!.layoutParams.height)
        assertEquals("Acme", text(view.bodyView))
        assertSame(view.bodyView!!.parent, view.callToActionView!!.parent)
        assertEquals("Install", text(view.callToActionView as Button))
        // Six means every slot, media included, was set before setNativeAd. The small row's four
        // leaves out advertiser and media.
        assertEquals(6, view.registeredViews.size)
        assertSame(fullAd, view.registeredAd)
    }

    @Test
    fun smallRowShowsEveryAsset() {
        val view = load("small", fullAd)
        assertSame(icon, (view.iconView as ImageView).drawable)
        assertEquals(44, view.iconView!!.layoutParams.width)
        assertEquals("Headline", text(view.headlineView))
        assertEquals("Body text", text(view.bodyView))
        assertEquals("Install", text(view.callToActionView as Button))
        assertEquals(4, view.registeredViews.size)
        assertSame(fullAd, view.registeredAd)
    }

    @Test
    fun missingAssetsGetPlaceholders() {
        val medium = load("medium", bareAd)
        assertNull((medium.iconView as ImageView).drawable)
        // With no icon image the view stays empty but gets a light gray GradientDrawable
        // background.
        assertEquals(Color.LTGRAY, (medium.iconView!!.background as GradientDrawable).color!!.defaultColor)
        assertEquals("", text(medium.advertiserView))
        assertEquals("", text(medium.bodyView))
        assertEquals("Learn More", text(medium.callToActionView))

        val small = load("small", bareAd)
        assertNull((small.iconView as ImageView).drawable)
        assertEquals("", text(small.bodyView))
        assertEquals("Learn More", text(small.callToActionView))
    }

    @Test
    @Config(qualifiers = "420dpi")
    fun sizesAreTruncatedToWholePixels() {
        // At 420dpi the scale is 2.625, so 44 dp × 2.625 = 115.5 is stored as 115. Sizes are cut
        // down, not rounded.
        assertEquals(115, load("small", fullAd).iconView!!.layoutParams.width)
        assertEquals(99, load("medium", fullAd).callToActionView!!.layoutParams.height)
    }
}
