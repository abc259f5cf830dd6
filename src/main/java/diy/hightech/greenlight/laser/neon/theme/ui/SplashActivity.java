/*
 * Shows a splash screen for three seconds while a Facebook and an AdMob interstitial load side by
 * side, then moves on to MainActivity. The activity starts a CountTimer with itself as the
 * callback, and the timer's finish calls timerDone. timerDone shows whichever ad is ready,
 * preferring Facebook, and only that ad's dismiss or close callback later reaches closeAd. With no
 * ad ready, timerDone opens the main screen at once, so in every case the splash ends by starting
 * MainActivity and finishing itself.
 */
package diy.hightech.greenlight.laser.neon.theme.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gyf.immersionbar.ImmersionBar;

import diy.hightech.greenlight.laser.neon.theme.R;
import diy.hightech.greenlight.laser.neon.theme.util.CountTimer;
import diy.hightech.greenlight.laser.neon.theme.util.CountTimerCallBack;
import diy.hightech.greenlight.laser.neon.theme.util.ThreadUtils;

public class SplashActivity extends AppCompatActivity implements CountTimerCallBack {

    private InterstitialAd mAdmobInterstitial;
    private com.facebook.ads.InterstitialAd mFbInterstitial;
    private CountTimer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // The completion listener is empty and nothing waits on it, so both interstitials start
        // loading straight away in the same onCreate.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The advertising ID lookup is a blocking call that the Play services API refuses on the
        // main thread, so it runs on a child thread; its result is only logged.
        ThreadUtils.runOnChildThread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info aaid = null;
                try {
                    aaid = AdvertisingIdClient.getAdvertisingIdInfo(SplashActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The lookup can fail, for example without Play services, and then aaid stays null
                // and nothing is logged.
                if (aaid != null) {
                    Log.e("AAID", aaid.getId());
                }
            }
        });

        // Both ads load during the countdown; whichever is ready when it ends is the one timerDone
        // can show.
        initFbInterstitial();
        initAdmobInterstitial();

        //默认3秒
        initCountTimer();
    }

    private void initFbInterstitial() {
        mFbInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        mFbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("fb", "fb displayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("fb", "fb dismissed");
                // Leaving the splash waits for the user to dismiss the ad, not for the timer.
                closeAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("fb", "fb加载失败" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("fb", "fb加载完成");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("fb", "fb被点击");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("fb", "fb impression logged");
            }
        });

        mFbInterstitial.loadAd();
    }

    /**
     * The listener is attached after loadAd is called, in the same main-thread step as the
     * request.
     */
    private void initAdmobInterstitial() {
        mAdmobInterstitial = new InterstitialAd(this);
        mAdmobInterstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        mAdmobInterstitial.loadAd(new AdRequest.Builder().build());

        mAdmobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("admob", "ad加载完成");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("admob", "ad加载失败");
            }

            @Override
            public void onAdOpened() {
                Log.e("admob", "ad被打开");
            }

            @Override
            public void onAdClicked() {
                Log.e("admob", "ad被点击");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("admob", "ad被离开");
            }

            @Override
            public void onAdClosed() {
                Log.e("admob", "ad被关闭");
                closeAd();
            }
        });
    }

    /**
     * Shared exit for both ad close callbacks: it posts the move to MainActivity 10 ms later on
     * the UI thread handler. Calling finish after startActivity removes the splash from the back
     * stack, so pressing back in MainActivity does not return here.
     */
    private void closeAd() {
        ThreadUtils.getUiThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goMain();
                finish();
            }
        }, 10);
    }

    private void initCountTimer() {
        // 3000 ms in total with a tick about every 1000 ms; onTick passes the remaining
        // milliseconds to timerDoing and onFinish calls timerDone.
        countTimer = new CountTimer(3000, 1000, SplashActivity.this);
        countTimer.start();
    }


    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Back is ignored, so the user cannot leave before the timer or the ad hands over to
     * MainActivity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void timerDone() {
        // Facebook wins when both are ready; an ad that is loaded but invalidated is skipped and
        // falls through to AdMob.
        if (mFbInterstitial != null && mFbInterstitial.isAdLoaded()
                && !mFbInterstitial.isAdInvalidated()) {
            Log.e("展示", "fb");
            mFbInterstitial.show();
        } else if (mAdmobInterstitial != null && mAdmobInterstitial.isLoaded()) {
            Log.e("展示", "admob");
            mAdmobInterstitial.show();
        } else {
            // No ad is ready, so the splash goes to the main screen right away, with the same 10
            // ms post as closeAd.
            ThreadUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goMain();
                    finish();
                }
            }, 10);
        }
    }

    @Override
    public void timerDoing(long time) {
        // Integer division truncates, so a tick with 2995 ms left logs 2 seconds.
        Log.e("倒计时", "还剩" + time / 1000 + "秒");
    }

    @Override
    protected void onDestroy() {
        // The Facebook interstitial is destroyed whether or not it was shown.
        if (mFbInterstitial != null) {
            mFbInterstitial.destroy();
        }
        if (countTimer != null) {
            // Stops the countdown, so timerDone never reaches a destroyed splash.
            countTimer.cancel();
        }
        super.onDestroy();
    }
}
