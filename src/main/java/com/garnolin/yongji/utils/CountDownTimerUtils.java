/*
 * A CountDownTimer that drives one TextView used as a send-code button, showing the seconds left
 * and restoring its text at the end.
 */
package com.garnolin.yongji.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Send-code button countdown: the button shows the seconds left and stays disabled until the end,
 * then shows its text again and is enabled.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private final String text;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String text) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling on every tick keeps the button off even if something else re-enables it during
        // the count.
        textView.setEnabled(false);
        // Integer division floors the value: with 59,400 ms left the button shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        // The text is restored before the button is enabled again, so it never shows a countdown
        // value while tappable.
        textView.setEnabled(true);
    }
}
