/*
 * Runs a countdown on a button, disabling it and showing the seconds left, then re-enables it with
 * its original text. setView must be called before start, because it records the text that
 * onFinish restores.
 */
package com.ixvomex.lzshuser.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class MyCountDownTimer extends CountDownTimer {
    private Button view;
    private CharSequence text;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setView(Button view) {
        this.view = view;
        text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Rounds up to whole seconds: 4001ms shows 5s and 1ms shows 1s.
        view.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }
}
