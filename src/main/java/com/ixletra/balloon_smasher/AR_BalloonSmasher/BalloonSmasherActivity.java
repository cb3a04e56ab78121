/*
 * Runs a balloon-popping game drawn over a live CameraView preview: waves of balloon ImageViews
 * rise up the screen, each tap on a balloon adds one to the score, and a tap on a butterfly ends
 * the game. onCreate posts a self-rescheduling Runnable on a main-thread Handler, and each run
 * calls startGame, which builds one wave and raises maxDelay, the wait before the next run.
 * startGame and the tap listeners share the score, the isGameOver flag and the counters that move
 * the game from fixed opening waves to random ones and then add butterflies. game_reply resets
 * that shared state and restarts the loop. The camera starts in onResume and stops in onPause,
 * with a runtime permission request when access is not yet granted, and an interstitial ad is
 * loaded at start and on each replay.
 */
package com.ixletra.balloon_smasher.AR_BalloonSmasher;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixletra.balloon_smasher.AnalyticsClass;
import com.ixletra.balloon_smasher.BalloonSmasherMainActivity;
import com.ixletra.balloon_smasher.R;
import com.ixletra.balloon_smasher.SharedPreferenceManager;

import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * The activity is its own listener for camera permission results, aspect-ratio picks and the
 * end-of-game callbacks game_finish and game_reply.
 */
public class BalloonSmasherActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, AspectRatioFragment.Listener,game_over_interface {
    private static final String TAG = "BalloonSmasherActivity";
    /**
     * The same request code goes out from the direct request in onResume and through
     * ConfirmationDialogFragment, so one case in onRequestPermissionsResult handles both.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * One tag is shared by the permission rationale dialog and every game-over dialog.
     */
    private static final String FRAGMENT_DIALOG = "dialog";

    /**
     * Created only by getBackgroundHandler. onDestroy quits its looper and sets it back to null,
     * so null means no background thread is running.
     */
    private Handler mBackgroundHandler;

    private RelativeLayout mainLayout;

    /**
     * These hold only the latest path animators. Each call to moveit or moveButterfly overwrites
     * them, and the earlier animations keep running through their own listeners.
     */
    private ObjectAnimator objectAnimator,objectAnimator1,objectAnimator2;

    /**
     * Main-thread Handler that carries the wave loop. game_reply swaps in a new one.
     */
    private Handler handler;
    /**
     * Frame animations of the butterfly backgrounds from the most recent butterfly wave only.
     */
    private AnimationDrawable frameAnimation1,frameAnimation2,frameAnimation3;

    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private final static String INTERSTITIAL_AD="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * A value of 0 means a balloon rises through ViewHeightAnimation and 1 means it follows a Path
     * through ObjectAnimator. The tap listeners read these values to decide whether clearAnimation
     * applies.
     */
    private int whichAnimation1,whichAnimation2,whichAnimation3;

    private CameraView mCameraView;


    /**
     * These are extra pixels below the bottom edge for the two side balloons, so they start lower
     * than the center one. With height 1920 and a balloon height of 150, a side balloon starts at
     * y 1970, 2170 or 2370.
     */
    int[] heightVariation = {200, 400, 600};
    /**
     * The three duration tables are indexed by the same random1 or random2 that picked a side
     * balloon's height. The score decides which table is used, and maxDelay is always computed
     * from this base table.
     */
    int[] durationVariation = {3200, 3500, 3800};
    int[] durationVariation1 = {3000, 3200, 3500};
    int[] durationVariation2={2500, 3000, 3200};

    /**
     * These are score thresholds for faster side balloons. Scores of 15 and up use the second
     * table and scores of 20 and up use the third. The code checks the higher threshold first, so
     * a score of 20 never falls into the middle tier.
     */
    int change_in_speed1=15;
    int change_in_speed2=20;

    private int[] AllBalloons={R.drawable.balloon_blue100,R.drawable.balloon_orange100,R.drawable.balloon_green100};

    /**
     * Raised by one on every balloon tap, shown on mScorebtn and compared against the stored high
     * score when a butterfly is tapped.
     */
    private int finalScore=0;

    /**
     * Set only by a butterfly tap and cleared by game_reply. The wave runnable checks it before
     * each wave and stops rescheduling once it is true.
     */
    private  boolean isGameOver=false;

    /**
     * One-way switches that startGame flips at the end of a wave once their counters reach a
     * limit. Only game_reply turns them back off.
     */
    private boolean startButterfly=false;
    private boolean startRandomBalloons=false;

    /**
     * The butterfly counter starts at 0 and the balloon counter at 1. startGame reads the balloon
     * counter to pick how many fixed balloons to show.
     */
    private int startButterflyCounter=0;
    private int startRandonBalloonsCounter=1;

    /**
     * Wait in milliseconds before the next wave. It starts at 0 and only grows inside startGame,
     * and game_reply resets it.
     */
    int maxDelay=0;

    /**
     * Latest wave runnable, kept so game_reply can remove a pending run before it starts a new
     * loop.
     */
    Runnable runnable;

    Button mScorebtn;
    private int mCurrentFlash;

    Timer mTimer;

    private boolean isRunning;

