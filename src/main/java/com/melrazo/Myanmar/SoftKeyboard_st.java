/*
 * Runs as the input method service. onCreate records the instance in a static field, and
 * onCreateInputView reads the theme preference, inflates the keyboard view and gives it the qwerty
 * layout, this listener and a fresh DialogAlert. Key codes then arrive at onKey, which edits the
 * focused field through the current InputConnection. The Delete confirmation comes back through
 * the static onDeleteConfirmed, which acts on the last instance created, so onCreate must have run
 * first.
 */
package com.melrazo.Myanmar;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.melrazo.Myanmar.New_Acts.DialogAlert;
import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

/**
 * The input method: shows LatinKeyboardView_st and commits each key to the field being edited.
 * A long press of the hide key (-100) asks, in the theme's DialogAlert, whether to delete all
 * text.
 */
public class SoftKeyboard_st extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /**
     * Set from the theme preference, 2 when unset, only when an input view is built, so a later
     * change to the preference reaches it only on the next onCreateInputView.
     */
    public static int themeNumber;
    private static SoftKeyboard_st running;
    private DialogAlert dialogAlert;

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public View onCreateInputView() {
        themeNumber = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt(getString(R.string.theme_pref), 2);
        LatinKeyboardView_st inputView = (LatinKeyboardView_st) getLayoutInflater().inflate(R.layout.input, null);
        inputView.setKeyboard(new LatinKeyboard(this, R.xml.qwerty));
        inputView.setOnKeyboardActionListener(this);
        dialogAlert = new DialogAlert(inputView, this);
        dialogAlert.watchKeyboardHeight();
        return inputView;
    }

    /**
     * Clears all the text of the field being edited, once DialogAlert's Delete is tapped.
     */
    public static void onDeleteConfirmed() {
        InputConnection ic = running.getCurrentInputConnection();
        if (ic != null) {
            // Selecting everything and then committing an empty string replaces the selection,
            // which clears the whole field in one step.
            ic.performContextMenuAction(android.R.id.selectAll);
            ic.commitText("", 1);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Removes the one character before the cursor, so q, w, del, e leaves qe.
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_CANCEL:
                requestHideSelf(0);
                break;
            case -100:
                dialogAlert.show();
                break;
            case 10:
                // A new line, or the field's own action such as Search or Done.
                sendKeyChar('\n');
                break;
            default:
                // The key code is typed as one char, so code 113 commits q.
                ic.commitText(String.valueOf((char) primaryCode), 1);
                break;
        }
    }

    /**
     * The press, release, text and swipe callbacks do nothing, so only onKey changes the field.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
