/*
 * Runs a tap game over a live CameraView preview. Each round adds balloon and butterfly ImageViews
 * to a RelativeLayout, animates them upward and removes them when their animation ends. onCreate
 * posts a main-thread Runnable that calls startGame and then reposts itself after maxDelay, until
 * isGameOver turns true. startGame reads the round counters and flags, spawns the views and then
 * advances those counters, so each round depends on how many rounds came before. Tapping a balloon
 * raises finalScore, while tapping a butterfly ends the game. onResume, onPause and the permission
 * callbacks start the camera, stop it, or ask for the CAMERA permission, with
 * ConfirmationDialogFragment as the rationale dialog.
 */
package com.ixletra.balloon_smasher.AR_BalloonSmasher;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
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
import com.ixletra.balloon_smasher.R;

import java.util.Random;
import java.util.Timer;

/**
 * Implements the permission-result callback, so results of requestPermissions calls made with this
 * activity come back to onRequestPermissionsResult. It implements AspectRatioFragment.Listener so
 * a chosen ratio can be applied to the camera view.
 */
public class BalloonSmasher extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback,AspectRatioFragment.Listener {

    private static final String TAG = "BalloonSmasher";

    /**
     * Request code shared by the direct requestPermissions call in onResume and the one made from
     * ConfirmationDialogFragment, so onRequestPermissionsResult can handle both in one case.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * The same tag is used for the rationale dialog, shown through the support fragment manager,
     * and for the game-over dialog, shown through the framework fragment manager, so the two never
     * share a manager.
     */
    private static final String FRAGMENT_DIALOG = "dialog";

    /**
     * Created on first use by getBackgroundHandler and released in onDestroy, which quits its
     * looper and nulls the field.
     */
    private Handler mBackgroundHandler;
    private CameraView mCameraView;
    private int mCurrentFlash;
    /**
     * Bound to the main looper because it is built in onCreate, so every round and every view
     * change it triggers runs on the UI thread.
     */
    private Handler handler;
    Runnable runnable;
    /**
     * Set to true at the start of every startGame call and never reset in this class.
     */
    private boolean isRunning;
    /**
     * Each call to moveit or moveButterfly overwrites these with its newest animators, so they
     * refer only to the latest moving views and not to every animation still on screen.
     */
    private ObjectAnimator objectAnimator,objectAnimator1,objectAnimator2;
    private RelativeLayout mainLayout;
    /**
     * Hold the looping frame animations of the most recent butterflies. The third is assigned only
     * in rounds that spawn three butterflies.
     */
    private AnimationDrawable frameAnimation1,frameAnimation2,frameAnimation3;
    /**
     * whichAnimation1 and whichAnimation2 choose, per round, between ViewHeightAnimation (0) and a
     * Path-based ObjectAnimator (1) for the balloons. The click listeners read them again to
     * decide whether to call clearAnimation.
     */
    private int whichAnimation1,whichAnimation2,whichAnimation3;
    Timer mTimer;
    Button mScorebtn;
    /**
     * Indexed by random1 and random2 in startGame. The same index also selects from
     * durationVariation, so index 2 pairs the largest offset, 600, with the longest value, 3800.
     */
    int[] heightVariation= {200,400,600};
    /**
     * Besides feeding balloons 2 and 3, these values set maxDelay, the gap between rounds. After
     * the first round that gap is at least 3200 ms.
     */
    int[] durationVariation={3200,3500,3800};
    private int[] AllBalloons={R.drawable.balloon_blue100,R.drawable.balloon_orange100,R.drawable.balloon_green100};
    /**
     * Raised only by balloon taps, with a pre-increment, so the score button shows the new total
     * right away.
     */
    private int finalScore=0;
    /**
     * Set by any butterfly tap. The round loop checks it before each round, so no round starts
     * after a tap, although views already on screen keep moving.
     */
    private boolean isGameOver=false;
    /**
     * startButterfly turns true after startButterflyCounter reaches 10. startRandomBalloons turns
     * true after the balloon counter reaches 3. Both are only ever set to true.
     */
    private boolean startButterfly=false,startRandomBalloons=false;
    /**
     * Example: the balloon counter starts at 1, so rounds 1, 2 and 3 spawn one, two and three
     * balloons. The butterfly counter starts at 0, counts up over rounds 1 to 10, flips
     * startButterfly at the end of round 11, and butterflies appear from round 12.
     */
    private int  startButterflyCounter=0,startRandonBalloonsCounter=1;
    /**
     * Starts at 0, so the first round is posted with no delay. It only grows, taking the largest
     * durationVariation value drawn so far, so once 3800 is drawn every later gap is 3800 ms.
     */
    int maxDelay=0;

    /**
     * Only logs camera events. Neither the preview nor picture data feeds into the game.
     */
    private CameraView.Callback mCallback = new CameraView.Callback()
    {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG, "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            // Logs only the byte count and keeps no reference to the picture data.
            Log.d(TAG, "onPictureTaken " + data.length);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before the findViewById calls below, or they would find nothing.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        mCameraView = (CameraView) findViewById(R.id.camera);
        // The null check guards only the callback registration. onResume, onPause and the
        // permission flow still call mCameraView directly.
        if (mCameraView != null) {
            mCameraView.addCallback(mCallback);
        }
        // mainLayout is the parent of every balloon and butterfly added by startGame and the
        // animation helpers, and the one they are removed from.
        mainLayout=(RelativeLayout) findViewById(R.id.main_layout);
        mScorebtn=(Button) findViewById(R.id.score);

        // start a new round after each delay until the game is over
        handler= new Handler();
        // The delay argument is read at post time, when maxDelay is still 0, so the first round is
        // queued to run as soon as the main looper gets to it.
        handler.postDelayed(new Runnable() {
            public void run() {

                // Once a butterfly tap sets isGameOver, the already-pending run executes once
                // more, skips startGame and does not repost, which ends the loop.
                if(!isGameOver){
                    // Keeps a reference to the loop's Runnable so it can be reached outside this
                    // anonymous class.
                    runnable=this;
                    startGame();
                    // Reposting after startGame means the delay uses the maxDelay just updated by
                    // this round. Example: a first round that draws 3200 and 3800 schedules round
                    // 2 at 3800 ms.
                    handler.postDelayed(this,maxDelay);
                }
            }
        }, maxDelay);

    }


