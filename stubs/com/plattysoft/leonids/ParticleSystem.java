// Stand-in for the Leonids particle library, which this build cannot get: one-shot bursts only.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

/**
 * Fakes a burst with one ImageView per particle, added to the activity's content view, moved by a
 * single linear ValueAnimator from startTime to timeToLive in a random direction at a random
 * speed, faded by one shared alpha, and removed when the animation ends; the Leonids library
 * instead draws all its particles inside one view of its own.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private float speedMin, speedMax, scaleMin = 1, scaleMax = 1;
    private long fadeOut, startTime;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    /** Speeds in px per ms. */
    public ParticleSystem setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
        return this;
    }

    public ParticleSystem setScaleRange(float min, float max) {
        scaleMin = min;
        scaleMax = max;
        return this;
    }

    /** Particles fade out over the last milliseconds of their life. */
    public ParticleSystem setFadeOut(long milliseconds) {
        fadeOut = milliseconds;
        return this;
    }

    /** Starts the burst as if it had already run this long. */
    public ParticleSystem setStartTime(long time) {
        startTime = time;
        return this;
    }

    /** Emits up to numParticles from the emitter's centre over the activity's content. */
    public void oneShot(View emitter, int numParticles) {
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        int[] at = new int[2], base = new int[2];
        emitter.getLocationInWindow(at);
        parent.getLocationInWindow(base);
        final float x = at[0] - base[0] + emitter.getWidth() / 2f;
        final float y = at[1] - base[1] + emitter.getHeight() / 2f;
        final int n = Math.min(numParticles, maxParticles);
        final ImageView[] views = new ImageView[n];
        final float[] vx = new float[n], vy = new float[n];
        Random random = new Random();
        for (int i = 0; i < n; i++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            vx[i] = (float) Math.cos(angle) * speed;
            vy[i] = (float) Math.sin(angle) * speed;
            float scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
            views[i] = new ImageView(activity);
            views[i].setImageResource(drawableRes);
            views[i].setScaleX(scale);
            views[i].setScaleY(scale);
            parent.addView(views[i], ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startTime, timeToLive);
        animator.setDuration(timeToLive - startTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            float alpha = fadeOut > 0 ? Math.min(1f, (timeToLive - t) / fadeOut) : 1f;
            for (int i = 0; i < n; i++) {
                views[i].setTranslationX(x + vx[i] * t - views[i].getWidth() / 2f);
                views[i].setTranslationY(y + vy[i] * t - views[i].getHeight() / 2f);
                views[i].setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (ImageView view : views) {
                    parent.removeView(view);
                }
            }
        });
        animator.start();
    }
}
