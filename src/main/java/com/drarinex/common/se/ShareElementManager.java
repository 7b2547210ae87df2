/*
 * Animates a view between its own on-screen bounds and those of a second, "form" view, changing
 * its position and size so it appears to travel between them. Managers live in a static
 * SparseArray keyed by an int, so code that asks getInstance for the same key shares one manager
 * and the views and callbacks set on it. Every start or finish method needs both views set first;
 * if either is null it calls the listener's onAnimationEnd with null and returns. Each animation
 * lasts 200 ms, and any extra animators the caller passes run together with it.
 */
package com.drarinex.common.se;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class ShareElementManager {

    private View mFormView;
    private View mToView;
    private TransitionAnimationCallback mFormCallback;
    private TransitionAnimationCallback mToCallback;

    /**
     * Static registry with one manager per key; a manager and the views it holds stay reachable
     * until release removes it or the fields are cleared.
     */
    private static SparseArray<ShareElementManager> sGroup = new SparseArray<>();

    /**
     * Creates the manager lazily on first use of a key; later calls with the same key return that
     * same object until release removes it.
     */
    public static ShareElementManager getInstance(int key) {
        ShareElementManager shareElementManager = sGroup.get(key);
        if (shareElementManager == null) {
            shareElementManager = new ShareElementManager();
            sGroup.put(key, shareElementManager);
        }
        return shareElementManager;
    }

    public void setForView(View view){
        mFormView = view;
    }

    public void setToView(View view){
        mToView = view;
    }

    public void setFormCallback(TransitionAnimationCallback formCallback) {
        mFormCallback = formCallback;
    }

    public void setToCallback(TransitionAnimationCallback toCallback) {
        mToCallback = toCallback;
    }

    public View getFormView() {
        return mFormView;
    }

    public View getToView() {
        return mToView;
    }

    /**
     * Clears all four references, then removes this manager from the registry so the next
     * getInstance with its key creates a new one.
     */
    public void release(){
        mFormView = null;
        mToView = null;
        mFormCallback = null;
        mToCallback = null;

        int index = sGroup.indexOfValue(this);
        sGroup.removeAt(index);
    }

    /**
     * Clears only the destination side; the form view, form callback and registry entry are kept,
     * so a new to-view can be set on the same manager.
     */
    public void releaseTo(){
        mToView = null;
        mToCallback = null;
    }

    /**
     * Passes the data to the form callback's change method if one is set; with no callback the
     * call does nothing.
     */
    public void notifyForm(ShareElementData shareElementData){
        if (mFormCallback != null){
            mFormCallback.change(shareElementData);
        }
    }

    /**
     * Same as notifyForm, but for the destination callback.
     */
    public void notifyTo(ShareElementData shareElementData){
        if (mToCallback!=null){
            mToCallback.change(shareElementData);
        }
    }

    /**
     * Moves toView from formView's global visible rect to its own and scales it up to full size,
     * with translation and scale animated together.
     */
    public void startForLocation(final AnimatorListenerAdapter listener, final ValueAnimator ... otherAnimators){
        final View toView = getToView();
        final View formView = getFormView();
        if(getToView()==null || getFormView() == null){
            listener.onAnimationEnd(null);
            return;
        }

        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();

        formView.getGlobalVisibleRect(startBounds);
        toView.getGlobalVisibleRect(finalBounds);

        ObjectAnimator x = ObjectAnimator.ofFloat(toView, View.X, startBounds.left, finalBounds.left);
        ObjectAnimator y = ObjectAnimator.ofFloat(toView, View.Y, startBounds.top, finalBounds.top);

        // A zero pivot makes scaling grow from the top-left corner, which matches the X/Y
        // animators moving that corner.
        toView.setPivotY(0);
        toView.setPivotX(0);

        // Start scale is the size ratio, for example 100x50 over 400x200 gives 0.25 on both axes,
        // animated up to 1; when both widths are 0 the ratio is NaN and 0 is used instead.
        Float startScaleX = Float.valueOf(startBounds.width()) / finalBounds.width();
        Float startScaleY = Float.valueOf(startBounds.height()) / finalBounds.height();
        ValueAnimator vaX = ValueAnimator.ofFloat(startScaleX.isNaN()?0:startScaleX, 1);
        ValueAnimator vaY = ValueAnimator.ofFloat(startScaleY.isNaN()?0:startScaleY, 1);
        vaX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleX = (float)animation.getAnimatedValue();
                // Checks each animated value for NaN before applying it to the view.
                if(!(Float.isNaN(scaleX)))
                    toView.setScaleX(scaleX);
            }
        });
        vaY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleY = (float)animation.getAnimatedValue();
                if(!Float.isNaN(scaleY))
                    toView.setScaleY(scaleY);
            }
        });
        AnimatorSet as = new AnimatorSet();

        // Plays the scale, position and caller-supplied animators at the same time under one
        // duration and interpolator.
        AnimatorSet.Builder builder = as.play(vaX).with(vaY).with(x).with(y);
        for(ValueAnimator valueAnimator:otherAnimators){
            builder.with(valueAnimator);
        }
        as.setDuration(200);
        as.setInterpolator(new DecelerateInterpolator());
        as.addListener(listener);
        as.start();
    }


    /**
     * Like startForLocation, but resizes toView through its layout params instead of scaling it.
     * RectEvaluator interpolates each edge, so going from 100x50 to 400x200 at fraction 0.5 gives
     * 250x125.
     */
    public void startForLocation2(final AnimatorListenerAdapter listener, final ValueAnimator ... otherAnimators){
        final View toView = getToView();
        final View formView = getFormView();
        if(getToView()==null || getFormView() == null){
            listener.onAnimationEnd(null);
            return;
        }

        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();

        formView.getGlobalVisibleRect(startBounds);
        toView.getGlobalVisibleRect(finalBounds);

        ObjectAnimator x = ObjectAnimator.ofFloat(toView, View.X, startBounds.left, finalBounds.left);
        ObjectAnimator y = ObjectAnimator.ofFloat(toView, View.Y, startBounds.top, finalBounds.top);

        ValueAnimator va = new ValueAnimator();
        va.setObjectValues(startBounds, finalBounds);
        va.setEvaluator(new RectEvaluator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Rect currentBounds = (Rect) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = toView.getLayoutParams();
                layoutParams.width = currentBounds.width();
                layoutParams.height = currentBounds.height();
                // Setting the params again on every frame requests a new layout, so the size
                // change appears on screen.
                toView.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet as = new AnimatorSet();

        AnimatorSet.Builder builder = as.play(va).with(x).with(y);
        for(ValueAnimator valueAnimator:otherAnimators){
            builder.with(valueAnimator);
        }
        as.setDuration(200);
        as.setInterpolator(new DecelerateInterpolator());
        as.addListener(listener);
        as.start();
    }

    /**
     * Runs the reverse animation with no padding added to toView's bounds.
     */
    public void finish(final AnimatorListenerAdapter listener, final ValueAnimator ... otherAnimators){
        finishForPadding(listener, 0,0,0,0, otherAnimators);
    }

    /**
     * Reverses the transition: toView is moved into the activity's content frame and animated from
     * its own bounds, widened by the padding, back to formView's bounds.
     */
    public void finishForPadding(final AnimatorListenerAdapter listener,
                                 final int leftPadding,
                                 final int topPadding,
                                 final int rightPadding,
                                 final int bottomPadding,
                                 final ValueAnimator ... otherAnimators){

        final View toView = getToView();
        final View formView = getFormView();
        if(getToView()==null || getFormView() == null){
            listener.onAnimationEnd(null);
            return;
        }
        // The caller's listener gets onAnimationStart here with null; the listener added below
        // does not forward start events, so this is the only start it sees.
        listener.onAnimationStart(null);

        Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();

        formView.getGlobalVisibleRect(startBounds);
        toView.getGlobalVisibleRect(finalBounds);
        // Left padding moves the left edge out and right padding moves the right edge out, while
        // top and bottom padding are both added; with (10,20,110,220) and 5 on every side the
        // result is (5,25,115,225).
        finalBounds.left = finalBounds.left - leftPadding;
        finalBounds.right = finalBounds.right + rightPadding;
        finalBounds.top = finalBounds.top + topPadding;
        finalBounds.bottom = finalBounds.bottom + bottomPadding;

        // With a single value, each animator starts from toView's current X or Y when the set
        // starts, which the start listener below sets to the padded bounds.
        ObjectAnimator x = ObjectAnimator.ofFloat(toView, View.X, startBounds.left);
        ObjectAnimator y = ObjectAnimator.ofFloat(toView, View.Y, startBounds.top);

        ValueAnimator va = new ValueAnimator();
        // Runs from finalBounds to startBounds, the opposite direction to startForLocation2.
        va.setObjectValues(finalBounds, startBounds);
        va.setEvaluator(new RectEvaluator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Rect currentBounds = (Rect) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = toView.getLayoutParams();
                layoutParams.width = currentBounds.width();
                layoutParams.height = currentBounds.height();
                toView.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet as = new AnimatorSet();
        AnimatorSet.Builder builder = as.play(va).with(x).with(y);
        for(ValueAnimator valueAnimator:otherAnimators){
            builder.with(valueAnimator);
        }
        as.setDuration(200);
        as.setInterpolator(new DecelerateInterpolator());
        // On start, the listener reparents toView into android.R.id.content and places it at the
        // padded top-left. The view's context must be an Activity and its parent a ViewGroup, or
        // the casts fail.
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forwards only the end event; toView is left in the content frame afterwards.
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                //将toView抽离出来
                Activity activity = ((Activity)toView.getContext());
                ViewGroup itemView = (ViewGroup) toView.getParent();
                itemView.removeView(toView);
                FrameLayout frameLayout = activity.findViewById(android.R.id.content);

                toView.setX(finalBounds.left);
                toView.setY(finalBounds.top);

                frameLayout.addView(toView);
            }
        });
        as.start();
    }

    //容器穿透
    public void finish2(final AnimatorListenerAdapter listener, final ValueAnimator ... otherAnimators){
        final View toView = getToView();
        final View formView = getFormView();
        if(getToView()==null || getFormView() == null){
            listener.onAnimationEnd(null);
            return;
        }
        listener.onAnimationStart(null);
        int[] location = new int[2];
        // Reads toView's window position before margins are cleared and before reparenting, so the
        // start point is where it appeared on screen.
        toView.getLocationInWindow(location);
        // 获取toView在窗口内的x坐标和y坐标
        final int startX = location[0];
        final int startY = location[1];

        // Zeroes the margins, and the padding below, so that inside the content frame the animated
        // translation alone sets the view's offset.
        if (toView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toView.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 0;
            toView.setLayoutParams(params);
        }
        toView.setPadding(0,0,0,0);

        location = new int[2];
        formView.getLocationInWindow(location);
        // 获取formView在窗口内的x坐标和y坐标
        final int endX = location[0];
        final int endY = location[1];

        Activity activity = ((Activity)toView.getContext());
        ViewGroup itemView = (ViewGroup) toView.getParent();
        // Needs an Activity context and a ViewGroup parent; after this, toView is a child of the
        // content frame only.
        itemView.removeView(toView);
        final FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        frameLayout.addView(toView);

        // Animates translation, not X, from toView's window coordinates to formView's.
        ObjectAnimator x = ObjectAnimator.ofFloat(toView, "translationX", startX, endX);
        ObjectAnimator y = ObjectAnimator.ofFloat(toView, "translationY", startY, endY);

        // Animates from toView's current size to formView's, for example 300 down to 100 pixels
        // high.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(toView.getHeight(), formView.getHeight());
        ValueAnimator widthAnimator = ValueAnimator.ofInt(toView.getWidth(), formView.getWidth());
        // 添加更新监听器，用于更新toView的宽度和高度
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = toView.getLayoutParams();
                layoutParams.height = value;
            }
        });
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = toView.getLayoutParams();
                layoutParams.width = value;
            }
        });

        AnimatorSet as = new AnimatorSet();
        AnimatorSet.Builder builder = as.play(widthAnimator).with(heightAnimator).with(x).with(y);
        for(ValueAnimator valueAnimator:otherAnimators){
            builder.with(valueAnimator);
        }
        as.setDuration(200);
        // A linear interpolator that also reapplies toView's layout params on every call, which
        // makes the width and height set by the listeners take effect.
        as.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                toView.setLayoutParams(toView.getLayoutParams());
                return input;
            }
        });
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Notifies the caller first, then removes toView from the content frame.
                listener.onAnimationEnd(animation);
                frameLayout.removeView(toView);
            }
        });
        as.start();
    }

    /**
     * True exactly when one of the views is missing, the same case in which the start and finish
     * methods return at once.
     */
    public boolean isEmpty() {
        return getFormView() == null || getToView() == null;
    }
}