    /**
     * Builds one round. It measures the screen and sprites, computes start positions, optionally
     * spawns butterflies, spawns one to three balloons depending on the counters, then updates
     * maxDelay and the counters. It must run on the UI thread because it adds views and starts
     * animations.
     */
    public void startGame(){
        System.out.println("call function");
        isRunning=true;
        int balloon1X,balloon1Y,balloon2X,balloon2Y,balloon3X,balloon3Y,butterfly1X,butterfly1Y,butterfly2X,butterfly2Y,butterfly3X,butterfly3Y;
        // current size of display
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Full display metrics in pixels. All positions below are absolute X/Y values within
        // mainLayout, measured from these.
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // balloon dimension
        Drawable d = getResources().getDrawable(R.drawable.balloon_blue100);
        // The blue balloon's intrinsic size stands in for all three colours when spacing the
        // balloons and choosing where they leave the screen.
        int h = d.getIntrinsicHeight();
        int w = d.getIntrinsicWidth();

        // butterfly dimension
        Drawable dBF =getResources().getDrawable(R.drawable.b1_01);
        // The first butterfly frame's size is used to place every butterfly and to set how far
        // above the top edge they end.
        int h_bf=dBF.getIntrinsicHeight();
        int w_bf=dBF.getIntrinsicWidth();


        // balloon positions
        balloon1X=width/2-w/2;
        // Balloon 1 starts at the bottom edge, centred. Example: width 1080 and w 100 give x 490
        // and y equal to the screen height.
        balloon1Y=height;

        System.out.println("display : "+height+" "+width+" image : "+h+" "+w+" ballon1 : "+balloon1X+" "+balloon1Y);
        // randInt is inclusive, so this draws 0, 1 or 2, a valid index into both variation arrays.
        int random1=randInt(0,heightVariation.length-1);
        System.out.println("random 1 : "+random1);
        balloon2X=balloon1X-w;
        // Balloon 2 starts one balloon width left of centre and lower than balloon 1 whenever the
        // offset exceeds h. Example: height 1920, h 100 and index 1 give 1920 - 100 + 400 = 2220.
        balloon2Y=height - h+heightVariation[random1];

        int random2=randInt(0,heightVariation.length-1);
        System.out.println("random 2 : "+random2);
        // Balloon 3 mirrors balloon 2 one width right of centre, with its own independent vertical
        // offset drawn into random2.
        balloon3X=balloon1X+w;
        balloon3Y=height - h +heightVariation[random2] ;

        // The three butterfly x values step leftward from the right edge in sprite widths. Most
        // branches below overwrite them.
        butterfly1X=width - w_bf;
        butterfly1Y=height;

        butterfly2X=width - w_bf * 2 ;
        butterfly2Y=height;

        butterfly3X=width - w_bf * 3;
        butterfly3Y=height;

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;                // Current Api Version of Android phone
        System.out.println("api version : "+currentapiVersion);
        // The Path overload of ObjectAnimator.ofFloat used by moveit and moveButterfly exists only
        // from API 21, so older devices get 0 for both choices and stay on ViewHeightAnimation.
        if(currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and up, whichAnimation2 is always the opposite of whichAnimation1, so in
            // random-balloon rounds exactly one of the two balloon groups follows a Path.
            whichAnimation1=randInt(0,1);
            if(whichAnimation1==0)
                whichAnimation2=1;
            else if (whichAnimation1==1)
                whichAnimation2=0;
        }else{
            whichAnimation1=0;
            whichAnimation2=0;
        }

        // Butterfly rounds add these views before the balloons, so balloons are drawn above the
        // butterflies they overlap.
        if(startButterfly){
            // A round has 2 or 3 butterflies. One draw of whichButterfly picks the animation
            // drawable for all of them, so they always match.
            int number_of_butterflies=randInt(2,3);
            int whichButterfly=randInt(0,1);


            ImageView butterfly1 = new ImageView(this);
            RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            butterfly1.setLayoutParams(p1);
            // The butterfly drawables are expected to be animation lists. The cast to
            // AnimationDrawable below would throw ClassCastException for any other background.
            if(whichButterfly==0)
            butterfly1.setBackgroundResource(R.drawable.butterfly1_anim);
            else
            butterfly1.setBackgroundResource(R.drawable.butterfly2_anim);
            mainLayout.addView(butterfly1);
            butterfly1.setX(butterfly1X);
            butterfly1.setY(butterfly1Y);
            // getBackground returns the drawable set just above, so starting it animates this
            // view's frames.
            frameAnimation1 = (AnimationDrawable) butterfly1.getBackground();
            // setOneShot(false) makes the wing frames loop for as long as the view exists instead
            // of stopping after one pass.
            frameAnimation1.setOneShot(false);
            frameAnimation1.start();

            final ImageView butterfly2 = new ImageView(this);
            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            butterfly2.setLayoutParams(p2);
            if(whichButterfly==0)
                butterfly2.setBackgroundResource(R.drawable.butterfly1_anim);
            else
                butterfly2.setBackgroundResource(R.drawable.butterfly2_anim);
            mainLayout.addView(butterfly2);
            // Butterfly 2 starts at the left edge. The three-butterfly branch and the pre-Lollipop
            // branch both move it next to centre before animating, so only the moveButterfly
            // branch uses this x.
            butterfly2.setX(0);
            butterfly2.setY(butterfly2Y);
            frameAnimation2 = (AnimationDrawable) butterfly2.getBackground();
            frameAnimation2.setOneShot(false);
            frameAnimation2.start();


            // Three butterflies take this branch on every API level. Only two-butterfly rounds
            // reach the API check below.
            if(number_of_butterflies==3){

                final ImageView butterfly3 = new ImageView(this);
                RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                butterfly3.setLayoutParams(p3);
                if(whichButterfly==0)
                    butterfly3.setBackgroundResource(R.drawable.butterfly1_anim);
                else
                    butterfly3.setBackgroundResource(R.drawable.butterfly2_anim);
                mainLayout.addView(butterfly3);
                butterfly3.setX(width/2-w_bf/2);
                butterfly3.setY(butterfly3Y);
                frameAnimation3 = (AnimationDrawable) butterfly3.getBackground();
                frameAnimation3.setOneShot(false);
                frameAnimation3.start();
                // Forms a row of three around centre. Example: width 1080 and w_bf 150 put
                // butterfly 3 at 465, butterfly 1 at 615 and butterfly 2 at 315.
                butterfly1.setX(width/2-w_bf/2+w_bf);
                butterfly2.setX(width/2-w_bf/2-w_bf);

                // All three butterflies get identical ViewHeightAnimation arguments, so they move
                // in step. The value -h_bf-120 is h_bf + 120 pixels above the top edge.
                ViewHeightAnimation viewHeightAnimation_bf1=new ViewHeightAnimation(butterfly1,10000,-h_bf-120,8);
                final ViewHeightAnimation viewHeightAnimation_bf2=new ViewHeightAnimation(butterfly2,10000,-h_bf-120,8);
                final ViewHeightAnimation viewHeightAnimation_bf3=new ViewHeightAnimation(butterfly3,10000,-h_bf-120,8);
                butterfly1.startAnimation(viewHeightAnimation_bf1);
                butterfly2.startAnimation(viewHeightAnimation_bf2);
                butterfly3.startAnimation(viewHeightAnimation_bf3);


                // Tapping any butterfly is the losing move. This listener and the two below for
                // butterflies 1 and 2 all stop the round loop and open the game-over dialog.
                butterfly3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("butterfly 3");
                        butterfly3.clearAnimation();
                        butterfly3.setVisibility(View.GONE);
                        mainLayout.removeView(butterfly3);
                        // Setting the flag here, before the dialog is shown, is what makes the
                        // next scheduled run of the loop skip startGame.
                        isGameOver=true;
                        System.out.println("game over : ");
                        game_over_dialog game_over_dialog1=new game_over_dialog();
                        FragmentManager manager=getFragmentManager();
                        game_over_dialog1.show(manager,FRAGMENT_DIALOG);
                        // With setCancelable(false), back presses and outside taps cannot dismiss
                        // the game-over dialog.
                        game_over_dialog1.setCancelable(false);
                    }
                });


