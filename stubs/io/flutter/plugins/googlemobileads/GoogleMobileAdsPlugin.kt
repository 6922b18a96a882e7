// Stand-in for the google_mobile_ads Flutter plugin, which is not served here. It keeps the
// native ad factories per engine and id, and hands a loaded ad to the factory under its id.
package io.flutter.plugins.googlemobileads

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.embedding.engine.FlutterEngine
import java.util.WeakHashMap

class GoogleMobileAdsPlugin {

    interface NativeAdFactory {
        fun createNativeAd(nativeAd: NativeAd, customOptions: Map<String, Any>?): NativeAdView
    }

    companion object {
        private val factories = WeakHashMap<FlutterEngine, MutableMap<String, NativeAdFactory>>()

        @JvmStatic
        fun registerNativeAdFactory(flutterEngine: FlutterEngine, factoryId: String, nativeAdFactory: NativeAdFactory) {
            // Here a repeated id replaces the earlier factory and no attached plugin is needed.
            // The real plugin keeps the first factory and returns false.
            factories.getOrPut(flutterEngine) { mutableMapOf() }[factoryId] = nativeAdFactory
        }

        @JvmStatic
        fun unregisterNativeAdFactory(flutterEngine: FlutterEngine, factoryId: String): NativeAdFactory? =
            factories[flutterEngine]?.remove(factoryId)

        /** The plugin's step once an ad has loaded for [factoryId]: the factory builds its view. */
        @JvmStatic
        fun onNativeAdLoaded(
            flutterEngine: FlutterEngine,
            factoryId: String,
            nativeAd: NativeAd,
            customOptions: Map<String, Any>?
        ): NativeAdView {
            val factory = factories[flutterEngine]?.get(factoryId)
                ?: throw IllegalStateException("No NativeAdFactory with id: $factoryId")
            return factory.createNativeAd(nativeAd, customOptions)
        }
    }
}
