/*
 * Lets the user pick English or Burmese for the app, highlights the chosen option, saves the
 * choice as a boolean preference, switches the resource locale, and then moves on to
 * MainActivity_New. onCreate restores the saved choice, with English as the default, and applies
 * it through selectBurmese or selectEnglish. It then loads a Facebook banner or an AdMob banner
 * depending on a stored flag, and wires up the two option rows and the done button. The done
 * button and the back key both start MainActivity_New and finish this activity.
 */
package com.melrazo.Myanmar.New_Acts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melrazo.Myanmar.preferences.AppPreferences;
import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

import java.util.Locale;

public class Language_selecter extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * True means Burmese. It is read from and written to the preference keyed by the language_en
     * string, where true selects Burmese and false selects English.
     */
    boolean burmeseSelected;
    TextView burmeseText, englishText;
    Button doneButton;
    LinearLayout burmeseRadio, englishRadio;
    ImageView burmeseCheck, englishCheck;
    LinearLayout langLayout;
    Context context;
    private ShimmerFrameLayout shimmerLayout;
    private FrameLayout fl_adplaceholder;
    private AdView adView;
    private com.facebook.ads.AdView facebookAdView;

    /**
     * Builds the banner ad size for the current screen width.
     */
    private AdSize createAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixel width is divided by density to get the dp width the adaptive banner expects. For
        // example, 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAdmobBanner() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // fl_adplaceholder is shown only in onAdLoaded, so a failed load leaves it with its layout
        // visibility.
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        //admob.banner
        adView = new AdView(this);
        String adUnit = AppPreferences.getInstance().getString(
                getResources().getString(R.string.admob_banner_id_pref),
                getResources().getString(R.string.banner),
                getApplicationContext());
        adView.setAdUnitId(adUnit);
        fl_adplaceholder.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        // Only this one literal id is registered as a test device here.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        // Nothing waits for MobileAds initialization, whose callback is empty, before this request
        // is sent.
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                // Code to be executed when an ad finishes loading.
                fl_adplaceholder.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // At most one of the two ad views is created per onCreate, so the null checks skip the
        // unused one.
        if (adView != null) {
            adView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    private void loadFacebookBanner() {
        // The placement id comes from a stored preference, and the placeholder literal is used
        // when nothing is stored.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(
                this, AppPreferences.getInstance().getString(getResources()
                .getString(R.string.fb_banner_lang_act_ad_ids),
                "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID",
                getApplicationContext()), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        facebookAdView = adView;
        // The Facebook banner goes into fb_banner_lang, separate from the AdMob placeholder.
        LinearLayout adContainer = findViewById(R.id.fb_banner_lang);
        adContainer.addView(adView);
        com.facebook.ads.AdView.AdViewLoadConfig config = adView.buildLoadAdConfig().withAdListener(
                new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        // Both error and success hide the shimmer, so the placeholder never keeps
                        // animating after the request ends.
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmer();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmer();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }
                }).build();
        adView.loadAd(config);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //setting up layout
        setContentView(R.layout.activity_loadg_gif_en);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default false means a first launch starts with English selected.
        burmeseSelected = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        prefsEditor = prefs.edit();
        langLayout = findViewById(R.id.lang);

        context = this;
        shimmerLayout = findViewById(R.id.shimmer_layout);
        shimmerLayout.startShimmer();
        englishRadio = findViewById(R.id.eng_radio);
        englishCheck = findViewById(R.id.eng_check);
        burmeseCheck = findViewById(R.id.far_check);
        burmeseRadio = findViewById(R.id.far_radio);
        burmeseText = findViewById(R.id.far_text);
        englishText = findViewById(R.id.eng_text);
        // Writing back the value just read stores the key even on a first launch. selectBurmese or
        // selectEnglish below writes it again anyway.
        prefsEditor.putBoolean(getResources().getString(R.string.language_en), burmeseSelected);
        prefsEditor.commit();
        doneButton = findViewById(R.id.done);
        // The saved choice is applied through the same methods the option rows use, so the
        // highlight, the preference and the locale all match from the start.
        if (burmeseSelected) {
            selectBurmese();
        } else
            selectEnglish();
        //-----Admob & Facebook-----
        boolean show_fb = AppPreferences.getInstance().getBoolean(getResources().getString(R.string.show_fb_ads_in_lang_act),
                false, this.getApplicationContext());
        // The ad network is chosen by a stored flag, false by default, so AdMob loads unless the
        // flag is set to true.
        if (show_fb) {
            loadFacebookBanner();
        } else {
            loadAdmobBanner();
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Language_selecter.this, MainActivity_New.class);
                // The transition to the main screen runs without an animation. finish() then
                // removes this selector from the back stack.
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();

            }
        });

        burmeseRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectBurmese();
            }
        });
        englishRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectEnglish();
            }
        });

    }

    /**
     * Highlights English, stores false under the language key, and switches resources to the en
     * locale. commit() writes the preference at once, before the locale changes.
     */
    private void selectEnglish() {
        burmeseRadio.setBackground(getResources().getDrawable(R.drawable.unselected_bg));
        burmeseText.setTextColor(getResources().getColor(R.color.white));
        englishText.setTextColor(getResources().getColor(R.color.loading_forg));
        burmeseCheck.setImageResource(R.drawable.unselected);
        englishRadio.setBackground(getResources().getDrawable(R.drawable.selected_bg));
        englishCheck.setImageResource(R.drawable.selected);
        prefsEditor.putBoolean(getResources().getString(R.string.language_en), false);
        prefsEditor.commit();
        setLocale("en");
    }

    /**
     * Mirror of selectEnglish: highlights Burmese, stores true under the language key, and
     * switches to the my locale.
     */
    private void selectBurmese() {
        burmeseRadio.setBackground(getResources().getDrawable(R.drawable.selected_bg));
        englishText.setTextColor(getResources().getColor(R.color.white));
        burmeseText.setTextColor(getResources().getColor(R.color.loading_forg));
        burmeseCheck.setImageResource(R.drawable.selected);
        englishRadio.setBackground(getResources().getDrawable(R.drawable.unselected_bg));
        englishCheck.setImageResource(R.drawable.unselected);
        prefsEditor.putBoolean(getResources().getString(R.string.language_en), true);
        prefsEditor.commit();
        setLocale("my");
    }

    /**
     * Changes the locale on this activity's Resources configuration. Text already on screen is not
     * reloaded by this call; strings loaded afterwards use the new language.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }


    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen. It always opens MainActivity_New and closes
        // this one, like the done button without the no-animation flag.
        Intent i = new Intent(this, MainActivity_New.class);
        startActivity(i);
        finish();
    }
}
