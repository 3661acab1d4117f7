/*
 * Only passes the context and layout resource on to Keyboard's constructor and adds no behaviour
 * of its own.
 */
package com.melrazo.Myanmar;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * The keyboard that LatinKeyboardView_st shows, built from an xml layout such as xml/qwerty.
 */
public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
