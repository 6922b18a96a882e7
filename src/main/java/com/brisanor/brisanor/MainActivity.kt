/*
 * Puts the two native ad factories into the plugin's registry for this engine as soon as the host
 * hands the engine over, and takes both out before the host's own cleanup runs.
 */
package com.brisanor.brisanor

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

/**
 * The app's start: registers the native ad factories with the ads plugin under the ids that the
 * Flutter side asks for, and removes them with the engine.
 */
class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // onNativeAdLoaded looks up these same ids, so a view request only reaches a factory under
        // "medium" or "small" on this engine.
        GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine, "medium", NativeAdFactoryMedium(this))
        GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine, "small", NativeAdFactorySmall(this))
    }

    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        GoogleMobileAdsPlugin.unregisterNativeAdFactory(flutterEngine, "medium")
        GoogleMobileAdsPlugin.unregisterNativeAdFactory(flutterEngine, "small")
        super.cleanUpFlutterEngine(flutterEngine)
    }
}
