/*
 * Shows progress in an AlertDialog built from a custom layout with a title, a progress bar, a
 * percentage label and a button. Views exist only after onCreate, so setMessage and setMax keep
 * their values in fields until then, and onCreate applies them. Each bar change posts to a Handler
 * that recomputes the percentage text from the bar itself. setProgress changes the bar only
 * between onStart and onStop; otherwise it just remembers the value.
 */
package com.ml.yunmonitord.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ml.yunmonitord.R;

import java.text.NumberFormat;

public class MyProgressDialog extends AlertDialog {
    private final String TAG  ="MyProgressDialog";

    private String mVersionNow;
    private String mVersionNew;

    private CharSequence mMessage;
    private TextView progressDialog_title,progressDialog_sure;
    private ProgressBar progressDialog_progress;
    private TextView mProgressPercent;
    private Handler mViewUpdateHandler;
    private int mProgressVal;
    private NumberFormat mProgressPercentFormat;
    private int mMax;
    private boolean mHasStarted;

    public MyProgressDialog(Context context) {
        super(context);
        initFormats();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg_firmware_upgrade_loading);
        progressDialog_title = (TextView) findViewById(R.id.progressDialog_title);
        progressDialog_progress = (ProgressBar) findViewById(R.id.progressDialog_progress);
        mProgressPercent = (TextView) findViewById(R.id.progressDialog_progress_value);
        progressDialog_sure = (TextView) findViewById(R.id.progressDialog_sure);
        // Created here, so onProgressChanged may only be called after onCreate; the message
        // content is ignored and the label is rebuilt from the bar's current progress and max.
        mViewUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Update the percent
                int progress = progressDialog_progress.getProgress();
                int max = progressDialog_progress.getMax();
                if (null != mProgressPercentFormat) {
                    // For example, progress 50 of max 200 gives 0.25, which the percent format
                    // shows with no decimals, as 25% in the default locale's style.
                    double percent = (double) progress / (double) max;
                    String format = mProgressPercentFormat.format(percent);
                    SpannableString tmp = new SpannableString(format);
                    tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProgressPercent.setText(tmp);
                } else {
                    mProgressPercent.setText("");
                }
            }
        };
        // Posts the first update so the label reflects the bar's initial values.
        this.onProgressChanged();
        if (mMessage != null) {
            setMessage(mMessage);
        }
        // A stored max of zero or less is not applied, so the layout's own max stays.
        if (mMax > 0) {
            setMax(mMax);
        }
        if (mProgressVal > 0) {
            setProgress(mProgressVal);
        }
    }

    private void initFormats() {
        // Percent formatting multiplies the ratio by 100, and zero fraction digits rounds it to a
        // whole percent.
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    private void onProgressChanged() {
        mViewUpdateHandler.sendEmptyMessage(0);
    }

    /**
     * Reads the bar once it exists, otherwise the value kept for onCreate.
     */
    public int getMax() {
        if (progressDialog_progress != null) {
            return progressDialog_progress.getMax();
        }
        return mMax;
    }

    public void setMax(int max) {
        if (progressDialog_progress != null) {
            progressDialog_progress.setMax(max);
            this.onProgressChanged();
        } else {
            mMax = max;
        }
    }
    public void setIndeterminate(boolean indeterminate) {

        if (progressDialog_progress != null) {
            progressDialog_progress.setIndeterminate(indeterminate);
        }
    }
    /**
     * Outside the started state the value is only stored in mProgressVal and the bar is left
     * unchanged.
     */
    public void setProgress(int value) {
        if (mHasStarted) {
            progressDialog_progress.setProgress(value);
            this.onProgressChanged();
        } else {
            mProgressVal = value;
        }
    }
    @Override
    public void setMessage(CharSequence message) {
        if (progressDialog_title != null) {
            progressDialog_title.setText(message);
        } else {
            mMessage = message;
        }
    }
    /**
     * progressDialog_sure is assigned in onCreate, so this must be called after the dialog has
     * been created.
     */
    public void setOnClick(View.OnClickListener clickListener)
    {
        progressDialog_sure.setOnClickListener(clickListener);
    }

    /**
     * Paired with onStop to decide whether setProgress writes to the bar directly.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    protected void onStop() {

        super.onStop();
        mHasStarted = false;
    }

    public void setProgressStyle(int style) {

    }
}
