/*
 * Shows a full-screen help screen with no title bar, built from the alertlayout layout, with one
 * banner ad whose network is picked by a stored preference. onCreate starts a shimmer placeholder
 * and then calls either loadFacebookBanner or loadAdMobBanner. Each loader's listener hides and
 * stops the shimmer when its ad loads or fails. The ad view that gets created is kept in a field
 * so onDestroy can release it. The back button and the system back action both finish the
 * activity.
 */
package com.melrazo.Myanmar;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melrazo.Myanmar.preferences.AppPreferences;
import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

public class Help_st extends AppCompatActivity {
    ImageView backButton;
    /**
     * Loading placeholder. It is started in onCreate and hidden by whichever ad listener reports
     * first, on success or on error.
     */
    private ShimmerFrameLayout shimmerLayout;
    /**
     * Set only by loadAdMobBanner. It stays null when the Facebook banner is chosen, which is why
     * onDestroy checks it before destroying it.
     */
    private com.google.android.gms.ads.AdView adView;
    /**
     * Set only by loadFacebookBanner, so it is null on the AdMob path.
     */
    private com.facebook.ads.AdView facebookAdView;
    /**
     * Holds the AdMob banner. It is made visible only in onAdLoaded, so a failed load never
     * switches it to VISIBLE.
     */
    private FrameLayout adPlaceholder;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so the no-title
        // and fullscreen setup has to stay ahead of that call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.alertlayout);

        shimmerLayout = findViewById(R.id.shimmer_layout);
        shimmerLayout.startShimmer();
        // The preference key is itself a string resource. When nothing is stored the flag defaults
        // to false, so AdMob is the network used unless the preference is set to true.
        boolean show_facebook_ad = AppPreferences.getInstance().getBoolean(Help_st.this.getResources().getString(R.string.show_fb_ads_in_help_act), false, getApplicationContext());
        if (show_facebook_ad) {
            loadFacebookBanner();
        } else {
            loadAdMobBanner();
        }

        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only one of the two banners is created per onCreate, so at most one of these destroy
        // calls runs.
        if (adView != null) {
            adView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    private void loadFacebookBanner() {
        // The placement ID is read from preferences. When none is stored, the literal default
        // given here is used.
        String fb_banner_ad_id = AppPreferences.getInstance().getString(Help_st.this.getResources().getString(R.string.fb_ad_id_banner_help_act_pref), "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID", getApplicationContext());
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, fb_banner_ad_id, AdSize.BANNER_HEIGHT_50);
        // The ad view is kept in the field so onDestroy can release it.
        facebookAdView = adView;
        LinearLayout adContainer = findViewById(R.id.fb_banner_help);
        adContainer.addView(adView);
        // The error and load callbacks do the same thing, so the shimmer goes away whether or not
        // an ad shows. The click and impression callbacks do nothing.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config, so it is in place before loadAd starts
        // the request.
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);

    }

    private void loadAdMobBanner() {
        // The initialization callback is empty, and the banner load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adView = new AdView(this);
        // The ad unit comes from preferences, with the banner string resource as the fallback.
        String adUnit = AppPreferences.getInstance().getString(Help_st.this.getResources().getString(R.string.admob_banner_id_pref), getResources().getString(R.string.banner), Help_st.this.getApplicationContext());

        adView.setAdUnitId(adUnit);
        adPlaceholder.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        // Devices registered here through addTestDevice receive test ads instead of live ones.
        builder.addTestDevice(getResources().getString(R.string.note5_sk));
        builder.addTestDevice(getResources().getString(R.string.m11_device));
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        // The AdView needs both its unit ID and its size set before loadAd is called.
        com.google.android.gms.ads.AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                adPlaceholder.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Builds an anchored adaptive banner for the current orientation, sized to the full screen
     * width in dp. The width in pixels is divided by density and truncated: for example, 1080 px
     * at density 2.75 gives 392.7, which becomes 392 dp.
     */
    private com.google.android.gms.ads.AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Return appropriate ad size.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
