/*
 * Extends the platform KeyboardView so that Latin and some Cyrillic keys show a small secondary
 * character and type a substitute code on long press. onDraw lets the base class paint the keys,
 * then draws a hint on each key whose label matches a fixed table, coloured by the saved theme.
 * onLongPress sends that key's substitute code to the listener instead of the key's own code. The
 * hint table and the long-press table are kept separately by hand, so changing one character needs
 * a matching change in the other. Both methods go through getKeyboard, which expects the attached
 * keyboard to be a LatinKeyboard.
 */
package com.melrazo.Myanmar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

public class LatinKeyboardView_st extends KeyboardView {
    /**
     * Reloaded from the default shared preferences on every onDraw call, so a theme change shows
     * on the next redraw without recreating the view.
     */
    private SharedPreferences prefs;

    /**
     * The view does no setup of its own in either constructor; onDraw reads the theme and sizes it
     * needs each time it runs.
     */
    public LatinKeyboardView_st(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView_st(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Narrows the base keyboard to LatinKeyboard. If a keyboard of another class is attached, the
     * cast throws ClassCastException, and both onDraw and onLongPress rely on it through the key
     * list.
     */
    @Override
    public LatinKeyboard getKeyboard() {
        return (LatinKeyboard) super.getKeyboard();
    }



    // Draws the long-press alternate character as a small hint on each key.
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // The base class paints the keys first, so the hints are drawn on top of them.
        super.onDraw(canvas);
        // A new Paint is allocated on each draw; the lint warning about this is suppressed on the
        // method.
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.alternate_key_label_size));
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The theme index defaults to 2 when nothing is saved, which falls in the gray group
        // below.
        int theme = prefs.getInt(getResources().getString(R.string.theme_pref),2);
        // Themes 0 to 3, 6 to 9, 14 and 15 get gray hints. Every other value, including 4, 5, 10
        // to 13, negatives and anything above 15, gets light gray.
        if(theme==0 ||theme==1  ||theme==2||theme==3||theme==7||theme==8||theme==6||theme==9||theme==14||theme==15)
        {
            paint.setColor(Color.GRAY);
        }else{
            paint.setColor(Color.LTGRAY);
        }
        // figureSize is the baseline offset below the key's top edge. With centred text, each
        // hint's centre sits at key.x + width/2 − 15. For example, a key at x 100 with width 80
        // gets its hint centred at 125, which is 15 px left of the key's middle, with the baseline
        // 18dp below key.y.
        int figureSize = getResources().getDimensionPixelSize(R.dimen.dp18);
        for (Keyboard.Key key : getKeyboard().getKeys()) {

            // Keys without a label, such as icon keys, are skipped. This also keeps the equals
            // calls below from throwing NullPointerException.
            if(key.label == null) {
                continue;
            }
            // Latin table: each letter shows the digit or symbol that onLongPress types for it.
            // For example, q shows 1 and sends 49, and p shows 0 and sends 48.
            if (key.label.equals("q")) {
                canvas.drawText("1", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if (key.label.equals("e ")) {
                canvas.drawText("ē", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("w")){
                canvas.drawText("2", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("e")){
                canvas.drawText("3", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("r")){
                canvas.drawText("4", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("t")){
                canvas.drawText("5", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("y")){
                canvas.drawText("6", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("u")){
                canvas.drawText("7", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("i")){
                canvas.drawText("8", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("o")){
                canvas.drawText("9", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("p")){
                canvas.drawText("0", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("a")){
                // The @ hint is offset by 10 px instead of 15, so it sits 5 px further right than
                // the other hints.
                canvas.drawText("@", key.x + (key.width / 2) - 10,key.y + figureSize, paint);
            }else if(key.label.equals("s")){
                canvas.drawText("#", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("d")){
                canvas.drawText("&", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("f")){
                canvas.drawText("*", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("g")){
                canvas.drawText("-", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.equals("h")){
                canvas.drawText("+", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("j")){
                canvas.drawText("=", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("k")){
                canvas.drawText("(", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("l")){
                canvas.drawText(")", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("z")){
                canvas.drawText("_", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("x")){
                canvas.drawText("$", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("c")){
                canvas.drawText("\"", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("v")){
                canvas.drawText("'", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("b")){
                canvas.drawText(":", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("n")){
                canvas.drawText(";", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
            else if(key.label.equals("m")){
                canvas.drawText("/", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }



            // Cyrillic lowercase keys
            if(key.label.toString().equals("у")){
                canvas.drawText("у\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.toString().equals("е")){
                canvas.drawText("\u0451", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("г")){
                canvas.drawText("\u0491", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("ы")){
                canvas.drawText("ы\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("а")){
                canvas.drawText("а\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("о")){
                canvas.drawText("о\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("э")){
                canvas.drawText("\u0454", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("я")){
                canvas.drawText("я\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("и")){
                canvas.drawText("и\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("ь")){
                canvas.drawText("\u044A", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("ю")){
                canvas.drawText("ю\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }

            // Cyrillic uppercase keys
            else if(key.label.toString().equals("У")){
                canvas.drawText("У\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }else if(key.label.toString().equals("Е")){
                canvas.drawText("Ё", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("Г")){
                canvas.drawText("\u0490", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("Ы")){
                canvas.drawText("Ы\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("А")){
                canvas.drawText("А\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("О")){
                canvas.drawText("О\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("Э")){
                canvas.drawText("\u0404", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("Я")){
                canvas.drawText("Я\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("И")){
                canvas.drawText("И\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("Ь")){
                canvas.drawText("\u042A", key.x + (key.width / 2) - 15,key.y + figureSize, paint);}
            else if(key.label.toString().equals("Ю")){
                canvas.drawText("Ю\u0301", key.x + (key.width / 2) - 15,key.y + figureSize, paint);
            }
        }
    }

    // Sends the alternate key code on long press instead of the key's own code.
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Keys without a label go straight to the default handling, so every check below applies
        // only to labelled keys.
        if (key.label != null) {
            // Only codes[0] is compared, and the code checks run before the label checks, so a
            // listed first code wins over the key's label. Returning true marks the press as
            // consumed, so super.onLongPress is not called and its popup does not open.
            if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                getOnKeyboardActionListener().onKey(-100, null);
                return true;
            } else if (key.codes[0] == 1075) {
                getOnKeyboardActionListener().onKey(1169, null);
                return true;
            } else if (key.codes[0] == 1100) {
                getOnKeyboardActionListener().onKey(1098, null);
                return true;
            }
            else if (key.codes[0] == 1043) {
                getOnKeyboardActionListener().onKey(1168, null);
                return true;
            }
            else if (key.codes[0] == 1068) {
                getOnKeyboardActionListener().onKey(1066, null);
                return true;
            }
            else if (key.codes[0] == 3364) {
                getOnKeyboardActionListener().onKey(3386, null);
                return true;
            }
            else if (key.codes[0] == 3376) {
                getOnKeyboardActionListener().onKey(3424, null);
                return true;
            }
            else if (key.codes[0] == 3370) {
                getOnKeyboardActionListener().onKey(3389, null);
                return true;
            }
            else if (key.codes[0] == 3404) {
                getOnKeyboardActionListener().onKey(3415, null);
                return true;
            }
            else if (key.codes[0] == 3436) {
                getOnKeyboardActionListener().onKey(3455, null);
                return true;
            }
            else if (key.codes[0] == 3433) {
                getOnKeyboardActionListener().onKey(3406, null);
                return true;
            }
            else if (key.label.equals("q")) {
                getOnKeyboardActionListener().onKey(49, null);
                return true;
            }else if(key.label.equals("w")){
                getOnKeyboardActionListener().onKey(50, null);
                return true;
            }
            else if(key.label.equals("e")){
                getOnKeyboardActionListener().onKey(51, null);
                return true;
            }
            else if(key.label.equals("r")){
                getOnKeyboardActionListener().onKey(52, null);
                return true;
            }
            else if(key.label.equals("t")){
                getOnKeyboardActionListener().onKey(53, null);
                return true;
            }
            else if(key.label.equals("y")){
                getOnKeyboardActionListener().onKey(54, null);
                return true;
            }
            else if(key.label.equals("u")){
                getOnKeyboardActionListener().onKey(55, null);
                return true;
            }
            else if(key.label.equals("i")){
                getOnKeyboardActionListener().onKey(56, null);
                return true;
            }
            else if(key.label.equals("o")){
                getOnKeyboardActionListener().onKey(57, null);
                return true;
            }
            else if(key.label.equals("p")){
                getOnKeyboardActionListener().onKey(48, null);
                return true;
            }
            else if(key.label.equals("a")){
                getOnKeyboardActionListener().onKey(64, null);
                return true;
            }
            else if(key.label.equals("s")){
                getOnKeyboardActionListener().onKey(35, null);
                return true;
            }
            else if(key.label.equals("d")){
                getOnKeyboardActionListener().onKey(38, null);
                return true;
            }
            else if(key.label.equals("f")){
                getOnKeyboardActionListener().onKey(42, null);
                return true;
            }
            else if(key.label.equals("g")){
                getOnKeyboardActionListener().onKey(45, null);
                return true;
            }
            else if(key.label.equals("h")){
                getOnKeyboardActionListener().onKey(43, null);
                return true;
            }
            else if(key.label.equals("j")){
                getOnKeyboardActionListener().onKey(61, null);
                return true;
            }
            else if(key.label.equals("k")){
                getOnKeyboardActionListener().onKey(40, null);
                return true;
            }
            else if(key.label.equals("l")){
                getOnKeyboardActionListener().onKey(41, null);
                return true;
            }
            else if(key.label.equals("z")){
                // The bottom row continues the same mapping: z sends 95 ('_'), x sends 36 ('$'), c
                // sends 34 (a double quote), v sends 39 (an apostrophe), b sends 58, n sends 59
                // and m sends 47.
                getOnKeyboardActionListener().onKey(95, null);
                return true;
            }
            else if(key.label.equals("x")){
                getOnKeyboardActionListener().onKey(36, null);
                return true;
            }
            else if(key.label.equals("c")){
                getOnKeyboardActionListener().onKey(34, null);
                return true;
            }
            else if(key.label.equals("v")){
                getOnKeyboardActionListener().onKey(39, null);
                return true;
            }
            else if(key.label.equals("b")){
                getOnKeyboardActionListener().onKey(58, null);
                return true;
            }
            else if(key.label.equals("n")){
                getOnKeyboardActionListener().onKey(59, null);
                return true;
            }
            else if(key.label.equals("m")){
                getOnKeyboardActionListener().onKey(47, null);
                return true;
            }
        }
        // Any other labelled key, and any key with no label, gets KeyboardView's default
        // long-press behaviour and its return value.
        return super.onLongPress(key);

    }
}
