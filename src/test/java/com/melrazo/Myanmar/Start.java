/*
 * Builds two screens: the launcher activity, from the package manager's launch intent, and a plain
 * activity holding an EditText above the SoftKeyboard_st input view. For each one, show() idles
 * the main looper, renders the decor view into a PNG under target/ and walks the view tree to
 * print its text. The input method is bound to the field before its view is created, as in
 * KeyboardTest's open().
 */
package com.melrazo.Myanmar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's host here (README: start): opens the launcher activity the manifest names, and the
 * input method it registers typing into a bare activity's text field; draws each to target/ and
 * prints its visible texts. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so this needs no change if the
        // launcher changes. It must be an Activity, or asSubclass throws ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        show("launcher", Robolectric.buildActivity(launcher, launch).setup().get());

        Activity typedInto = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(typedInto);
        SoftKeyboard_st keyboard = Robolectric.buildService(SoftKeyboard_st.class).create().get();
        EditorInfo info = new EditorInfo();
        keyboard.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        LinearLayout screen = new LinearLayout(typedInto);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        screen.addView(keyboard.onCreateInputView());
        typedInto.setContentView(screen);
        show("keyboard", typedInto);
    }

    private static void show(String name, Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which depends on the idle above; a zero
        // width or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist,
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "), drawn to target/" + name + ".png");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Walks depth first and prints every shown TextView that has text, EditText and buttons
        // included; empty or hidden ones, and everything under a hidden group, are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
