/*
 * A single-line search box. init sets up the clear icon, the search IME action and the listeners.
 * After that, focus changes and text changes toggle the right compound drawable, and a tap in its
 * column clears the text. The search key or Enter hides the keyboard and passes the view to the
 * registered OnSearchClickListener. The hasFocus field, written by onFocusChange, keeps text
 * changes from showing the icon while the box is unfocused.
 */
package com.eltavex.haoxiangjia.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 搜索输入框
 * The keyboard's search key (or Enter) hides the keyboard and calls the search listener. While the
 * box has focus and holds text, a clear icon shows on the right; tapping it empties the box.
 */
public class SearchEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    /**
     * Mirrors the view's focus, so text set from code while the box is unfocused leaves the icon
     * hidden.
     */
    private boolean hasFocus;
    private OnSearchClickListener mOnSearchClickListener;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws at the given bounds, so the icon needs them: a square 1.2
        // times the text size, e.g. 48 px for 40 px text.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText() != null && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Only the right slot changes; the left, top and bottom drawables are passed back as they are.
     */
    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 of getCompoundDrawables is the right drawable, so it is non-null only while the
        // clear icon shows.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap inside the clear icon's column empties the box.
            int iconLeft = getWidth() - getTotalPaddingRight();
            // getTotalPaddingRight includes the icon width, its drawable padding and the right
            // padding. The range therefore runs from the icon's left edge to the padding. The
            // event is still passed to super afterwards.
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onEditorAction(int actionCode) {
        // The search action is handled here and returns early, so the default editor action does
        // not run for it.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return;
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            search();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the listener runs.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        // With no listener set, the key only hides the keyboard.
        if (mOnSearchClickListener != null) {
            mOnSearchClickListener.onSearchClick(this);
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.mOnSearchClickListener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }
}
