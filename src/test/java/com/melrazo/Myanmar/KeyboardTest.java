/*
 * Drives the real input method in Robolectric. open() stores the theme preference, binds
 * SoftKeyboard_st to an EditText's input connection and lays its keyboard view out under the
 * field. tap and onLongPress then act on keys found by label, and the field's text shows what was
 * committed. The delete-all test reaches the confirmation popup through a long press of the Hide
 * key, and the hint test reads what onDraw paints through the shadow canvas.
 */
package com.melrazo.Myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    private EditText field;
    private LatinKeyboardView_st keyboardView;

    /** Starts the input method on a text field, with the keyboard theme set, as the framework does. */
    private void open(int theme) {
        // The theme must be stored before onCreateInputView, because that is where SoftKeyboard_st
        // reads it.
        setTheme(theme);
        Activity typedInto = Robolectric.setupActivity(Activity.class);
        field = new EditText(typedInto);
        SoftKeyboard_st keyboard = Robolectric.buildService(SoftKeyboard_st.class).create().get();
        EditorInfo info = new EditorInfo();
        // Starting input first gives the service a current InputConnection; without one, onKey
        // returns early and nothing is typed.
        keyboard.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        keyboardView = (LatinKeyboardView_st) keyboard.onCreateInputView();
        LinearLayout screen = new LinearLayout(typedInto);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        screen.addView(keyboardView);
        typedInto.setContentView(screen);
        // Idling the main looper runs the pending layout, so the keyboard view has a size and its
        // keys have real coordinates for tap and hintColour.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setTheme(int theme) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(RuntimeEnvironment.getApplication().getString(R.string.theme_pref), theme).commit();
    }

    private Keyboard.Key key(String label) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (label.equals(key.label)) {
                return key;
            }
        }
        throw new AssertionError("no key " + label);
    }

    /**
     * Touches the key's centre, so a key at x 0 with width 100 is hit at x 50, with the up 50 ms
     * after the down.
     */
    private void tap(String label) {
        Keyboard.Key key = key(label);
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        keyboardView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboardView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappedKeysAndLongPressesTypeIntoTheField() {
        open(2);
        tap("q");
        tap("w");
        tap("del");
        tap("e");
        assertEquals("qe", field.getText().toString());
        // A long press of q types 1 and a long press of a types @, appended after qe.
        keyboardView.onLongPress(key("q"));
        keyboardView.onLongPress(key("a"));
        assertEquals("qe1@", field.getText().toString());
    }

    @Test
    public void longPressOnHideAsksInTheThemeLayoutBeforeDeletingAll() {
        open(4);
        tap("a");
        tap("b");
        PopupWindow popup = confirmDeleteAll();
        // Theme 4 gives the popup a 0xFF263238 background and the full width.
        assertEquals(0xFF263238, ((ColorDrawable) popup.getContentView().getBackground()).getColor());
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, popup.getWidth());
        popup.getContentView().findViewById(R.id.cancle).performClick();
        assertFalse(popup.isShowing());
        assertFalse(github.ankushsachdeva.emojicon.a_2.c);
        assertEquals("ab", field.getText().toString());

        // A new long press opens a fresh popup, which is confirmed with Delete this time and
        // empties the field.
        confirmDeleteAll().getContentView().findViewById(R.id.delete).performClick();
        assertTrue(github.ankushsachdeva.emojicon.a_2.c);
        assertEquals("", field.getText().toString());
    }

    private PopupWindow confirmDeleteAll() {
        keyboardView.onLongPress(key("Hide"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void hintsAreGreyOrLightGreyByTheme() {
        open(2);
        assertEquals(Color.GRAY, hintColour("1"));
        // Only the stored preference changes here, not the view, so the next onDraw must pick up
        // theme 4 by itself.
        setTheme(4);
        assertEquals(Color.LTGRAY, hintColour("1"));
    }

    private int hintColour(String hint) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(keyboardView.getWidth(), keyboardView.getHeight(), Bitmap.Config.ARGB_8888));
        keyboardView.onDraw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Returns the colour of the first drawn text that equals the hint.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            if (drawn.getDrawnTextEvent(i).text.equals(hint)) {
                return drawn.getDrawnTextEvent(i).paint.getColor();
            }
        }
        throw new AssertionError("no hint " + hint);
    }
}
