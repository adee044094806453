/*
 * Shows a plain text view, starts loading an interstitial, and after two seconds shows the ad,
 * opens the main screen and finishes. If the load has not finished by then, showAd does nothing
 * and the main screen opens alone.
 */
package image.searchman.imagesearch.imagedownloader.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.interstitial.InterstitialAdManager;
import app.ui.listeners.SplashAdDismissCallback;

import image.searchman.imagesearch.imagedownloader.R;

/**
 * Shows the app's name while the interstitial loads, then the ad and the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    public InterstitialAdManager interstitialAds = new InterstitialAdManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        setContentView(name);
        interstitialAds.loadAd(this);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            interstitialAds.showAd(this, new SplashAdDismissCallback(this));
            // The main screen starts right after show is called, so it opens under the ad instead
            // of waiting for the ad to be dismissed.
            startActivity(new Intent(this, MainScreenActivity.class));
            finish();
        }, 2000);
    }
}
