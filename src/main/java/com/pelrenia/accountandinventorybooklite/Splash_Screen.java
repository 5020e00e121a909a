/*
 * Launch screen that runs full screen with no action bar and keeps the display on. It slides in
 * its title text with the bottom animation, then after a fixed delay opens the main screen and
 * removes itself.
 */
package com.pelrenia.accountandinventorybooklite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

import java.util.Objects;

public class Splash_Screen extends HomeFragment {
    public Animation bottomAnimation;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        // The fullscreen flag hides the status bar while the splash is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Objects.requireNonNull(getSupportActionBar()).hide();
        // Keep-screen-on stops the display from dimming during the wait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);

        TextView textView = findViewById(R.id.textView4);
        // The animation is attached to the view rather than started directly, so it runs once the
        // view is drawn.
        textView.setAnimation(bottomAnimation);

        // The task runs on this thread's looper after 2000 ms, so the splash stays up about two
        // seconds, then opens the main screen and closes the splash.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 2000);

    }
}
