package com.ml.yunmonitord.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ml.yunmonitord.R;

/**
 * An icon above its label, used as a button in the live view function bar and similar menus.
 * getText returns the label string last set, so callers can compare it with getString(...).
 */
public class IconTextView extends LinearLayout {
    private ImageView iconView;
    private TextView textView;
    private String text = "";

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.font_base_color));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        addView(textView, textParams);
    }

    /**
     * @param iconId   mipmap or drawable of the icon
     * @param stringId string of the label
     */
    public void setIcon(int iconId, int stringId) {
        iconView.setImageResource(iconId);
        text = getResources().getString(stringId);
        textView.setText(text);
    }

    public CharSequence getText() {
        return text;
    }
}
