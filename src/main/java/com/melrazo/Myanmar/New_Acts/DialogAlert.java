/*
 * Shows a full-width confirmation popup with a delete button and a cancel button, attached to the
 * bottom of a given anchor view and styled to match the keyboard's current theme number. The
 * constructor inflates the themed layout and sets the popup height from the keyboard_height
 * dimension. watchKeyboardHeight can later resize the popup to the measured height of the
 * on-screen keyboard, and show() displays it. Delete sets a_2.c to true, dismisses the popup, then
 * calls SoftKeyboard_st.onDeleteConfirmed(); cancel sets a_2.c to false and only dismisses. The
 * context field is static, so every instance uses the context passed to the most recent
 * constructor.
 */
package com.melrazo.Myanmar.New_Acts;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrazo.Myanmar.SoftKeyboard_st;
import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

public class DialogAlert extends PopupWindow {
    public static Context context;
    /**
     * Last measured keyboard height in pixels. It stays 0 until watchKeyboardHeight sees a height
     * difference above 100.
     */
    private int keyboardHeight = 0;
    View anchorView;
    TextView deleteButton, cancelButton;

    public DialogAlert(View anchorView, Context context) {
        super(context);
        this.context = context;
        // createContentView reads the context field, so the assignment on the line above must come
        // first.
        this.setContentView(createContentView());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.anchorView = anchorView;
        // The starting height is the keyboard_height dimension converted to pixels and truncated
        // to int. watchKeyboardHeight may replace it later.
        this.setPopupSize(WindowManager.LayoutParams.MATCH_PARENT, (int) this.context.getResources().getDimension(R.dimen.keyboard_height));
    }

    private View createContentView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        // Each keyboard theme has its own alert layout
        switch (SoftKeyboard_st.themeNumber) {
            case 1: {
                view = mLayoutInflater.inflate(R.layout.alertlaout1, null, false);
                break;

            }
            case 2: {

                view = mLayoutInflater.inflate(R.layout.alertlaout2, null, false);
                break;
            }
            case 3: {

                view = mLayoutInflater.inflate(R.layout.alertlaout3, null, false);
                break;
            }
            case 4: {

                view = mLayoutInflater.inflate(R.layout.alertlaout4, null, false);
                break;
            }
            case 5: {
                view = mLayoutInflater.inflate(R.layout.alertlaout5, null, false);
                break;
            }
            case 6: {
                view = mLayoutInflater.inflate(R.layout.alertlaout6, null, false);
                break;
            }
            case 7: {
                view = mLayoutInflater.inflate(R.layout.alertlaout7, null, false);
                break;
            }
            case 8: {
                view = mLayoutInflater.inflate(R.layout.alertlaout8, null, false);
                break;
            }
            case 9: {
                view = mLayoutInflater.inflate(R.layout.alertlaout9, null, false);
                break;
            }
            case 10: {

                view = mLayoutInflater.inflate(R.layout.alertlaout10, null, false);
                break;
            }
            case 11: {

                view = mLayoutInflater.inflate(R.layout.alertlaout11, null, false);
                break;
            }
            case 12: {
                view = mLayoutInflater.inflate(R.layout.alertlaout12, null, false);
                break;
            }
            case 13: {

                view = mLayoutInflater.inflate(R.layout.alertlaout13, null, false);
                break;
            }
            case 14: {

                view = mLayoutInflater.inflate(R.layout.alertlaout14, null, false);
                break;
            }
            case 15: {
                view = mLayoutInflater.inflate(R.layout.alertlaout15, null, false);
                break;
            }
            // Any theme number outside 1 to 15, including 0, falls back to the default alert
            // layout.
            default:
                view = mLayoutInflater.inflate(R.layout.alertlaout, null, false);
                break;
        }
        // Every themed layout must contain both the cancle and delete ids. If one is missing,
        // findViewById returns null and the setOnClickListener calls below throw.
        cancelButton = view.findViewById(R.id.cancle);
        deleteButton = view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                github.ankushsachdeva.emojicon.a_2.c = true;
                // The popup is dismissed before the delete callback runs, so it closes even if
                // onDeleteConfirmed throws.
                dismiss();
                SoftKeyboard_st.onDeleteConfirmed();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                github.ankushsachdeva.emojicon.a_2.c = false;
                dismiss();
            }
        });
        return view;
    }

    private int getScreenHeight() {
        // From API 17 on, the height comes from the default display's metrics; on older versions
        // the anchor's root view height is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            return metrics.heightPixels;
        }
        return anchorView.getRootView().getHeight();
    }

    public void watchKeyboardHeight() {
        // Each call registers one more layout listener on the anchor's view tree. It fires on
        // every layout pass while the anchor stays attached.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        anchorView.getWindowVisibleDisplayFrame(rect);
                        // The screen height minus the visible window frame gives the space covered
                        // by system UI and the keyboard together.
                        int heightDifference = getScreenHeight() -
                                (rect.bottom - rect.top);

                        int resourceId = context.getResources()
                                .getIdentifier("status_bar_height",
                                        "dimen", "android");
                        // The status bar height is subtracted only when the platform dimension
                        // resource resolves to an id above 0. Otherwise the status bar stays in
                        // the difference.
                        if (resourceId > 0) {
                            heightDifference -= context.getResources()
                                    .getDimensionPixelSize(resourceId);
                        }
                        // The 100-pixel threshold separates a shown keyboard from system bars
                        // alone. For example, a screen of 2000, a visible frame of 1100 and a
                        // status bar of 60 give 840, and the popup becomes 840 high. With the
                        // keyboard hidden, a frame of 1940 gives 0, and the size is left as it
                        // was.
                        if (heightDifference > 100) {
                            keyboardHeight = heightDifference;
                            setPopupSize(WindowManager.LayoutParams.MATCH_PARENT, keyboardHeight);
                        }

                    }
                });
    }

    public void setPopupSize(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
    }

    public void show() {
        // The popup is placed at the bottom of the anchor's window with no offset. Its size is
        // whatever setPopupSize last set.
        this.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, 0);
    }
}
