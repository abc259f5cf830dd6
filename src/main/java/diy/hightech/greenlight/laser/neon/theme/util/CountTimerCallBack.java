package diy.hightech.greenlight.laser.neon.theme.util;

/**
 * Receives CountTimer events on the thread that started the timer.
 */
public interface CountTimerCallBack {
    void timerDone();

    /**
     * millisUntilFinished is the remaining time in milliseconds.
     */
    void timerDoing(long millisUntilFinished);
}
