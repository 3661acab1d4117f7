/*
 * Checks the app's screens in Robolectric. The language picker, main, help and exit activities are
 * built and clicked through their views, then judged by the intents they start, whether they
 * finish, what they store in the default shared preferences and what their banners do. The ad SDKs
 * here answer on the main looper, so the tests idle it before looking at the shimmer. The exit
 * screen's promo rows come from PromoConfig.
 */
package com.melrazo.Myanmar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrazo.Myanmar.New_Acts.Exit_Act;
import com.melrazo.Myanmar.New_Acts.Language_selecter;
import com.melrazo.Myanmar.New_Acts.MainActivity_New;
import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty in every
     * test and the writes below do not carry over to other tests.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Takes the next activity started from the given one and fails unless it targets the expected
     * class. It returns the intent so callers can check its flags or data.
     */
    private static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void languagePickerKeepsBurmeseAndGoesOnToTheMainScreen() {
        Language_selecter picker = Robolectric.buildActivity(Language_selecter.class).setup().get();
        // Choosing far_radio stores true under language_en and switches the resources to the my
        // locale, where done is shown in Burmese.
        picker.findViewById(R.id.far_radio).performClick();
        assertTrue(prefs.getBoolean(app.getString(R.string.language_en), false));
        assertEquals("my", picker.getResources().getConfiguration().locale.getLanguage());
        assertEquals("ပြီးပါပြီ", picker.getResources().getString(R.string.done));

        // A new picker reads the stored choice back, giving far_text the loading_forg colour and
        // eng_text white.
        Language_selecter reopened = Robolectric.buildActivity(Language_selecter.class).setup().get();
        assertEquals(app.getColor(R.color.loading_forg), ((TextView) reopened.findViewById(R.id.far_text)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.white), ((TextView) reopened.findViewById(R.id.eng_text)).getCurrentTextColor());
        reopened.findViewById(R.id.done).performClick();
        // Done starts the main screen with exactly FLAG_ACTIVITY_NO_ANIMATION set, and finishes
        // the picker.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next(reopened, MainActivity_New.class).getFlags());
        assertTrue(reopened.isFinishing());

        // Back on a fresh picker also goes on to the main screen rather than leaving the app.
        Language_selecter backedOut = Robolectric.buildActivity(Language_selecter.class).setup().get();
        backedOut.onBackPressed();
        next(backedOut, MainActivity_New.class);
        assertTrue(backedOut.isFinishing());
    }

    @Test
    public void mainScreenOpensHelpAndBackOpensExit() {
        MainActivity_New main = Robolectric.setupActivity(MainActivity_New.class);
        main.findViewById(R.id.help).performClick();
        next(main, Help_st.class);
        main.onBackPressed();
        next(main, Exit_Act.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpBackArrowFinishes() {
        Help_st help = Robolectric.setupActivity(Help_st.class);
        help.findViewById(R.id.back_btn).performClick();
        assertTrue(help.isFinishing());
    }

    /** Each screen's banner: AdMob unless its Facebook preference is set; the shimmer goes once it answers. */
    @Test
    public void bannersHideTheShimmerOnceTheAdAnswers() {
        // With no AdMob banner id stored, each screen's placeholder holds an AdMob AdView and
        // stays visible after the ad loads.
        assertAdMobBanner(Language_selecter.class, View.VISIBLE);
        assertAdMobBanner(Help_st.class, View.VISIBLE);
        assertAdMobBanner(Exit_Act.class, View.VISIBLE);
        // An empty stored id makes the AdMob AdView fail, and the exit screen then hides the
        // placeholder.
        prefs.edit().putString(app.getString(R.string.admob_banner_id_pref), "").commit();
        assertAdMobBanner(Exit_Act.class, View.GONE);

        // With the three Facebook flags set, each screen puts a Facebook AdView in its own
        // container and leaves the AdMob placeholder empty.
        prefs.edit().putBoolean(app.getString(R.string.show_fb_ads_in_lang_act), true)
                .putBoolean(app.getString(R.string.show_fb_ads_in_help_act), true)
                .putBoolean(app.getString(R.string.show_fb_ads_in_exit_act), true).commit();
        assertFacebookBanner(Language_selecter.class, R.id.fb_banner_lang);
        assertFacebookBanner(Help_st.class, R.id.fb_banner_help);
        assertFacebookBanner(Exit_Act.class, R.id.fb_banner_exit);
    }

    /**
     * Idling runs the ad answers posted by loadAd; whether the ad loaded or failed, the shimmer
     * must be gone afterwards.
     */
    private static Activity openAndIdle(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_layout).getVisibility());
        return activity;
    }

    private static void assertAdMobBanner(Class<? extends Activity> screen, int placeholderVisibility) {
        ViewGroup placeholder = openAndIdle(screen).findViewById(R.id.fl_adplaceholder);
        assertTrue(placeholder.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(placeholderVisibility, placeholder.getVisibility());
    }

    private static void assertFacebookBanner(Class<? extends Activity> screen, int container) {
        Activity activity = openAndIdle(screen);
        assertTrue(((ViewGroup) activity.findViewById(container)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void exitScreenRowsStartTheirIntents() {
        Exit_Act exit = Robolectric.setupActivity(Exit_Act.class);
        // Robolectric reports an active network by default, so the promo rows are shown.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.ads_layout).getVisibility());
        assertEquals(PromoConfig.title2, ((TextView) exit.findViewById(R.id.title2)).getText().toString());
        exit.findViewById(R.id.ad2_layout).performClick();
        assertEquals(Uri.parse("market://details?id=" + PromoConfig.appPackage2), shadowOf(exit).getNextStartedActivity().getData());
        exit.findViewById(R.id.rate_app_layout).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(exit).getNextStartedActivity().getData());
        exit.findViewById(R.id.more_apps_layout).performClick();
        assertEquals(Uri.parse("market://search?q=pub:" + app.getString(R.string.account_name)), shadowOf(exit).getNextStartedActivity().getData());

        // Feedback wraps an email intent in a chooser; the email is addressed to account_email
        // with the subject app_name plus " FeedBack".
        exit.findViewById(R.id.feedback_layout).performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{app.getString(R.string.account_email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.app_name) + " FeedBack", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // Back to app starts the main screen and finishes the exit screen.
        exit.findViewById(R.id.backto_app_layout).performClick();
        next(exit, MainActivity_New.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void feedbackOffersOnlyMailAppsWhenThereAreSome() {
        // Registering two apps for a mailto SENDTO makes them the targets on offer.
        Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        for (String mailApp : new String[]{"com.example.mail", "com.example.other"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = mailApp;
            info.activityInfo.name = mailApp + ".Compose";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(mailto, info);
        }
        Exit_Act exit = Robolectric.setupActivity(Exit_Act.class);
        exit.findViewById(R.id.feedback_layout).performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        // The first mail app becomes the chooser's main intent and the second becomes its first
        // initial intent.
        assertEquals("com.example.mail", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        assertEquals("com.example.other", ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getPackage());
    }

    @Test
    public void promoTilesStayHiddenWhileOffline() {
        // A null active network counts as offline, so the exit screen hides the promo rows.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Exit_Act exit = Robolectric.setupActivity(Exit_Act.class);
        assertEquals(View.GONE, exit.findViewById(R.id.ads_layout).getVisibility());
    }
}
