/*
 * A reusable title bar that inflates a layout holding a left icon, a right icon, centre text,
 * right-side text and an edit field, binds them with ButterKnife, and sends taps to a titleClick
 * callback. Every constructor runs init, so the children exist once construction returns. Callers
 * set the bar up through the initTitleView overloads. Every overload except the one taking
 * right-side text passes down to one of two full overloads, which differ only in taking a drawable
 * id or a URL for the left image; these load the images with Glide, set visibilities, attach any
 * watcher stored earlier and store the callback.
 */
package com.ml.yunmonitord.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.Utils;

public class TitleView extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.title_left_im)
    ImageView titleLeftIm;
    @BindView(R.id.title_right_im)
    ImageView titleRightIm;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.title_et_ly)
    ConstraintLayout titleEtLy;
    @BindView(R.id.title_ly)
    ConstraintLayout titleLy;
    /**
     * Receives the tap events; it is stored by initTitleView, and onClick ignores every tap while
     * it is still null.
     */
    titleClick click;
    /**
     * The constructor's context, used for Glide loads, resource lookups and, in onClick, a cast to
     * Activity for the keyboard check.
     */
    Context context;
    /**
     * Only stored here; the two full initTitleView overloads attach it to titleEt, so
     * setEditTextWatcher must be called before initTitleView for the watcher to take effect.
     */
    TextWatcher mTextWatcher;

    public EditText getTitleEditText() {
        return titleEt;
    }



    public void setTitleViewGravity(int gravity){
        titleTv.setGravity(gravity);
    }

    /**
     * Writes pixel sizes into the icon's existing layout params, which inflation provides, then
     * sets them back so the view requests a new layout.
     */
    public  void resetRightImSize(int w,int h){
         ViewGroup.LayoutParams layoutParams=titleRightIm.getLayoutParams();
         layoutParams.width=w;
         layoutParams.height=h;
         titleRightIm.setLayoutParams(layoutParams);

    }





    /**
     * resId is a colour resource, not a drawable; when the application id string equals one fixed
     * package id, the call does nothing and the layout's own background stays.
     */
    public void setLayoutBg(int resId){
        if (!MyApplication.getInstance().getString(R.string.application_id).equals("com.enzhi.startupspro")){
            titleLy.setBackgroundColor(context.getResources().getColor(resId));
        }
    }
    /**
     * color is a colour resource id, resolved through the stored context.
     */
    public void setHint(String hint,int color){
        titleEt.setHint(hint);
        titleEt.setHintTextColor(context.getResources().getColor(color));
    }

    public void setEditTextWatcher(TextWatcher textWatcher){
        mTextWatcher=textWatcher;
    }

    public TitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }




    /**
     * Only turns off focusability; the next tap on the field turns it back on in onClick.
     */
    public void cancleFocusEditText(){
        if (titleEt!=null){
            titleEt.setFocusable(false);
        }
    }

    /**
     * Inflating into this must come before bind, because binding looks up the ids among the
     * inflated children; all five tappable views share this class's onClick.
     */
    void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.title_view_layout, this);
        ButterKnife.bind(this);
        titleRightIm.setOnClickListener(this);
        titleLeftIm.setOnClickListener(this);
        titleTv.setOnClickListener(this);
        titleRightTv.setOnClickListener(this);
        titleEt.setOnClickListener(this);
    }


    /**
     * Clears only the left icon's foreground and keeps the right icon's.
     */
    public void cancleForeground(boolean isleft) {
        cancleForeground(isleft, false);
    }

    public void cancleForeground(boolean isleft, boolean isright) {
        // ImageView.setForeground is only available from API 23, so on older devices both icons
        // keep their foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isleft) {
                titleLeftIm.setForeground(null);
            }
            if (isright) {
                titleRightIm.setForeground(null);
            }
        }
    }

    /**
     * Changes only the text and leaves visibility alone, unlike initTitleView.
     */
    public void olnyModificationTitleName(String name) {
        titleTv.setText(name);
    }

    /**
     * Shortest setup: left icon and title shown, no circle crop, and further down the right icon
     * becomes INVISIBLE with id 0 and the edit field is GONE.
     */
    public void initTitleView(int leftid, String titletxt,  titleClick click) {
        initTitleView(leftid, titletxt, View.VISIBLE, View.VISIBLE, false, click);
    }


    /**
     * color is a colour resource id; when the application id matches the fixed package id, the
     * text is forced to white instead.
     */
    public void setTitleColor(int color){
        if (titleTv!=null){
            if (!MyApplication.getInstance().getString(R.string.application_id).equals("com.enzhi.startupspro")){
                titleTv.setTextColor(context.getResources().getColor(color));
            }else {
                titleTv.setTextColor(context.getResources().getColor(R.color.white));
            }

        }
    }



    /**
     * Passes right id 0 with INVISIBLE, so the full overload never loads a right image.
     */
    public void initTitleView(int leftid, String titletxt, int leftVisibility, int titleVisibility, boolean isCircle, titleClick click) {
        initTitleView(leftid, 0, titletxt, leftVisibility, View.INVISIBLE, titleVisibility, isCircle, click);
    }


    /**
     * Shows left icon, right icon and title together; the edit field ends up GONE.
     */
    public void initTitleView(int leftid, String titletxt, int titleRightId, boolean isCircle, titleClick click) {
        initTitleView(leftid, titleRightId, titletxt, View.VISIBLE, View.VISIBLE, View.VISIBLE, isCircle, click);
    }

    public void initTitleView(String leftUrl, String titletxt, int leftVisibility, int titleVisibility, boolean isCircle, titleClick click) {
        initTitleView(leftUrl, 0, titletxt, leftVisibility, View.INVISIBLE, titleVisibility, isCircle, click);
    }


    public void initTitleView(String leftUrl, String titletxt, int titleRightId, boolean isCircle, titleClick click) {
        initTitleView(leftUrl, titleRightId, titletxt, View.VISIBLE, View.VISIBLE, View.VISIBLE, isCircle, click);
    }

    public void initTitleView(int leftid, int titleRightId, String titletxt, int leftVisibility, int rightVisibility, int titleVisibility,boolean isCircle, titleClick click) {
        initTitleView(leftid, titleRightId, titletxt, leftVisibility, rightVisibility, titleVisibility,View.GONE,isCircle, click);
    }

    public void initTitleView(String leftUrl, int titleRightId, String titletxt, int leftVisibility, int rightVisibility, int titleVisibility, boolean isCircle, titleClick click) {
        initTitleView(leftUrl, titleRightId, titletxt, leftVisibility, rightVisibility, titleVisibility, View.GONE, isCircle, click);
    }


    /**
     * Stands alone rather than delegating: it shows right-side text instead of the right icon,
     * keeps the icon INVISIBLE so its space remains, and never attaches the stored watcher.
     */
    public void initTitleView(int leftid, String titletxt, String rightSuiji, titleClick click) {
        titleLeftIm.setVisibility(View.VISIBLE);
        Glide.with(context).load(leftid).into(titleLeftIm);
        titleRightIm.setVisibility(View.INVISIBLE);
        titleTv.setText(titletxt);
        titleTv.setVisibility(View.VISIBLE);
        titleEtLy.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText(rightSuiji);
        titleEt.setVisibility(View.GONE);
        this.click = click;
    }

    public void initTitleView(int leftid, int titleRightId, String titletxt, int leftVisibility, int rightVisibility, int titleVisibility,int titleViewVisibility, boolean isCircle, titleClick click) {
        // The right-side text is only shown by the four-argument overload, so this resets it.
        titleRightTv.setVisibility(View.GONE);
        if (leftVisibility == View.VISIBLE) {
            if (isCircle) {
                // CircleCrop makes the loaded image round, for example an avatar.
                Glide.with(context).load(leftid).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(titleLeftIm);
            } else {
                Glide.with(context).load(leftid).into(titleLeftIm);
            }
            titleLeftIm.setVisibility(leftVisibility);
        } else {
            titleLeftIm.setVisibility(leftVisibility);
        }

        // A hidden right icon is never loaded, so a zero id with a non-visible state does no
        // loading.
        if (rightVisibility == View.VISIBLE) {
            Glide.with(context).load(titleRightId).into(titleRightIm);
            titleRightIm.setVisibility(rightVisibility);
        } else {
            titleRightIm.setVisibility(rightVisibility);
        }
        if (titleVisibility == View.VISIBLE) {
            titleTv.setText(titletxt);
            titleTv.setVisibility(titleVisibility);
            // Overwritten on the next branch-free line; the edit layout's final visibility always
            // comes from titleViewVisibility.
            titleEtLy.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(titleVisibility);
        }
        titleEtLy.setVisibility(titleViewVisibility);
        // Attaches the watcher given to setEditTextWatcher, if any, to the edit field.
        if (mTextWatcher!=null){
            titleEt.addTextChangedListener(mTextWatcher);
        }

        this.click = click;
    }

    /**
     * Same steps as the drawable-id version, except the left image is loaded from a URL string and
     * the right-side text view is left as it was.
     */
    public void initTitleView(String leftUrl,int titleRightId, String titletxt, int leftVisibility, int rightVisibility, int titleVisibility,int titleViewVisibility, boolean isCircle, titleClick click) {
        if (leftVisibility == View.VISIBLE) {
            if (isCircle) {
                Glide.with(context).load(leftUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(titleLeftIm);
            } else {
                Glide.with(context).load(leftUrl).into(titleLeftIm);
            }
            titleLeftIm.setVisibility(leftVisibility);
        } else {
            titleLeftIm.setVisibility(leftVisibility);
        }
        if (rightVisibility == View.VISIBLE) {
            Glide.with(context).load(titleRightId).into(titleRightIm);
            titleRightIm.setVisibility(rightVisibility);
        } else {
            titleRightIm.setVisibility(rightVisibility);
        }
        if (titleVisibility == View.VISIBLE) {
            titleTv.setText(titletxt);
            titleTv.setVisibility(titleVisibility);
            titleEtLy.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(titleVisibility);
        }
        titleEtLy.setVisibility(titleViewVisibility);

        if (mTextWatcher!=null){
            titleEt.addTextChangedListener(mTextWatcher);
        }
        this.click = click;


    }


    /**
     * Callback for taps; the right icon and the right-side text both report rigthClick.
     */
    public interface titleClick {
        void leftClick();
        void rigthClick();
        void centerTvClick();
    }

    @Override
    public void onClick(View view) {
        // Taps arriving before any initTitleView call are dropped.
        if (click == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_left_im:
                click.leftClick();
                break;
            case R.id.title_right_tv:
            case R.id.title_right_im:
                click.rigthClick();
                break;
            case R.id.title_tv:
                click.centerTvClick();
                break;
            case R.id.title_et:
                // A tap while unfocused makes the field focusable again (undoing
                // cancleFocusEditText), takes focus and opens the keyboard if it is closed; taps
                // while it already has focus do nothing here.
                if (!titleEt.hasFocus()) {
                    titleEt.setFocusable(true);
                    titleEt.setFocusableInTouchMode(true);
                    titleEt.requestFocus();
                    // The cast fails when the context is not an Activity, and then only the
                    // keyboard step is skipped.
                    try {
                        if (!Utils.isShowKeyboard(((Activity) context)))
                            Utils.ShowKeyboard();
                    }catch (ClassCastException e){
                        // context is not an Activity
                    }

                }
                break;
            default:
                break;
        }
    }
}
