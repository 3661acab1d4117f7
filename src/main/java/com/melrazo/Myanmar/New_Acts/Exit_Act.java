/*
 * Runs the exit screen: a full-screen activity with a banner ad, up to three cross-promotion app
 * tiles, and buttons to go back to the app, send feedback by email, rate this app, browse the
 * publisher's other apps, or exit. onCreate inflates the layout, binds the views and starts the
 * shimmer placeholder, then loads either a Facebook banner or an AdMob banner depending on a
 * stored boolean. The ad callbacks for success and failure both hide the shimmer. Promotion tiles
 * are filled from PromoConfig's static icons and titles only while a network connection is active.
 * Every clickable view goes through the single onClick switch, and onDestroy releases whichever
 * banner view was created.
 */
package com.melrazo.Myanmar.New_Acts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melrazo.Myanmar.PromoConfig;
import com.melrazo.Myanmar.preferences.AppPreferences;
import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

import java.util.List;
import java.util.Stack;

public class Exit_Act extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton, icon1, icon2, icon3;
    LinearLayout backToAppLayout, moreAppsLayout, feedbackLayout, exitLayout, rateAppLayout;
    LinearLayout ad1Layout, ad2Layout, ad3Layout, adsLayout;
    TextView title1, title2, title3;
    Animation animation;
    /**
     * Shown while a banner loads; started in bindViews and hidden by either ad network's success
     * or error callback.
     */
    private ShimmerFrameLayout shimmerLayout;
    private FrameLayout fl_adplaceholder;
    private AdView adView;
    /**
     * Set only on the Facebook path, so onDestroy can release it. It stays null when the AdMob
     * banner is used.
     */
    private com.facebook.ads.AdView facebookAdView;

    /**
     * Builds the banner ad size for the current screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner API takes its width in density-independent pixels. For example, 1080
        // px at density 2.75 gives 392 after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * exit_act layout.
     */
    private void bindViews() {
        shimmerLayout = findViewById(R.id.shimmer_layout);
        shimmerLayout.startShimmer();
        backToAppLayout = findViewById(R.id.backto_app_layout);
        moreAppsLayout = findViewById(R.id.more_apps_layout);
        rateAppLayout = findViewById(R.id.rate_app_layout);
        exitLayout = findViewById(R.id.exit_layout);
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);
        feedbackLayout = findViewById(R.id.feedback_layout);
        icon1 = findViewById(R.id.g1);
        icon2 = findViewById(R.id.g2);
        icon3 = findViewById(R.id.g3);
        ad1Layout = findViewById(R.id.ad1_layout);
        ad2Layout = findViewById(R.id.ad2_layout);
        ad3Layout = findViewById(R.id.ad3_layout);
        adsLayout = findViewById(R.id.ads_layout);
        backButton = findViewById(R.id.back_btn);
        // Every clickable view shares this activity as its listener, so onClick tells them apart
        // by view id.
        backButton.setOnClickListener(this);
        ad1Layout.setOnClickListener(this);
        ad2Layout.setOnClickListener(this);
        ad3Layout.setOnClickListener(this);
        backToAppLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
    }

    private void loadAdmobBanner() {
        // The completion callback is empty, and the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        //admob.banner
        adView = new AdView(this);
        // The ad unit id comes from the stored preference, and the banner string resource is the
        // default when no value is stored.
        String adUnit = AppPreferences.getInstance().getString(
                getResources().getString(R.string.admob_banner_id_pref),
                getResources().getString(R.string.banner),
                getApplicationContext());

        adView.setAdUnitId(adUnit);
        // The placeholder becomes visible only in the listener's onAdLoaded() callback. A failed
        // load leaves its visibility unchanged.
        fl_adplaceholder.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        // Test devices come from two string resources plus one literal id. Requests from those
        // devices are marked as test traffic.
        builder.addTestDevice(getResources().getString(R.string.note5_sk));
        builder.addTestDevice(getResources().getString(R.string.m11_device));
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();
        // The ad size is set before loadAd, as the AdView requires.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure only the shimmer is hidden.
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
        if (adView != null) {
            adView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    private void loadFacebookBanner() {
        // The placement id comes from a stored preference. The placeholder literal is used when no
        // value is stored.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(
                this, AppPreferences.getInstance().getString(getResources()
                .getString(R.string.fb_ad_id_banner_exit_act_pref),
                "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID",
                getApplicationContext()), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // The local is kept in the field so onDestroy can destroy it; it is the only reference
        // outside this method.
        facebookAdView = adView;
        // The Facebook banner goes into its own container, fb_banner_exit, not fl_adplaceholder,
        // which the AdMob path uses.
        LinearLayout adContainer = findViewById(R.id.fb_banner_exit);
        adContainer.addView(adView);
        com.facebook.ads.AdView.AdViewLoadConfig config = adView.buildLoadAdConfig().withAdListener(
                new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        // Error and load both hide the shimmer, so it disappears whether or not a
                        // Facebook ad arrives.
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

    public Intent createEmailChooser(final Intent intent, final CharSequence title) {
        // Collects one copy of the given intent for each app that can handle a mailto link, so the
        // chooser lists only email apps.
        final Stack<Intent> intents = new Stack<Intent>();
        final Intent addressIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "", null));
        final List<ResolveInfo> activities = getPackageManager()
                .queryIntentActivities(addressIntent, 0);

        for (final ResolveInfo info : activities) {
            // Each copy keeps the original action, type and extras, and is locked to one package.
            final Intent emailIntent = new Intent(intent);
            emailIntent.setPackage(info.activityInfo.packageName);
            intents.add(emailIntent);
        }

        if (!intents.isEmpty()) {
            // remove(0) takes the first-added intent, the bottom of the Stack, as the chooser's
            // main target. The rest become EXTRA_INITIAL_INTENTS. With three email apps, one is
            // the target and two are extras.
            final Intent chooserIntent = Intent.createChooser(intents.remove(0), title);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));

            return chooserIntent;
        } else {
            return Intent.createChooser(intent, title);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad1_layout:
                // Each promotion tile first tries the market scheme. If no app handles it,
                // startActivity throws ActivityNotFoundException and the web store page is opened
                // instead. PromoConfig.load() is called before the package field is read in both
                // branches.
                try {
                    PromoConfig.load();
                    Uri uri = Uri.parse("market://details?id=" + PromoConfig.appPackage1);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (android.content.ActivityNotFoundException ignored) {
                    PromoConfig.load();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + PromoConfig.appPackage1);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.ad2_layout:
                try {
                    PromoConfig.load();
                    Uri uri = Uri.parse("market://details?id=" + PromoConfig.appPackage2);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (android.content.ActivityNotFoundException ignored) {
                    PromoConfig.load();
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + PromoConfig.appPackage2);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.ad3_layout:
                try {
                    PromoConfig.load();
                    Uri uri = Uri.parse("market://details?id=" + PromoConfig.appPackage3);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (android.content.ActivityNotFoundException ignored) {
                    PromoConfig.load();
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + PromoConfig.appPackage3);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.feedback_layout:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                //set mail type
                emailIntent.setType("*/*");
                //add the email address
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.account_email)});
                //add the subject (FeedBack Name)
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " FeedBack");
                //start the chooser with the email type
                startActivity(createEmailChooser(emailIntent, "Send via email"));
                break;
            case R.id.rate_app_layout:
                // Rating opens this app's own store listing, using the same market-first,
                // web-fallback pattern as the promotion tiles.
                final String appPackageName = getPackageName(); // package name of the app
                try {
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException anfe) {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.more_apps_layout:
                try {
                    // The publisher name from the account_name string is used as a market search
                    // query, or as the developer id in the web fallback.
                    Uri uri = Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException anfe) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.backto_app_layout:
                Intent intent = new Intent(this, MainActivity_New.class);
                // There is no break here, so execution falls through to finish(): going back to
                // the app starts MainActivity_New and closes this screen.
                startActivity(intent);
            case R.id.back_btn:
            case R.id.exit_layout:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PreferenceManager.getDefaultSharedPreferences(this);

        setContentView(R.layout.exit_act);
        bindViews();

        // The ad network is chosen by a stored flag, false by default, so AdMob loads unless the
        // flag is set to true.
        boolean show_fb = AppPreferences.getInstance().getBoolean(getResources().getString(R.string.show_fb_ads_in_exit_act),
                false, getApplicationContext());
        //-----Admob & Facebook-----
        if (show_fb) {
            loadFacebookBanner();
        } else {
            loadAdmobBanner();
        }
        //-----end Admob & Facebook-----
        //-----Cross promotion-----
        animation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anim);

        ConnectivityManager cn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Promotion tiles are filled only with an active, connected network. Otherwise adsLayout
        // keeps its visibility from the layout.
        if (cn.getActiveNetworkInfo() != null &&
                cn.getActiveNetworkInfo().isConnected()) {
            Drawable drawable = PromoConfig.icon1;
            // Each slot is filled only when PromoConfig has its icon. Any one present slot makes
            // the whole promotion block visible, and a slot without an icon keeps its layout
            // defaults.
            if (drawable != null) {
                icon1.setImageDrawable(drawable);
                title1.setText(PromoConfig.title1);
                icon1.startAnimation(animation);
                adsLayout.setVisibility(View.VISIBLE);
            }
            drawable = PromoConfig.icon2;
            if (drawable != null) {
                icon2.setImageDrawable(drawable);
                title2.setText(PromoConfig.title2);
                icon2.startAnimation(animation);
                adsLayout.setVisibility(View.VISIBLE);
            }
            drawable = PromoConfig.icon3;
            if (drawable != null) {
                icon3.setImageDrawable(drawable);
                title3.setText(PromoConfig.title3);
                icon3.startAnimation(animation);
                adsLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    //-----end Cross promotion-----
}