    /**
     * The camera open and close events are only logged. Nothing in the game depends on them.
     */
    private CameraView.Callback mCallback
            = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG, "onCameraClosed");
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Get tracker.
        Tracker t = ((AnalyticsClass) getApplication()).getTracker(
                AnalyticsClass.TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName("Balloon Smasher AR camera");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());



        // The callback is attached only when the layout has a camera view.
        mCameraView = (CameraView) findViewById(R.id.camera);
        if (mCameraView != null) {
            mCameraView.addCallback(mCallback);

        }


        mainLayout=(RelativeLayout)findViewById(R.id.main_layout);
        mScorebtn=(Button)findViewById(R.id.score);


        // Created on the UI thread in onCreate, so every wave and every view change it posts runs
        // on the main thread.
        handler= new Handler();

        // The ad request goes out before the first wave.
        loadInterstitial();

       // The first wave runs at once because maxDelay is still 0 here. Each run reschedules itself
       // with the maxDelay that startGame has just raised, and the loop stops when a butterfly
       // tap sets isGameOver or when onDestroy removes the pending run.
       handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                System.out.println("camearaview1 : "+mCameraView.getVisibility());

                // A run that finds the game over returns without posting again, which ends the
                // loop until game_reply starts a new one.
                if (isGameOver == false) {

                    // Each run stores itself so game_reply can cancel whichever run is pending.
                    runnable = this;

                    startGame();

                    handler.postDelayed(this, maxDelay);

                }

            }
        }, maxDelay);

    }



    /**
     * Builds one wave. It reads the screen and sprite sizes, works out start positions, optionally
     * adds butterflies, adds balloons with tap listeners that score, raises maxDelay, and finally
     * advances the counters. The counters are read at the start and updated only at the end, so a
     * change made in one wave takes effect in the next.
     */
    public  void startGame(){
        System.out.println("call function");


        isRunning = true;

        // Positions are in raw display pixels from the default display, not the size of
        // mainLayout.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);


        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        // The size of the blue balloon is used for all three colors. The layout math assumes they
        // match.
        Drawable d = getResources().getDrawable(R.drawable.balloon_blue100);
        int h = d.getIntrinsicHeight();
        int w = d.getIntrinsicWidth();

        // Only the butterfly width and height are needed, and they come from the first frame
        // drawable.
        Drawable dBF=getResources().getDrawable(R.drawable.b1_01);
        int h_bf=dBF.getIntrinsicHeight();
        int w_bf=dBF.getIntrinsicWidth();

        // The center balloon starts with its top edge on the bottom of the screen, horizontally
        // centered. With width 1080 and w 100, b1X is 490.
        int b1X = width / 2 - w / 2;
        int b1Y = height;


        System.out.println("display : " + height + " " + width + " image : " + h + " " + w + " ballon1 : " + b1X + " " + b1Y);

        int random1 = randInt(0, heightVariation.length - 1);
        System.out.println("random 1 : " + random1);
        // Side balloons sit one balloon width left and right of center, at 390 and 590 in the same
        // example, and start lower by a random heightVariation entry.
        int b2X = b1X - w;
        int b2Y = height - h + heightVariation[random1];

        int random2 = randInt(0, heightVariation.length - 1);
        System.out.println("random 2 : " + random2);
        int b3X = b1X + w;
        int b3Y = height - h + heightVariation[random2];

        // Butterfly 1 starts flush with the right edge, and every butterfly starts at the bottom
        // edge.
        int BFX1 = width - w_bf,BFX2=width-w_bf*2,BFX3=width-w_bf*3;
        int BFY1 = height,BFY2 = height,BFY3 = height;



        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        System.out.println("api version : "+currentapiVersion);


        // Path based animations (ObjectAnimator with a Path) are only used from Lollipop on
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
            // On Lollipop and later, exactly one of the center balloon or the side pair follows a
            // Path, chosen at random, and the other rises straight.
            whichAnimation1 = randInt(0, 1);
            if(whichAnimation1==0){
                whichAnimation2=1;
            }
            else if(whichAnimation1==1){
                whichAnimation2=0;
            }

        } else{

            // Both flags are 0 below Lollipop, so only ViewHeightAnimation is used and moveit is
            // never reached.
            whichAnimation1 = 0;
            whichAnimation2=0;

        }

        // The flag flips at the end of wave 11, since waves 1 to 10 only count up to 10.
        // Butterflies therefore first appear in wave 12.
        if(startButterfly==true) {
            // The wave has two or three butterflies, and randInt includes both bounds.
            int number_of_butterflies = randInt(2, 3);

            // One drawable choice applies to every butterfly in this wave.
            int whichButterfly = randInt(0, 1);

            final ImageView butterfly1 = new ImageView(this);

            RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            butterfly1.setLayoutParams(p1);

           if(whichButterfly==0) {
               butterfly1.setBackgroundResource(R.drawable.butterfly1_anim);
           }else{
               butterfly1.setBackgroundResource(R.drawable.butterfly2_anim);

           }

            mainLayout.addView(butterfly1);

            butterfly1.setX(BFX1);
            butterfly1.setY(BFY1);

            // The cast depends on butterfly1_anim and butterfly2_anim being frame-animation
            // drawables. setOneShot(false) makes the wings loop for as long as the view lives.
            frameAnimation1 = (AnimationDrawable) butterfly1.getBackground();
            frameAnimation1.setOneShot(false);

            frameAnimation1.start();


            final ImageView butterfly2 = new ImageView(this);

            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            butterfly2.setLayoutParams(p2);

            if(whichButterfly==0) {
                butterfly2.setBackgroundResource(R.drawable.butterfly1_anim);
            }else{
                butterfly2.setBackgroundResource(R.drawable.butterfly2_anim);

            }

            mainLayout.addView(butterfly2);

            butterfly2.setX(0);
            butterfly2.setY(BFY2);

            frameAnimation2 = (AnimationDrawable) butterfly2.getBackground();
            frameAnimation2.setOneShot(false);

            frameAnimation2.start();


            // With three butterflies, butterfly 3 takes the center and 1 and 2 move one butterfly
            // width to its right and left. With width 1080 and w_bf 100 they sit at 590, 490 and
            // 390.
            if(number_of_butterflies==3){
                final ImageView butterfly3 = new ImageView(this);

                RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                butterfly3.setLayoutParams(p3);

                if(whichButterfly==0) {
                    butterfly3.setBackgroundResource(R.drawable.butterfly1_anim);
                }else{
                    butterfly3.setBackgroundResource(R.drawable.butterfly2_anim);

                }

                mainLayout.addView(butterfly3);

                butterfly3.setX(width/2-w_bf/2);
                butterfly3.setY(BFY3);

                frameAnimation3 = (AnimationDrawable) butterfly3.getBackground();
                frameAnimation3.setOneShot(false);

                frameAnimation3.start();

                butterfly1.setX(width / 2 - w_bf / 2 + w_bf);
                butterfly2.setX(width / 2 - w_bf / 2 - w_bf);

                // All butterflies rise through ViewHeightAnimation with the same arguments, on any
                // API level, whenever there are three.
                ViewHeightAnimation viewHeightAnimation_bf1 = new ViewHeightAnimation(butterfly1, 10000, -h_bf - 120, 8);
                ViewHeightAnimation viewHeightAnimation_bf2 = new ViewHeightAnimation(butterfly2, 10000, -h_bf - 120, 8);
                ViewHeightAnimation viewHeightAnimation_bf3 = new ViewHeightAnimation(butterfly3, 10000, -h_bf - 120, 8);

                butterfly1.startAnimation(viewHeightAnimation_bf1);
                butterfly2.startAnimation(viewHeightAnimation_bf2);
                butterfly3.startAnimation(viewHeightAnimation_bf3);

                butterfly3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        System.out.println("butterfly 3");

                        // The animation is cleared and the view hidden before it is removed, so it
                        // stops drawing at once.
                        butterfly3.clearAnimation();

                        butterfly3.setVisibility(View.GONE);

                        mainLayout.removeView(butterfly3);

                        // isGameOver is set before the dialog opens so the next wave run stops.
                        // The high score is saved before the dialog can trigger game_reply, which
                        // resets finalScore to 0.
                        isGameOver = true;
                        saveHighScore();

                        System.out.println("game over : ");
                        game_over_dialog game_over_dialog1 = new game_over_dialog();
                        FragmentManager manager = getFragmentManager();
                        game_over_dialog1.show(manager, FRAGMENT_DIALOG);
                        // The dialog cannot be dismissed by back or an outside tap. It closes only
                        // through its own handling.
                        game_over_dialog1.setCancelable(false);

                    }
                });


                viewHeightAnimation_bf1.setAnimationListener(new Animation.AnimationListener(){
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..

                        butterfly1.clearAnimation();
                        // A butterfly that rises off screen untapped is only removed. It neither
                        // ends the game nor scores.
                        butterfly1.setVisibility(View.GONE);


                        mainLayout.removeView(butterfly1);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                viewHeightAnimation_bf2.setAnimationListener(new Animation.AnimationListener(){
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..

                        butterfly2.clearAnimation();
                        butterfly2.setVisibility(View.GONE);


                        mainLayout.removeView(butterfly2);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                viewHeightAnimation_bf3.setAnimationListener(new Animation.AnimationListener(){
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..

                        butterfly3.clearAnimation();
                        butterfly3.setVisibility(View.GONE);


                        mainLayout.removeView(butterfly3);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });



            }
            else if(currentapiVersion < Build.VERSION_CODES.LOLLIPOP){
                // With two butterflies below Lollipop, the same center-plus-neighbour placement
                // and straight rise apply, just without the middle butterfly.
                butterfly1.setX(width / 2 - w_bf / 2 + w_bf);
                butterfly2.setX(width / 2 - w_bf / 2 - w_bf);

                ViewHeightAnimation viewHeightAnimation_bf1 = new ViewHeightAnimation(butterfly1, 10000, -h_bf - 120, 8);
                ViewHeightAnimation viewHeightAnimation_bf2 = new ViewHeightAnimation(butterfly2, 10000, -h_bf - 120, 8);

                butterfly1.startAnimation(viewHeightAnimation_bf1);
                butterfly2.startAnimation(viewHeightAnimation_bf2);

                viewHeightAnimation_bf1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..

                        butterfly1.clearAnimation();
                        butterfly1.setVisibility(View.GONE);


                        mainLayout.removeView(butterfly1);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                viewHeightAnimation_bf2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..

                        butterfly2.clearAnimation();
                        butterfly2.setVisibility(View.GONE);


                        mainLayout.removeView(butterfly2);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }


            else{

                // With two butterflies on Lollipop and later, they fly crossing zigzag Paths from
                // their start corners instead.
                moveButterfly(butterfly1, butterfly2, width, height, w_bf, h_bf, 0);
            }

            // The tap listeners for butterflies 1 and 2 are attached in all three branches above.
            // Any butterfly tap ends the game the same way.
            butterfly1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("butterfly 1");

                    butterfly1.clearAnimation();

                    butterfly1.setVisibility(View.GONE);

                    mainLayout.removeView(butterfly1);

                    isGameOver = true;
                    saveHighScore();



                    game_over_dialog game_over_dialog1 = new game_over_dialog();
                    FragmentManager manager = getFragmentManager();
                    game_over_dialog1.show(manager, FRAGMENT_DIALOG);
                    game_over_dialog1.setCancelable(false);

                }
            });

            butterfly2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    butterfly2.clearAnimation();

                    butterfly2.setVisibility(View.GONE);

                    mainLayout.removeView(butterfly2);

                    isGameOver = true;
                    saveHighScore();


                    game_over_dialog game_over_dialog1 = new game_over_dialog();
                    FragmentManager manager = getFragmentManager();
                    game_over_dialog1.show(manager, FRAGMENT_DIALOG);
                    game_over_dialog1.setCancelable(false);

                }
            });


        }


        // While the flag is off, the first three waves build a fixed, non-random set of balloons.
        // Wave 1 has one balloon, wave 2 has two and wave 3 has three.
        if(startRandomBalloons==false){

            // Wave 1 shows only the center blue balloon.
            if(startRandonBalloonsCounter==1){

                final ImageView balloon1 = new ImageView(this);

                RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                balloon1.setLayoutParams(pp1);


                balloon1.setImageResource(R.drawable.balloon_blue100);


                mainLayout.addView(balloon1);


                balloon1.setX(b1X);

                balloon1.setY(b1Y);


                // The center balloon always uses the same fixed arguments. Only side balloons
                // speed up with the score.
                ViewHeightAnimation viewHeightAnimation1 = new ViewHeightAnimation(balloon1, 3500, -h, 10);

                balloon1.startAnimation(viewHeightAnimation1);


                viewHeightAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 1..");
                        // A balloon that reaches the end untapped is hidden and removed without
                        // scoring.
                        if (balloon1.getVisibility() == View.VISIBLE) {
                            balloon1.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon1);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                balloon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The score is updated and shown before the view is taken down.
                        finalScore++;
                        mScorebtn.setText(String.valueOf(finalScore));

                        balloon1.clearAnimation();
                        balloon1.setVisibility(View.GONE);

                        mainLayout.removeView(balloon1);

                    }
                });

            }
            else if(startRandonBalloonsCounter==2){

                // Wave 2 shows the center balloon plus the green one on the left.
                final ImageView balloon1 = new ImageView(this);

                RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                balloon1.setLayoutParams(pp1);


                balloon1.setImageResource(R.drawable.balloon_blue100);


                mainLayout.addView(balloon1);


                balloon1.setX(b1X);

                balloon1.setY(b1Y);


                ViewHeightAnimation viewHeightAnimation1 = new ViewHeightAnimation(balloon1, 3500, -h, 10);

                balloon1.startAnimation(viewHeightAnimation1);


                viewHeightAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 1..");
                        if (balloon1.getVisibility() == View.VISIBLE) {
                            balloon1.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon1);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                final ImageView balloon2 = new ImageView(this);

                RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                balloon2.setLayoutParams(pp2);

                balloon2.setImageResource(R.drawable.balloon_green100);


                mainLayout.addView(balloon2);


                balloon2.setX(b2X);

                balloon2.setY(b2Y);


                ViewHeightAnimation viewHeightAnimation2;
                // The speed tier is chosen from the current score at the moment the wave is built.
                // For example, score 17 with random1 2 uses durationVariation1[2], which is 3500,
                // together with 15.
                if (finalScore >= change_in_speed2) {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation2[random1], -h, 20);
                } else if (finalScore >= change_in_speed1) {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation1[random1], -h, 15);
                } else {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation[random1], -h, 10);

                }

                balloon2.startAnimation(viewHeightAnimation2);

                viewHeightAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 2..");
                        if (balloon2.getVisibility() == View.VISIBLE) {
                            balloon2.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon2);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                balloon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        finalScore++;
                        mScorebtn.setText(String.valueOf(finalScore));

                        balloon1.clearAnimation();
                        balloon1.setVisibility(View.GONE);

                        mainLayout.removeView(balloon1);

                    }
                });

                balloon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        finalScore++;
                        mScorebtn.setText(String.valueOf(finalScore));

                        balloon2.clearAnimation();
                        balloon2.setVisibility(View.GONE);

                        mainLayout.removeView(balloon2);

                    }
                });

            }

            else if(startRandonBalloonsCounter==3){

            // Wave 3 shows all three balloons: blue center, green left, orange right.
            final ImageView balloon1 = new ImageView(this);

            RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            balloon1.setLayoutParams(pp1);


            balloon1.setImageResource(R.drawable.balloon_blue100);


                mainLayout.addView(balloon1);


                balloon1.setX(b1X);

                balloon1.setY(b1Y);


                ViewHeightAnimation viewHeightAnimation1 = new ViewHeightAnimation(balloon1, 3500, -h, 10);

                balloon1.startAnimation(viewHeightAnimation1);


                viewHeightAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 1..");
                        if (balloon1.getVisibility() == View.VISIBLE) {
                            balloon1.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon1);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                final ImageView balloon2 = new ImageView(this);

                RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                balloon2.setLayoutParams(pp2);

                balloon2.setImageResource(R.drawable.balloon_green100);


               mainLayout.addView(balloon2);


                balloon2.setX(b2X);

                balloon2.setY(b2Y);


                 ViewHeightAnimation viewHeightAnimation2;
                if (finalScore >= change_in_speed2) {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation2[random1], -h, 20);
                } else if (finalScore >= change_in_speed1) {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation1[random1], -h, 15);
                } else {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation[random1], -h, 10);

                }

                balloon2.startAnimation(viewHeightAnimation2);

                viewHeightAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 2..");
                        if (balloon2.getVisibility() == View.VISIBLE) {
                            balloon2.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon2);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                final ImageView balloon3 = new ImageView(this);

                RelativeLayout.LayoutParams pp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                balloon3.setLayoutParams(pp3);

                balloon3.setImageResource(R.drawable.balloon_orange100);


                mainLayout.addView(balloon3);


                balloon3.setX(b3X);

                balloon3.setY(b3Y);


                ViewHeightAnimation viewHeightAnimation3;
                if (finalScore >= change_in_speed2) {
                    // Balloon 3 uses random2, the same index that set its start height, so its
                    // duration matches its offset.
                    viewHeightAnimation3 = new ViewHeightAnimation(balloon3, durationVariation2[random2], -h, 20);
                } else if (finalScore >= change_in_speed1) {
                    viewHeightAnimation3 = new ViewHeightAnimation(balloon3, durationVariation1[random2], -h, 15);
                } else {
                    viewHeightAnimation3 = new ViewHeightAnimation(balloon3, durationVariation[random2], -h, 10);

                }

                balloon3.startAnimation(viewHeightAnimation3);

                viewHeightAnimation3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 3..");
                        if (balloon3.getVisibility() == View.VISIBLE) {
                            balloon3.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon3);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });


                balloon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        finalScore++;
                        mScorebtn.setText(String.valueOf(finalScore));

                        balloon1.clearAnimation();
                        balloon1.setVisibility(View.GONE);

                        mainLayout.removeView(balloon1);

                    }
                });

                balloon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        finalScore++;
                        mScorebtn.setText(String.valueOf(finalScore));

                        balloon2.clearAnimation();
                        balloon2.setVisibility(View.GONE);

                        mainLayout.removeView(balloon2);

                    }
                });

                balloon3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        finalScore++;
                        mScorebtn.setText(String.valueOf(finalScore));

                        balloon3.clearAnimation();
                        balloon3.setVisibility(View.GONE);

                        mainLayout.removeView(balloon3);

                    }
                });

            }


        }
        else{

            // From wave 4 on, all three balloons are placed at their start positions before the
            // code picks how each one moves.
            final ImageView balloon1 = new ImageView(this);

            RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            balloon1.setLayoutParams(pp1);
            balloon1.setImageResource(R.drawable.balloon_blue100);
            mainLayout.addView(balloon1);
            balloon1.setX(b1X);
            balloon1.setY(b1Y);




            final ImageView balloon2 = new ImageView(this);

            RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            balloon2.setLayoutParams(pp2);
            balloon2.setImageResource(R.drawable.balloon_green100);
            mainLayout.addView(balloon2);
            balloon2.setX(b2X);
            balloon2.setY(b2Y);


            final ImageView balloon3 = new ImageView(this);

            RelativeLayout.LayoutParams pp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            balloon3.setLayoutParams(pp3);
            balloon3.setImageResource(R.drawable.balloon_orange100);
            mainLayout.addView(balloon3);
            balloon3.setX(b3X);
            balloon3.setY(b3Y);


            // The center balloon rises straight when whichAnimation1 is 0 and otherwise follows
            // one of four random paths in moveit.
            if(whichAnimation1==0){

                ViewHeightAnimation viewHeightAnimation1 = new ViewHeightAnimation(balloon1, 3500, -h, 10);
                balloon1.startAnimation(viewHeightAnimation1);

                viewHeightAnimation1.setAnimationListener(new Animation.AnimationListener(){
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 1..");
                        if(balloon1.getVisibility()== View.VISIBLE){
                            balloon1.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon1);




                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            else{

                // moveit reads the view's current X and Y as the start of the path, so the
                // positions set above must already be in place.
                moveit(balloon1,b1X,width,height,w,h,1);
            }

            if(whichAnimation2==0){


                // The side pair uses the same score tiers as in the fixed waves.
                ViewHeightAnimation viewHeightAnimation2;

                if (finalScore >= change_in_speed2) {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation2[random1], -h, 20);
                } else if (finalScore >= change_in_speed1) {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation1[random1], -h, 15);
                } else {
                    viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation[random1], -h, 10);

                }

                balloon2.startAnimation(viewHeightAnimation2);
                viewHeightAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 2..");
                        if (balloon2.getVisibility() == View.VISIBLE) {
                            balloon2.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon2);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });



                ViewHeightAnimation viewHeightAnimation3;
                if (finalScore >= change_in_speed2) {
                    viewHeightAnimation3 = new ViewHeightAnimation(balloon3, durationVariation2[random2], -h, 20);
                } else if (finalScore >= change_in_speed1) {
                    viewHeightAnimation3 = new ViewHeightAnimation(balloon3, durationVariation1[random2], -h, 15);
                } else {
                    viewHeightAnimation3 = new ViewHeightAnimation(balloon3, durationVariation[random2], -h, 10);

                }

                balloon3.startAnimation(viewHeightAnimation3);

                viewHeightAnimation3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //animation ended..
                        System.out.println("animation ended 3..");
                        if (balloon3.getVisibility() == View.VISIBLE) {
                            balloon3.setVisibility(View.GONE);
                        }
                        mainLayout.removeView(balloon3);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });



            }

            if(whichAnimation2==1){



                // balloon3 is passed first, so on the straight variant the right balloon heads to
                // the left column and the green one to the right. The two cross as they rise.
                moveit(balloon3,balloon2,b1X,width,height,w,h);
            }



            balloon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finalScore++;
                    mScorebtn.setText(String.valueOf(finalScore));

                    // clearAnimation only matters for a ViewHeightAnimation. Path motion runs
                    // through an ObjectAnimator that startAnimation never attached.
                    if(whichAnimation1==0) {
                        balloon1.clearAnimation();
                    }


                    if(balloon1.getVisibility()== View.VISIBLE){
                        balloon1.setVisibility(View.GONE);
                    }

                    mainLayout.removeView(balloon1);

                }
            });

            balloon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finalScore++;
                    mScorebtn.setText(String.valueOf(finalScore));

                    if(whichAnimation2==0) {
                        balloon2.clearAnimation();
                    }
                    if(balloon2.getVisibility()== View.VISIBLE) {
                        balloon2.setVisibility(View.GONE);
                    }

                    mainLayout.removeView(balloon2);

                }
            });

            balloon3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finalScore++;
                    mScorebtn.setText(String.valueOf(finalScore));

                    if(whichAnimation2==0) {
                        balloon3.clearAnimation();
                    }


                    if(balloon3.getVisibility()== View.VISIBLE){
                        balloon3.setVisibility(View.GONE);
                    }

                    mainLayout.removeView(balloon3);

                }
            });


        }



        // maxDelay becomes the longer of the two base durations picked this wave, and it never
        // shrinks within a game. Example: random1 0 and random2 1 give 3500. A later wave with
        // either index at 2 lifts it to 3800, where it stays until game_reply.
        if(maxDelay<(durationVariation[random1]))
            maxDelay=durationVariation[random1];

        if(maxDelay<(durationVariation[random2]))
            maxDelay=durationVariation[random2];

        System.out.println("max delay : "+maxDelay);



        if(startButterfly==false){

            // The check comes before the increment, so the counter reaches 10 on wave 10 and the
            // flag turns on at the end of wave 11.
            if(startButterflyCounter==10){
                startButterfly=true;
            }else
               startButterflyCounter++;
        }

        if(startRandomBalloons==false){

            // The counter goes 1 to 2 to 3 over waves 1 and 2, wave 3 turns the flag on, and wave
            // 4 is the first random wave.
            if(startRandonBalloonsCounter==3){
                startRandomBalloons=true;
            }else
                startRandonBalloonsCounter++;
        }

    }

    /**
     * Keeps the score as "high_score" when it beats the stored one; the reminder reads it.
     */
    private void saveHighScore() {
        SharedPreferenceManager dbHandler = new SharedPreferenceManager(this);
        dbHandler.connectDB();
        // The comparison is strictly greater, so a score equal to the stored one leaves it
        // unchanged.
        if (finalScore > dbHandler.getInt("high_score")) {
            dbHandler.setInt("high_score", finalScore);
        }
    }

    /**
     * Returns a value from min to max inclusive. For randInt(2, 3), nextInt(2) gives 0 or 1, and
     * adding 2 gives 2 or 3. A new Random is built on every call.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }




    /**
     * Sends two views on mirrored zigzag Paths over 5000 ms, and both finish centered just above
     * the top edge. With width 1080, height 1920 and butterflyWidth 100, view1 goes to (0, 1110),
     * then (980, 660), then (540, -butterflyHeight). view2 swaps the two x values.
     */
    private void moveButterfly(final View view1, final View view2, int width, int height, int butterflyWidth, int butterflyHeight, int i){
        float x1=view1.getX(),y1=view1.getY();

        float x2=view2.getX(),y2=view2.getY();

        Path path1=new Path();
        Path path2=new Path();

        int random1=0;

        random1=randInt(0,3);

        // Each path begins at the view's current position, so it starts where startGame placed the
        // view without a jump.
        path1.moveTo(0+x1,0+y1);
        path1.lineTo(0,height/2+150);
        path1.lineTo(width-butterflyWidth,height/2-300);
        path1.lineTo(width/2,-butterflyHeight);

        path2.moveTo(0+x2,0+y2);
        path2.lineTo(width-butterflyWidth,height/2+150);
        path2.lineTo(0,height/2-300);
        path2.lineTo(width/2,-butterflyHeight);

        // This ObjectAnimator.ofFloat overload drives the X and Y properties together along a
        // Path. It needs Lollipop, which is why callers reach it only on newer APIs.
        objectAnimator1 = ObjectAnimator.ofFloat(view1, View.X, View.Y, path1);
        objectAnimator1.setDuration(5000);

        System.out.println("value2 :"+objectAnimator1.isRunning());

        objectAnimator1.start();

        objectAnimator1.addListener(new android.animation.Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {

                // When a path ends, the view is hidden and dropped from the layout, the same
                // cleanup the straight-rise listeners do.
                view1.setVisibility(View.GONE);
                mainLayout.removeView(view1);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });

        objectAnimator2 = ObjectAnimator.ofFloat(view2, View.X, View.Y, path2);
        objectAnimator2.setDuration(5000);

        System.out.println("value2 :"+objectAnimator2.isRunning());

        objectAnimator2.start();

        objectAnimator2.addListener(new android.animation.Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {


                view2.setVisibility(View.GONE);
                mainLayout.removeView(view2);

            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });

        System.out.println("value3 :"+objectAnimator1.isRunning());

    }

    /**
     * Moves one balloon along a random Path for 3000 ms. balloonNumber sets how many shapes are
     * possible: four for 1 and two for 2 or 3. Every path ends above the top edge.
     */
    private void moveit(final View view,int b1X,int width, int height, int w, int h, int balloonNumber){
        float x=view.getX();
        float y=view.getY();

        Path path=new Path();

        int random1=0;

        // randInt includes its upper bound, so (0, 3) covers the four balloon-1 shapes and (0, 1)
        // covers the two of the other numbers.
        if(balloonNumber==1){
            random1=randInt(0,3);
        }else
             random1=randInt(0,1);

        // For 3, shape 0 goes straight to the left column off screen, and shape 1 zigzags left,
        // then right, then ends at the center column.
        if(balloonNumber==3){
            if(random1==0) {
                path.moveTo(0 + x, 0 + y);

                path.lineTo(b1X - w, -h);
            }

            else if(random1==1){

                path.moveTo(0+x,0+y);
                path.lineTo(0,height/2+150);
                path.lineTo(width-w,height/2-300);
                path.lineTo(b1X,-h);

            }
        }

        else if(balloonNumber==2) {

            if (random1 == 0) {

                path.moveTo(0 + x, 0 + y);

                path.lineTo(b1X + w, -h);

            }


            else if (random1 == 1) {

                path.moveTo(0 + x, 0 + y);
                path.lineTo(width - w, height / 2 + 150);
                path.lineTo(0, height / 2 - 300);
                path.lineTo(b1X, -h);

            }
        }

        else if(balloonNumber==1) {

            // With width 1080, height 1920, w 100 and b1X 490, shape 0 heads for (980, 960) and
            // then (490, -h). Shape 1 heads for (0, 960) first. Shapes 2 and 3 are mirrored
            // three-leg zigzags.
            if (random1 == 0) {

                path.moveTo(0 + x, 0 + y);

                path.lineTo(width - w, height / 2);
                path.lineTo(b1X, -h);

            }

            else if(random1==1){

                path.moveTo(0+x,0+y);
                path.lineTo(0,height/2);
                path.lineTo(b1X,-h);

            }else if(random1==2){

                System.out.println("changed..");
                path.moveTo(0+x,0+y);
                path.lineTo(width-w,height/2+150);
                path.lineTo(0,height/2-300);
                path.lineTo(b1X,-h);

            } else if(random1==3){

                path.moveTo(0+x,0+y);
                path.lineTo(0,height/2+150);
                path.lineTo(width-w,height/2-300);
                path.lineTo(b1X,-h);

            }

        }


        // The duration is fixed at 3000 ms. Path-driven balloons ignore the score tiers.
        objectAnimator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
        objectAnimator.setDuration(3000);

        System.out.println("value2 :"+objectAnimator.isRunning());

        objectAnimator.start();

        objectAnimator.addListener(new android.animation.Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {


                view.setVisibility(View.GONE);
                mainLayout.removeView(view);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });

        System.out.println("value3 :"+objectAnimator.isRunning());

    }

    /**
     * Moves two balloons along Paths for 3000 ms with one shared random pick, so the pair always
     * moves in the same style. Shape 0 sends view1 to the left column and view2 to the right.
     * Shape 1 runs mirrored zigzags that meet at the center column above the top edge.
     */
    private void moveit(final View view1,final View view2,int b1X,int width, int height, int w, int h){
        float x1=view1.getX();
        float y1=view1.getY();

        float x2=view2.getX();
        float y2=view2.getY();

        Path path1=new Path();
        Path path2=new Path();

        int random=randInt(0,1);

        if(random==0) {

            path1.moveTo(0+x1,0+y1);

            path1.lineTo(b1X-w,-h);

        }

        else if(random==1){

            path1.moveTo(0+x1,0+y1);
            path1.lineTo(0,height/2+150);
            path1.lineTo(width-w,height/2-300);
            path1.lineTo(b1X,-h);

        }

        if(random==0) {

            path2.moveTo(0+x2,0+y2);

            path2.lineTo(b1X+w,-h);

        }


        else if(random==1){

            path2.moveTo(0+x2,0+y2);
            path2.lineTo(width-w,height/2+150);
            path2.lineTo(0,height/2-300);
            path2.lineTo(b1X,-h);

        }



        // This reuses objectAnimator1 and objectAnimator2, which moveButterfly also writes.
        // Whichever ran last owns the fields.
        objectAnimator1 = ObjectAnimator.ofFloat(view1, View.X, View.Y, path1);
        objectAnimator1.setDuration(3000);

        System.out.println("value2 :"+objectAnimator1.isRunning());

        objectAnimator1.start();

        objectAnimator1.addListener(new android.animation.Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {


                view1.setVisibility(View.GONE);
                mainLayout.removeView(view1);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });

        objectAnimator2 = ObjectAnimator.ofFloat(view2, View.X, View.Y, path2);
        objectAnimator2.setDuration(3000);

        System.out.println("value2 :"+objectAnimator2.isRunning());

        objectAnimator2.start();

        objectAnimator2.addListener(new android.animation.Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {


                view2.setVisibility(View.GONE);
                mainLayout.removeView(view2);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });



        System.out.println("value3 :"+objectAnimator1.isRunning());

    }





    /**
     * Starts the camera when permission is already granted. Otherwise it shows a rationale dialog
     * if the system asks for one, or requests the permission directly.
     */
    @Override
    protected void onResume() {
        super.onResume();

        System.out.println("camera permission granted or not: "+ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)+" 0");

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            mCameraView.start();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            // The dialog carries the request code, so its OK button leads back to
            // onRequestPermissionsResult here.
            ConfirmationDialogFragment
                    .newInstance(R.string.camera_permission_confirmation,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA_PERMISSION,
                            R.string.camera_permission_not_granted)
                    .show(getSupportFragmentManager(), FRAGMENT_DIALOG);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onPause() {
        System.out.println("onPause");
        // The camera stops before the superclass pause runs.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending run and message, so no wave builds views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (mBackgroundHandler != null) {
            // quitSafely, on API 18 and later, lets messages that are already due finish. Older
            // versions fall back to quit, which drops them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBackgroundHandler.getLooper().quitSafely();
            } else {
                mBackgroundHandler.getLooper().quit();
            }
            mBackgroundHandler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // Exactly one permission and one result are expected. Any other shape throws
                // instead of being read.
                if (permissions.length != 1 || grantResults.length != 1) {
                    throw new RuntimeException("Error on requesting camera permission.");
                }
                // A denial only shows a toast. The camera is never started here, only in onResume.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.camera_permission_not_granted,
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onAspectRatioSelected(@NonNull AspectRatio ratio) {
        // The ratio is applied only when a camera view exists, and it is echoed in a toast.
        if (mCameraView != null) {
            Toast.makeText(this, ratio.toString(), Toast.LENGTH_SHORT).show();
            mCameraView.setAspectRatio(ratio);
        }
    }

    /**
     * The first call creates and starts a HandlerThread, and later calls return the same handler
     * until onDestroy clears it.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    @Override
    public void onBackPressed() {
        // This activity closes and the main screen is opened with splash false. Back press and
        // game_finish behave the same.
        finish();
        Intent i=new Intent(this,BalloonSmasherMainActivity.class);
        i.putExtra("splash",false);
        startActivity(i);
    }

    @Override
    public void game_finish() {
        finish();
        Intent i=new Intent(this,BalloonSmasherMainActivity.class);
        i.putExtra("splash",false);
        startActivity(i);
    }

    @Override
    public void game_reply() {


        // Every field startGame reads goes back to its onCreate value, so the new game replays the
        // fixed opening waves and the butterfly delay from the start.
        finalScore=0;
        mScorebtn.setText(String.valueOf(finalScore));

        isGameOver=false;
        startButterfly=false;
        startRandomBalloons=false;

         startButterflyCounter=0;
         startRandonBalloonsCounter=1;

         maxDelay=0;


         // isGameOver is already false at this point. Without this removal, an old run still
         // pending would pass its check and keep a second loop going beside the new one.
         handler.removeCallbacks(runnable);

        handler = null;
        // Later postings and onDestroy's cleanup act on this new handler.
        handler = new Handler();
        System.out.println("cameraview : "+mCameraView.isCameraOpened()+" "+ mCameraView.getVisibility());
        // Each replay builds and loads a new interstitial in place of the previous one.
        loadInterstitial();


        // With maxDelay back at 0, the first wave of the new game runs right away, as at startup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isGameOver == false) {

                     runnable = this;
                    startGame();

                    handler.postDelayed(this, maxDelay);

                }


            }
        }, maxDelay);


    }

    /**
     * Dialog that explains why a permission is needed before asking for it. Its inputs travel in
     * the fragment arguments Bundle, which Android keeps when it recreates the fragment.
     */
    public static class ConfirmationDialogFragment extends DialogFragment {

        private static final String ARG_MESSAGE = "message";
        private static final String ARG_PERMISSIONS = "permissions";
        private static final String ARG_REQUEST_CODE = "request_code";
        private static final String ARG_NOT_GRANTED_MESSAGE = "not_granted_message";

        /**
         * message and notGrantedMessage are string resource ids, and requestCode comes back to the
         * host activity's result callback.
         */
        public static ConfirmationDialogFragment newInstance(@StringRes int message, String[] permissions, int requestCode, @StringRes int notGrantedMessage) {
            ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_MESSAGE, message);
            args.putStringArray(ARG_PERMISSIONS, permissions);
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putInt(ARG_NOT_GRANTED_MESSAGE, notGrantedMessage);

            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // args is final so both button listeners can read it after onCreateDialog returns.
            final Bundle args = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(args.getInt(ARG_MESSAGE))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A missing permissions array throws instead of sending an empty
                            // request.
                            String[] permissions = args.getStringArray(ARG_PERMISSIONS);
                            if (permissions == null) {
                                throw new IllegalArgumentException();
                            }
                            ActivityCompat.requestPermissions(getActivity(),
                                    permissions, args.getInt(ARG_REQUEST_CODE));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only shows the not-granted message and makes no
                                    // request.
                                    Toast.makeText(getActivity(),
                                            args.getInt(ARG_NOT_GRANTED_MESSAGE),
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                    .create();
        }

    }

    private void loadInterstitial() {

        // A new InterstitialAd object is made on each call, and the field then refers only to the
        // newest one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_AD);
        // Create a new ad request

        adRequest=new AdRequest.Builder().build();



        interstitialAd.loadAd(adRequest);

    }

    private void showInterstitial() {

        System.out.println("is ad loaded : " + interstitialAd.isLoaded()+isActivityRunning(BalloonSmasherMainActivity.class));


        // The ad is shown only when the main activity is the base of a running task and the latest
        // ad has finished loading.
        if (isActivityRunning(BalloonSmasherMainActivity.class)==true) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                System.out.println("show ad..");
            }
        }
    }

    /**
     * Walks the running tasks and returns true at the first one whose base activity class name
     * equals the given class's canonical name, ignoring case. It returns false when no task
     * matches.
     */
    protected Boolean isActivityRunning(Class activityClass)
    {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService (Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for as many tasks as the system will return.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);


        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
            {

                return true;
            }
        }

        return false;
    }
}
