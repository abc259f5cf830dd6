package diy.hightech.greenlight.laser.neon.theme.util;

import android.os.CountDownTimer;

/**
 * CountDownTimer that forwards each tick and the finish to one callback. The callback must be
 * non-null, or the first tick throws.
 */
public class CountTimer extends CountDownTimer {

    private CountTimerCallBack myCountTimerCallBack;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountTimer(long millisInFuture, long countDownInterval, CountTimerCallBack myCountTimerCallBack) {
        super(millisInFuture, countDownInterval);
        this.myCountTimerCallBack = myCountTimerCallBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        myCountTimerCallBack.timerDoing(millisUntilFinished);

    }

    @Override
    public void onFinish() {
        myCountTimerCallBack.timerDone();
    }
}