                // Removing the view when its animation ends keeps finished butterflies from piling
                // up as hidden children of mainLayout across rounds.
                viewHeightAnimation_bf1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart( Animation animation ) {
                    }

                    @Override
                    public void onAnimationEnd( Animation animation ) {
                        butterfly1.clearAnimation();
                        butterfly1.setVisibility(View.GONE);
                        mainLayout.removeView(butterfly1);
                    }

                    @Override
                    public void onAnimationRepeat( Animation animation ) {
                    }
                });
                viewHeightAnimation_bf2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart( Animation animation ) {
                    }

                    @Override
                    public void onAnimationEnd( Animation animation ) {
                        butterfly2.clearAnimation();
                        butterfly2.setVisibility(View.GONE);
                        mainLayout.removeView(butterfly2);
                    }

                    @Override
                    public void onAnimationRepeat( Animation animation ) {
                    }
                });
                viewHeightAnimation_bf3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart( Animation animation ) {
                    }

                    @Override
                    public void onAnimationEnd( Animation animation ) {
                        butterfly3.clearAnimation();
                        butterfly3.setVisibility(View.GONE);
                        mainLayout.removeView(butterfly3);
                    }

                    @Override
                    public void onAnimationRepeat( Animation animation ) {
                    }
                });

            } else if(currentapiVersion < android.os.Build.VERSION_CODES.LOLLIPOP)
            {

                butterfly1.setX(width/2-w_bf/2+w_bf);
                butterfly2.setX(width/2-w_bf/2-w_bf);
                ViewHeightAnimation viewHeightAnimation_bf1=new ViewHeightAnimation(butterfly1,10000,-h_bf-120,8);
                ViewHeightAnimation viewHeightAnimation_bf2=new ViewHeightAnimation(butterfly2,10000,-h_bf-120,8);
                butterfly1.startAnimation(viewHeightAnimation_bf1);
                butterfly2.startAnimation(viewHeightAnimation_bf2);


                viewHeightAnimation_bf1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart( Animation animation ) {
                    }

                    @Override
                    public void onAnimationEnd( Animation animation ) {
                        butterfly1.clearAnimation();
                        butterfly1.setVisibility(View.GONE);
                        mainLayout.removeView(butterfly1);
                    }

                    @Override
                    public void onAnimationRepeat( Animation animation ) {
                    }
                });
                viewHeightAnimation_bf2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart( Animation animation ) {
                    }

                    @Override
                    public void onAnimationEnd( Animation animation ) {
                        butterfly2.clearAnimation();
                        butterfly2.setVisibility(View.GONE);
                        mainLayout.removeView(butterfly2);
                    }

                    @Override
                    public void onAnimationRepeat( Animation animation ) {
                    }
                });

            }
            else
            {

                // Two butterflies on API 21 and up follow mirrored Paths instead, starting from
                // their current positions: butterfly 1 at width - w_bf and butterfly 2 at x 0.
                moveButterfly(butterfly1,butterfly2,width,height,w_bf,h_bf,0);
            }


            // The click listeners for butterflies 1 and 2 are set after every branch, so they
            // apply however the butterflies move.
            butterfly1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("butterfly 1");
                    butterfly1.clearAnimation();
                    butterfly1.setVisibility(View.GONE);
                    mainLayout.removeView(butterfly1);
                    isGameOver=true;

                    game_over_dialog game_over_dialog1=new game_over_dialog();
                    FragmentManager manager=getFragmentManager();
                    game_over_dialog1.show(manager,FRAGMENT_DIALOG);
                    game_over_dialog1.setCancelable(false);

                }
            });

            butterfly2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    butterfly2.clearAnimation();
                    butterfly2.setVisibility(View.GONE);
                    mainLayout.removeView(butterfly2);
                    isGameOver=true;
                    game_over_dialog game_over_dialog1=new game_over_dialog();
                    FragmentManager manager=getFragmentManager();
                    game_over_dialog1.show(manager,FRAGMENT_DIALOG);
                    game_over_dialog1.setCancelable(false);

                }
            });


        }



        //random balloon creation
        if(!startRandomBalloons) {
            //only one balloon
            if (startRandonBalloonsCounter == 1) {
                // First round, while the balloon counter is 1: a single blue balloon at centre
                // bottom.
                final ImageView balloon1 = new ImageView(this);
                RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                balloon1.setLayoutParams(pp1);
                balloon1.setImageResource(R.drawable.balloon_blue100);
                mainLayout.addView(balloon1);
                balloon1.setX(balloon1X);
                balloon1.setY(balloon1Y);
                // Balloon 1 always uses the fixed 3500 here, and that value never feeds maxDelay.
                final ViewHeightAnimation viewHeightAnimation1 = new ViewHeightAnimation(balloon1, 3500, -h, 10);

                balloon1.startAnimation(viewHeightAnimation1);

                viewHeightAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        System.out.println("animation ended 1..");
                        // The visibility check avoids setting GONE a second time when a tap has
                        // already hidden the balloon.
                        if (balloon1.getVisibility() == View.VISIBLE)
                            balloon1.setVisibility(View.GONE);
                        mainLayout.removeView(balloon1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                balloon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pop the balloon
                        Toast.makeText(BalloonSmasher.this, "yess ", Toast.LENGTH_SHORT).show();
                        // Pre-increment updates the field before formatting. Example: a score of 4
                        // becomes 5 and the button shows 5.
                        mScorebtn.setText(String.valueOf(++finalScore));
                        // clearAnimation stops the running ViewHeightAnimation before the view is
                        // detached from mainLayout.
                        balloon1.clearAnimation();
                        balloon1.setVisibility(View.GONE);
                        mainLayout.removeView(balloon1);
                    }
                });
            }
            // two balloons
            else if (startRandonBalloonsCounter == 2) {
                // Second round, while the counter is 2: blue in the centre and green one width to
                // the left, with green's start height and value taken from the same random1 index.
                final ImageView balloon1 = new ImageView(this);
                RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                balloon1.setLayoutParams(pp1);
                balloon1.setImageResource(R.drawable.balloon_blue100);
                mainLayout.addView(balloon1);
                balloon1.setX(balloon1X);
                balloon1.setY(balloon1Y);
                final ViewHeightAnimation viewHeightAnimation1 = new ViewHeightAnimation(balloon1, 3500, -h, 10);

                balloon1.startAnimation(viewHeightAnimation1);

                viewHeightAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        System.out.println("animation ended 1..");
                        if (balloon1.getVisibility() == View.VISIBLE)
                            balloon1.setVisibility(View.GONE);
                        mainLayout.removeView(balloon1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // balloon 2
                final ImageView balloon2 = new ImageView(this);
                RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                balloon2.setLayoutParams(pp2);
                balloon2.setImageResource(R.drawable.balloon_green100);
                mainLayout.addView(balloon2);
                balloon2.setX(balloon2X);
                balloon2.setY(balloon2Y);
                // Pairing durationVariation with the same random1 index as heightVariation gives a
                // balloon that starts lower the larger value. Example: index 2 means +600 pixels
                // and 3800.
                final ViewHeightAnimation viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation[random1], -h, 10);
                balloon2.startAnimation(viewHeightAnimation2);

                viewHeightAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        System.out.println("animation ended 2..");
                        if (balloon2.getVisibility() == View.VISIBLE)
                            balloon2.setVisibility(View.GONE);
                        mainLayout.removeView(balloon2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // click listeners
                balloon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pop the balloon
                        Toast.makeText(BalloonSmasher.this, "yess ", Toast.LENGTH_SHORT).show();
                        mScorebtn.setText(String.valueOf(++finalScore));
                        balloon1.clearAnimation();
                        balloon1.setVisibility(View.GONE);
                        mainLayout.removeView(balloon1);
                    }
                });
                balloon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pop the balloon
                        Toast.makeText(BalloonSmasher.this, "yess ", Toast.LENGTH_SHORT).show();
                        mScorebtn.setText(String.valueOf(++finalScore));
                        balloon2.clearAnimation();
                        balloon2.setVisibility(View.GONE);
                        mainLayout.removeView(balloon2);
                    }
                });
            }
            //three balloons
            else if (startRandonBalloonsCounter == 3) {

                // Third round, while the counter is 3: the full blue, green and orange set, all on
                // ViewHeightAnimation. From round 4 on the else branch below handles balloons.
                final ImageView balloon1 = new ImageView(this);
                RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                balloon1.setLayoutParams(pp1);
                balloon1.setImageResource(R.drawable.balloon_blue100);
                mainLayout.addView(balloon1);
                balloon1.setX(balloon1X);
                balloon1.setY(balloon1Y);
                final ViewHeightAnimation viewHeightAnimation1 = new ViewHeightAnimation(balloon1, 3500, -h, 10);
                balloon1.startAnimation(viewHeightAnimation1);

                viewHeightAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        System.out.println("animation ended 1..");
                        if (balloon1.getVisibility() == View.VISIBLE)
                            balloon1.setVisibility(View.GONE);
                        mainLayout.removeView(balloon1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                //second balloon
                final ImageView balloon2 = new ImageView(this);
                RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                balloon2.setLayoutParams(pp2);
                balloon2.setImageResource(R.drawable.balloon_green100);
                mainLayout.addView(balloon2);
                balloon2.setX(balloon2X);
                balloon2.setY(balloon2Y);

                // setting balloon2 variables
                final ViewHeightAnimation viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation[random1], -h, 10);
                balloon2.startAnimation(viewHeightAnimation2);

                viewHeightAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        System.out.println("animation ended 2..");
                        if (balloon2.getVisibility() == View.VISIBLE)
                            balloon2.setVisibility(View.GONE);
                        mainLayout.removeView(balloon2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                //third balloon
                final ImageView balloon3 = new ImageView(this);
                RelativeLayout.LayoutParams pp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                balloon3.setLayoutParams(pp3);
                balloon3.setImageResource(R.drawable.balloon_orange100);
                mainLayout.addView(balloon3);
                balloon3.setX(balloon3X);
                balloon3.setY(balloon3Y);

                // setting balloon3 variables
                final ViewHeightAnimation viewHeightAnimation3 = new ViewHeightAnimation(balloon3, durationVariation[random2], -h, 10);
                balloon3.startAnimation(viewHeightAnimation3);

                viewHeightAnimation3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        System.out.println("animation ended 3..");
                        if (balloon3.getVisibility() == View.VISIBLE)
                            balloon3.setVisibility(View.GONE);
                        mainLayout.removeView(balloon3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });


                //clicking listeners
                balloon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pop the balloon
                        Toast.makeText(BalloonSmasher.this, "yess ", Toast.LENGTH_SHORT).show();
                        mScorebtn.setText(String.valueOf(++finalScore));
                        balloon1.clearAnimation();
                        balloon1.setVisibility(View.GONE);
                        mainLayout.removeView(balloon1);
                    }
                });
                balloon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pop the balloon
                        Toast.makeText(BalloonSmasher.this, "yess ", Toast.LENGTH_SHORT).show();
                        mScorebtn.setText(String.valueOf(++finalScore));
                        balloon2.clearAnimation();
                        balloon2.setVisibility(View.GONE);
                        mainLayout.removeView(balloon2);
                    }
                });
                balloon3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pop the balloon
                        Toast.makeText(BalloonSmasher.this, "yess ", Toast.LENGTH_SHORT).show();
                        mScorebtn.setText(String.valueOf(++finalScore));
                        balloon3.clearAnimation();
                        balloon3.setVisibility(View.GONE);
                        mainLayout.removeView(balloon3);
                    }
                });
            }
        }
        else
        {
            // From round 4 on, all three balloons are placed first. Each group's animation is then
            // chosen by whichAnimation1 and whichAnimation2, which are always 0 below API 21.
            final ImageView balloon1 = new ImageView(this);
            RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            balloon1.setLayoutParams(pp1);
            balloon1.setImageResource(R.drawable.balloon_blue100);
            mainLayout.addView(balloon1);
            balloon1.setX(balloon1X);
            balloon1.setY(balloon1Y);


            //second balloon
            final ImageView balloon2 = new ImageView(this);
            RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            balloon2.setLayoutParams(pp2);
            balloon2.setImageResource(R.drawable.balloon_green100);
            mainLayout.addView(balloon2);
            balloon2.setX(balloon2X);
            balloon2.setY(balloon2Y);
            //third balloon
            final ImageView balloon3 = new ImageView(this);
            RelativeLayout.LayoutParams pp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            balloon3.setLayoutParams(pp3);
            balloon3.setImageResource(R.drawable.balloon_orange100);
            mainLayout.addView(balloon3);
            balloon3.setX(balloon3X);
            balloon3.setY(balloon3Y);

            // With whichAnimation1 equal to 1, balloon 1 is handed to single-view moveit with
            // balloonNumber 1, which picks one of four Paths and removes the view after 3000 ms.
            if(whichAnimation1==0){
                ViewHeightAnimation viewHeightAnimation1 = new ViewHeightAnimation(balloon1, 3500, -h, 10);
                balloon1.startAnimation(viewHeightAnimation1);


                viewHeightAnimation1.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart( Animation animation ) {
                    }

                    @Override
                    public void onAnimationEnd( Animation animation ) {
                        System.out.println("animation ended 1..");
                        if(balloon1.getVisibility()== View.VISIBLE)
                            balloon1.setVisibility(View.GONE);
                        mainLayout.removeView(balloon1);
                    }

                    @Override
                    public void onAnimationRepeat( Animation animation ) {
                    }
                });



            }
            else
                moveit(balloon1,balloon1X,width,height,w,h,1);


            // When whichAnimation2 is 0, balloons 2 and 3 both use ViewHeightAnimation with their
            // paired values. When it is 1, both move together in the moveit call below.
            if(whichAnimation2==0){
                ViewHeightAnimation viewHeightAnimation2 = new ViewHeightAnimation(balloon2, durationVariation[random1], -h, 10);
                balloon2.startAnimation(viewHeightAnimation2);

                viewHeightAnimation2.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart( Animation animation ) {
                    }

                    @Override
                    public void onAnimationEnd( Animation animation ) {
                        System.out.println("animation ended 2..");
                        if(balloon2.getVisibility()== View.VISIBLE)
                            balloon2.setVisibility(View.GONE);
                        mainLayout.removeView(balloon2);

                    }

                    @Override
                    public void onAnimationRepeat( Animation animation ) {
                    }
                });

                ViewHeightAnimation viewHeightAnimation3 = new ViewHeightAnimation(balloon3,durationVariation[random2], -h, 10);
                balloon3.startAnimation(viewHeightAnimation3);

                viewHeightAnimation3.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart( Animation animation ) {
                    }

                    @Override
                    public void onAnimationEnd( Animation animation ) {
                        System.out.println("animation ended 3..");
                        if(balloon3.getVisibility()== View.VISIBLE)
                            balloon3.setVisibility(View.GONE);
                        mainLayout.removeView(balloon3);

                    }

                    @Override
                    public void onAnimationRepeat( Animation animation ) {
                    }
                });
            }
            // Balloon 3 is passed as view1, so the straight route sends it to balloon1X - w.
            // Having started at balloon1X + w, it crosses over balloon 2, which heads to balloon1X
            // + w.
            if(whichAnimation2==1)
                moveit(balloon3,balloon2,balloon1X,width,height,w,h);


            // click listeners
            balloon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pop the balloon
                    Toast.makeText(BalloonSmasher.this,"yess ",Toast.LENGTH_SHORT).show();
                    mScorebtn.setText(String.valueOf(++finalScore));

                    // Only ViewHeightAnimation is attached to the view, so clearAnimation applies
                    // in that case. Path motion runs in a separate ObjectAnimator that this call
                    // does not stop.
                    if(whichAnimation1==0)
                        balloon1.clearAnimation();
                    if(balloon1.getVisibility()==View.VISIBLE)
                        balloon1.setVisibility(View.GONE);
                    mainLayout.removeView(balloon1);
                }
            });
            balloon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pop the balloon
                    Toast.makeText(BalloonSmasher.this,"yess ",Toast.LENGTH_SHORT).show();
                    mScorebtn.setText(String.valueOf(++finalScore));

                    if(whichAnimation2==0)
                        balloon2.clearAnimation();
                    if(balloon2.getVisibility()==View.VISIBLE)
                        balloon2.setVisibility(View.GONE);
                    mainLayout.removeView(balloon2);
                }
            });
            balloon3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pop the balloon
                    Toast.makeText(BalloonSmasher.this,"yess ",Toast.LENGTH_SHORT).show();
                    mScorebtn.setText(String.valueOf(++finalScore));
                    // Balloon 3 shares whichAnimation2 with balloon 2 because the two always
                    // animate the same way in these rounds.
                    if(whichAnimation2==0)
                        balloon3.clearAnimation();
                    if(balloon3.getVisibility()==View.VISIBLE)
                        balloon3.setVisibility(View.GONE);
                    mainLayout.removeView(balloon3);
                }
            });
        }


        // maxDelay becomes the largest of its old value and the two values drawn this round.
        // Example: draws of 3200 and 3500 after a round that set 3800 leave it at 3800.
        if (maxDelay<durationVariation[random1])
            maxDelay=durationVariation[random1];

        if (maxDelay<durationVariation[random2])
            maxDelay=durationVariation[random2];

        System.out.println("max delay : "+maxDelay);


        // The counter stops changing once startButterfly is true, so butterflies then appear in
        // every round.
        if(!startButterfly){
            if(startButterflyCounter==10)
                startButterfly=true;
            else
                startButterflyCounter++;
        }

        // The balloon counter stays at 3 after startRandomBalloons flips, and from then on every
        // round takes the three-balloon else branch.
        if(!startRandomBalloons){
            if(startRandonBalloonsCounter==3)
                startRandomBalloons=true;
            else
                startRandonBalloonsCounter++;

        }

    }








    /**
     * Creates the background thread lazily and only once. Later calls reuse it until onDestroy
     * quits its looper and clears the field.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * Returns a value in [min, max] with both ends included. Example: randInt(2, 3) computes
     * nextInt(2) + 2, giving 2 or 3. Random.nextInt throws IllegalArgumentException if max is less
     * than min, because the bound would not be positive.
     */
    public static int randInt(int min, int max) {

        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }





    /**
     * Moves two butterflies along mirrored three-leg Paths for 5000 ms and removes each one from
     * mainLayout when its animation ends. The Path overload of ObjectAnimator.ofFloat it relies on
     * needs API 21, which the caller's branch guarantees.
     */
    private void moveButterfly(View view1,View view2,int s_width,int s_height,int v_width,int v_height,int first){
        //s_width,s_height,v_width,v_height  These are screen dimensions and view dimension.

        float x1=view1.getX();
        float y1=view1.getY();
        float x2=view2.getX();
        float y2=view2.getY();
        Path path1=new Path();
        Path path2=new Path();
        randInt(0,3);
        // Starting each Path at the view's current position avoids a jump on the first frame.
        path1.moveTo(0+x1,0+y1);
        // Example: a 1080 by 1920 screen and a 150 pixel sprite give waypoints (0, 1110), (930,
        // 660) and then (540, -v_height), just above the top edge.
        path1.lineTo(0,s_height/2+150);
        path1.lineTo(s_width-v_width,s_height/2-300);
        path1.lineTo(s_width/2,-v_height);
        // Path 2 visits the right edge first and the left edge second, the reverse of path 1, so
        // the two butterflies cross twice before meeting at the same exit point.
        path2.moveTo(0+x2,0+y2);
        path2.lineTo(s_width-v_width,s_height/2+150);
        path2.lineTo(0,s_height/2-300);
        path2.lineTo(s_width/2,-v_height);
        // This overload maps each point on the Path to the view's X and Y properties, so the Path
        // coordinates are absolute positions within mainLayout.
        objectAnimator1= ObjectAnimator.ofFloat(view1, View.X, View.Y,path1);
        objectAnimator1.setDuration(5000);
        System.out.println("value2 :"+objectAnimator1.isRunning());
        objectAnimator1.start();
        // The end listener is attached right after start. With a 5000 ms duration the animation
        // cannot end before this method returns on the UI thread, so onAnimationEnd still fires.
        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                view1.setVisibility(View.GONE);
                mainLayout.removeView(view1);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator2= ObjectAnimator.ofFloat(view2, View.X, View.Y,path2);
        objectAnimator2.setDuration(5000);
        System.out.println("value2 :"+objectAnimator2.isRunning());
        objectAnimator2.start();
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                view2.setVisibility(View.GONE);
                mainLayout.removeView(view2);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        System.out.println("value3 :"+objectAnimator1.isRunning());

    }

    /**
     * Moves one view along a random Path for 3000 ms, then hides it and removes it from
     * mainLayout. Every path ends at (balloon1X, -h): at balloon1's x, and just off the top edge by
     * the view height.
     */
    private void moveit(View view,int balloon1X,int width,int height,int w,int h,int balloonNumber){
        // The current position, set by startGame before this call, becomes the Path start. This
        // avoids a jump on the first frame.
        float x=view.getX();
        float y=view.getY();
        Path path=new Path();
        int random1;

        // startGame calls this overload only with balloonNumber 1, so the four-route block is the
        // one that runs. The blocks for 2 and 3 match view2 and view1 of the two-view overload.
        if(balloonNumber==1)
            random1=randInt(0,3); // four directions
        else
            random1=randInt(0,1); // only two directions

        //width,height = screen width and height, w,h = width and height of view
        if(balloonNumber==3){
            // For balloonNumber of 2 or 3, random1 is 0 or 1, so the two cases in each block cover
            // every draw.
            if (random1==0){
                path.moveTo(0+x,0+y);
                // Straight route for balloonNumber 3, ending one width left of balloon1X. Example:
                // balloon1X 490 and w 100 give an exit at (390, -h).
                path.lineTo(balloon1X-w,-h);
            }
            else if(random1==1)
            {
                path.moveTo(0+x,0+y);
                path.lineTo(0,height/2+150);
                path.lineTo(width-w,height/2-300);
                path.lineTo(balloon1X,-h);
            }
        }
        else if(balloonNumber==2)
        {
            if (random1==0) {
                path.moveTo(0+x,0+y);
                // Straight route for balloonNumber 2, ending one width right of balloon1X at
                // (balloon1X + w, -h).
                path.lineTo(balloon1X+w,-h);
            }
            else if(random1==1)
            {
                path.moveTo(0+x,0+y);
                path.lineTo(width-w,height/2+150);
                path.lineTo(0,height/2-300);
                path.lineTo(balloon1X,-h);
            }
        }
        else if(balloonNumber==1){
            // With balloonNumber of 1 there are four routes: through the right edge at mid-height,
            // through the left edge at mid-height, or a zigzag right-then-left or left-then-right at
            // mid+150 and mid-300. Example: height 1920 puts these waypoints at y 960, 1110 and
            // 660.
            if (random1==0) {
                path.moveTo(0+x,0+y);
                path.lineTo(width-w,height/2);
                path.lineTo(balloon1X,-h);
            }
            else if (random1==1)
            {
                path.moveTo(0+x,0+y);
                path.lineTo(0,height/2);
                path.lineTo(balloon1X,-h);
            }
            else if (random1==2)
            {
                System.out.println("changed..");
                path.moveTo(0+x,0+y);
                path.lineTo(width-w,height/2+150);
                path.lineTo(0,height/2-300);
                path.lineTo(balloon1X,-h);
            }
            else if (random1==3)
            {
                path.moveTo(0+x,0+y);
                path.lineTo(0,height/2+150);
                path.lineTo(width-w,height/2-300);
                path.lineTo(balloon1X,-h);
            }
        }

        // The 3000 ms duration is fixed and does not take part in the maxDelay calculation, so
        // Path balloons leave the screen before the next round is posted.
        objectAnimator=ObjectAnimator.ofFloat(view, View.X, View.Y,path);
        objectAnimator.setDuration(3000);
        System.out.println("value2 :"+objectAnimator.isRunning());
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Hiding the view before removing it matches the tap handlers, so a balloon that
                // was already tapped is simply removed again.
                view.setVisibility(View.GONE);
                mainLayout.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        System.out.println("value3 :"+objectAnimator.isRunning());

    }




    /**
     * Moves two views at once for 3000 ms. Both go straight up or both zigzag, mirrored left and
     * right. Straight up, view1 ends at balloon1X - w and view2 at balloon1X + w. Example:
     * balloon1X 490 and w 100 give 390 and 590, both at y -h.
     */
    private void moveit(View view1,View view2,int balloon1X,int width,int height,int w,int h){

        float x1=view1.getX();
        float y1=view1.getY();
        float x2=view2.getX();
        float y2=view2.getY();
        Path path1=new Path();
        Path path2=new Path();
        int random=randInt(0,1); // makes two directions

        // One random draw chooses the route for both views, so they never mix a straight route
        // with a zigzag.
        if (random==0){
            path1.moveTo(0+x1,0+y1);
            // The straight routes end one width either side of balloon1X, keeping the two views
            // apart as they leave the top.
            path1.lineTo(balloon1X-w,-h);

        }
        else if(random==1)
        {

            path1.moveTo(0+x1,0+y1);

            path1.lineTo(0,height/2+150);
            // The two zigzags visit opposite edges in opposite order, so the views cross near
            // mid-screen and meet again at balloon1X above the top.
            path1.lineTo(width-w,height/2-300);
            path1.lineTo(balloon1X,-h);

        }
        if (random==0)
        {
            path2.moveTo(0+x2,0+y2);
            path2.lineTo(balloon1X+w,-h);
        }
        else if(random==1)
        {
            path2.moveTo(0+x2,0+y2);
            path2.lineTo(width-w,height/2+150);
            path2.lineTo(0,height/2-300);
            path2.lineTo(balloon1X,-h);

        }
        // The two animators share the 3000 ms duration and start back to back, so the two views
        // move in step.
        objectAnimator1= ObjectAnimator.ofFloat(view1, View.X, View.Y,path1);
        objectAnimator1.setDuration(3000);
        System.out.println("value2 :"+objectAnimator1.isRunning());
        objectAnimator1.start();
        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Each view removes itself when its own animator ends, independently of the other.
                view1.setVisibility(View.GONE);
                mainLayout.removeView(view1);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator2= ObjectAnimator.ofFloat(view2, View.X, View.Y,path2);
        objectAnimator2.setDuration(3000);
        System.out.println("value2 :"+objectAnimator2.isRunning());
        objectAnimator2.start();
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                view2.setVisibility(View.GONE);
                mainLayout.removeView(view2);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        System.out.println("value3 :"+objectAnimator1.isRunning());


    }


    /**
     * The camera preview starts only if CAMERA is already granted. Otherwise the user sees the
     * rationale dialog when the platform says one is due, or the system prompt directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            mCameraView.start();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            // The dialog carries the permission list, request code and messages in its arguments,
            // so its OK button can issue the same request as the else branch.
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
        // Stopping the camera before super.onPause releases it every time the activity leaves the
        // foreground. onResume restarts it.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // self-reposting round Runnable, so no round runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mBackgroundHandler != null) {
            // quitSafely, available from API 18, lets messages already due finish before the
            // looper stops. Older devices fall back to quit, which drops them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBackgroundHandler.getLooper().quitSafely();
            } else {
                mBackgroundHandler.getLooper().quit();
            }
            // Clearing the field lets a later getBackgroundHandler call build a fresh thread
            // instead of returning a handler whose looper has quit.
            mBackgroundHandler = null;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // A camera request is expected to carry exactly one permission and one result. Any
                // other shape throws a RuntimeException instead of being read.
                if (permissions.length != 1 || grantResults.length != 1) {
                    throw new RuntimeException("Error on requesting camera permission.");
                }
                // A denial only shows a toast. This callback does not call mCameraView.start for a
                // grant.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.camera_permission_not_granted,
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onAspectRatioSelected(@NonNull AspectRatio ratio) {
        // The null check keeps this callback from showing a toast or changing the ratio when the
        // layout has no camera view.
        if (mCameraView != null) {
            Toast.makeText(this, ratio.toString(), Toast.LENGTH_SHORT).show();
            mCameraView.setAspectRatio(ratio);
        }
    }

    /**
     * Permission rationale dialog. It takes all its settings from its arguments Bundle, so a
     * fragment rebuilt by the framework shows the same content.
     */
    public static class ConfirmationDialogFragment extends DialogFragment {

        private static final String ARG_MESSAGE = "message";
        private static final String ARG_PERMISSIONS = "permissions";
        private static final String ARG_REQUEST_CODE = "request_code";
        private static final String ARG_NOT_GRANTED_MESSAGE = "not_granted_message";

        /**
         * Stores both message resource ids, the permission list and the request code in the
         * arguments. onCreateDialog and its button handlers read them back from there.
         */
        public static ConfirmationDialogFragment newInstance(@StringRes int message,
                                                             String[] permissions, int requestCode, @StringRes int notGrantedMessage) {
            ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_MESSAGE, message);
            args.putStringArray(ARG_PERMISSIONS, permissions);
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putInt(ARG_NOT_GRANTED_MESSAGE, notGrantedMessage);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // args is final so both button listeners can read it when they are clicked, after this
            // method has returned.
            final Bundle args = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(args.getInt(ARG_MESSAGE))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public
                        void onClick(DialogInterface dialog, int which) {
                            // A missing permission list throws IllegalArgumentException here
                            // rather than making a request with nothing in it.
                            String[] permissions = args.getStringArray(ARG_PERMISSIONS);
                            if (permissions == null) {
                                throw new IllegalArgumentException();
                            }
                            // Requesting through the host activity sends the result to that
                            // activity's onRequestPermissionsResult with the stored request code.
                            ActivityCompat.requestPermissions(getActivity(), permissions,
                                    args.getInt(ARG_REQUEST_CODE));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling only shows the not-granted message. No request is
                                    // made, so the camera stays stopped until a later onResume
                                    // asks again.
                                    Toast.makeText(getActivity(),
                                            args.getInt(ARG_NOT_GRANTED_MESSAGE),
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                    .create();
        }

    }
}
