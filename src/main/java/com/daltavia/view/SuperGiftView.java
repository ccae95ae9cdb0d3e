/*
 * Plays full-screen gift effects inside a RelativeLayout, one at a time, chosen by the integer
 * passed to startEffect. The integer selects an inner SuperGift subclass from superGiftClasses.
 * That gift lazily inflates and caches its own child layout, makes it visible, and starts
 * animations, particle bursts or sound. It then posts stopRunnable on the shared main-thread
 * handler so that it ends itself after a fixed delay. stopEffect hides the gift, clears
 * currentGift, cancels every pending handler callback and then starts the next queued integer, so
 * requests that arrive during a gift wait in toShowGifts in arrival order.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewSugerGiftAgainstBinding;
import me.daltavia.databinding.ViewSuperGift1314Binding;
import me.daltavia.databinding.ViewSuperGift199Binding;
import me.daltavia.databinding.ViewSuperGift200Binding;
import me.daltavia.databinding.ViewSuperGift520Binding;
import me.daltavia.databinding.ViewSuperGift9999Binding;
import me.daltavia.databinding.ViewSuperGift999Binding;
import me.daltavia.databinding.ViewSuperGift99Binding;
import me.daltavia.databinding.ViewSuperGiftBinding;

public class SuperGiftView extends RelativeLayout {
    /**
     * Binding of the base layout. init inflates it during construction, before any gift layout
     * exists, so it is always the first child and gift layouts are stacked after it.
     */
    private ViewSuperGiftBinding self;

    /**
     * SparseArray.append falls back to a sorted insert when a key is smaller than the last one, so
     * these unordered keys are still found by get. A key missing from this table is treated by
     * startEffect as nothing to show.
     */
    private SparseArray<Class<? extends SuperGift>> superGiftClasses = new SparseArray<Class<? extends SuperGift>>() {
        {
            append(99, Gift99.class);
            append(520, Gift520.class);
            append(199, Gift199.class);
            append(200, Gift200.class);
            append(666, Gift666.class);
            append(999, Gift999.class);
            append(1314, Gift1314.class);
            append(9999, Gift9999.class);
            append(18888, Gift18888.class);
            append(19, GiftAgainst.class);
        }
    };
    /**
     * The gift on screen, or null when idle. startEffect queues a request only while this is
     * non-null, and SuperGift.stopShow resets it.
     */
    private SuperGift currentGift;
    /**
     * Main-looper handler shared by every gift for its stop timer, repeating bursts and delayed
     * starts. stopShow removes all of its callbacks at once, so anything posted here lasts only as
     * long as the gift that posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SuperGiftView(Context context) {
        super(context);
        init(context);
    }

    public SuperGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The binding is inflated without a parent and then added with explicit MATCH_PARENT
        // sizes, so the base layout fills this view.
        self = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_super_gift, null, false);
        addView(self.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Each gift getter follows the same lazy pattern. The first call inflates the layout, stores
     * the binding in viewAddedMap under the gift's key and adds its root as a child. Later calls
     * return the cached binding, so each layout is inflated once per view and afterwards only
     * shown or hidden.
     */
    private ViewSuperGift1314Binding get1314View() {
        ViewSuperGift1314Binding view;
        if (viewAddedMap.get(1314) != null) {
            view = (ViewSuperGift1314Binding) viewAddedMap.get(1314);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift1314, null, false);
            viewAddedMap.put(1314, view);
            addView(view.root);
        }
        return view;
    }

    private ViewSuperGift9999Binding get9999View() {
        ViewSuperGift9999Binding view;
        if (viewAddedMap.get(9999) != null) {
            view = (ViewSuperGift9999Binding) viewAddedMap.get(9999);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift9999, null, false);
            viewAddedMap.put(9999, view);
            addView(view.root);
        }
        return view;
    }

    private ViewSuperGift999Binding get999View() {
        ViewSuperGift999Binding view;
        if (viewAddedMap.get(999) != null) {
            view = (ViewSuperGift999Binding) viewAddedMap.get(999);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift999, null, false);
            viewAddedMap.put(999, view);
            addView(view.root);
        }
        return view;
    }

    private ViewSuperGift199Binding get199View() {
        ViewSuperGift199Binding view;
        if (viewAddedMap.get(199) != null) {
            view = (ViewSuperGift199Binding) viewAddedMap.get(199);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift199, null, false);
            viewAddedMap.put(199, view);
            addView(view.root);
        }
        return view;
    }

    private ViewSuperGift99Binding get99View() {
        ViewSuperGift99Binding view;
        if (viewAddedMap.get(99) != null) {
            view = (ViewSuperGift99Binding) viewAddedMap.get(99);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift99, null, false);
            viewAddedMap.put(99, view);
            addView(view.root);
        }
        return view;
    }

    private ViewSuperGift520Binding get520View() {
        ViewSuperGift520Binding view;
        if (viewAddedMap.get(520) != null) {
            view = (ViewSuperGift520Binding) viewAddedMap.get(520);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift520, null, false);
            viewAddedMap.put(520, view);
            addView(view.root);
        }
        return view;
    }

    /**
     * Unlike the others, this gift is a plain View rather than a binding, so it is cached in
     * viewMap instead of viewAddedMap.
     */
    private Gift18888View get18888View() {
        Gift18888View view;
        if (viewMap.get(18888) != null) {
            view = (Gift18888View) viewMap.get(18888);
        } else {
            view = new Gift18888View(getContext());
            viewMap.put(18888, view);
            addView(view);
        }
        return view;
    }

    private ViewSuperGift200Binding get200View() {
        ViewSuperGift200Binding view;
        if (viewAddedMap.get(200) != null) {
            view = (ViewSuperGift200Binding) viewAddedMap.get(200);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift200, null, false);
            viewAddedMap.put(200, view);
            addView(view.root);
        }
        return view;
    }

    /**
     * Inflates its own copy of the 999 layout under key 666, so it does not share children with
     * Gift999. Its car image becomes a crown and its width is set from a dimension rounded by
     * adding 0.5f before truncating: 100.6 px gives 101, and 100.4 px gives 100.
     */
    private ViewSuperGift999Binding get666View() {
        ViewSuperGift999Binding view;
        if (viewAddedMap.get(666) != null) {
            view = (ViewSuperGift999Binding) viewAddedMap.get(666);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_super_gift999, null, false);
            view.car.setImageResource(R.drawable.daltavia_img_gift_crown);
            view.car.getLayoutParams().width = (int)(getResources().getDimension(R.dimen.super_gift666_crown_width) + 0.5f);
            // Re-applying the mutated params makes the new width take effect in the next layout
            // pass.
            view.car.setLayoutParams(view.car.getLayoutParams());
            viewAddedMap.put(666, view);
            addView(view.root);
        }
        return view;
    }

    private ViewSugerGiftAgainstBinding getAgainstView() {
        ViewSugerGiftAgainstBinding view;
        if (viewAddedMap.get(19) != null) {
            view = (ViewSugerGiftAgainstBinding) viewAddedMap.get(19);
        } else {
            view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_suger_gift_against, null, false);
            viewAddedMap.put(19, view);
            addView(view.root);
        }
        return view;
    }

    /**
     * 排队等待展示的礼物
     */
    private List<Integer> toShowGifts = new ArrayList<>();
    /**
     * Binding cache keyed by the same integers as superGiftClasses; entries are never removed, so
     * layouts stay attached for the view's lifetime.
     */
    private HashMap<Integer, ViewDataBinding> viewAddedMap = new HashMap<>();
    private HashMap<Integer, View> viewMap = new HashMap<>();

    /**
     * Queues the request only when a gift is playing and the integer is mapped. Otherwise, a
     * mapped integer is shown at once. An unmapped integer, or a failure while constructing or
     * starting a gift, goes to stopEffect, which ends any current gift and advances the queue.
     * Example: startEffect(99) while idle plays Gift99; startEffect(520) during it is queued; when
     * the 2000 ms timer calls stopEffect, 520 is dequeued and shown.
     */
    public void startEffect(int roseCount) {
        if (currentGift != null && superGiftClasses.get(roseCount) != null) {
            // 正在展示
            toShowGifts.add(roseCount);
        } else {
            Class<? extends SuperGift> giftClass = superGiftClasses.get(roseCount);
            if (giftClass != null) {
                try {
                    // The gifts are inner classes, so their no-argument constructors take the
                    // enclosing SuperGiftView as a hidden parameter. That is why the lookup asks
                    // for a SuperGiftView parameter and passes this.
                    currentGift = giftClass.getDeclaredConstructor(SuperGiftView.class).newInstance(this);
                    currentGift.startShow();
                } catch (Exception e) {
                    e.printStackTrace();
                    stopEffect();
                }
            } else {
                stopEffect();
            }
        }
    }

    /**
     * A single shared instance lets each gift cancel a pending stop with removeCallbacks before
     * posting its own.
     */
    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopEffect();
        }
    };

    /**
     * Runs from the timer or from outside. stopShow must run before the dequeue because it nulls
     * currentGift and clears the handler; the next gift started below therefore keeps the
     * callbacks it posts. With an empty queue the view stays hidden and idle, and with nothing
     * playing the call only advances the queue.
     */
    public void stopEffect() {
        if (currentGift != null) {
            currentGift.stopShow();
        }
        if (toShowGifts.size() > 0) {
            // The head is removed before it is started; startEffect runs with currentGift already
            // null, so it shows the gift at once rather than queuing it again.
            int next = toShowGifts.remove(0);
            startEffect(next);
        }
    }

    /**
     * Base of each effect. Subclasses supply their layout and extend startShow and stopShow,
     * calling super first so that visibility, currentGift and handler cleanup stay consistent.
     */
    private abstract class SuperGift {

        protected abstract View getGiftLayout();

        protected void startShow() {
            SuperGiftView.this.setVisibility(View.VISIBLE);
            getGiftLayout().setVisibility(View.VISIBLE);
        }

        protected void stopShow() {
            currentGift = null;
            SuperGiftView.this.setVisibility(View.INVISIBLE);
            getGiftLayout().setVisibility(View.INVISIBLE);
            // Passing null cancels the stop timer, the repeating bursts and the delayed starts of
            // this gift, together with anything else posted on this handler.
            handler.removeCallbacksAndMessages(null);
        }

    }

    private class Gift99 extends SuperGift {

        Gift99() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get99View().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            get99View().favor.setVisibility(VISIBLE);
            // The burst runnable reposts itself every 1500 ms and ends only when stopShow clears
            // the handler. With the 2000 ms stop timer it runs at about 0 and 1500 ms, adding 40
            // stars.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 20; i++) {
                        get99View().favor.addHeart(DynamicUtil.getDrawableFromResource(SuperGiftView.this, R.drawable.super_gift_star));
                    }
                    handler.postDelayed(this, 1500);
                }
            });
            get99View().w2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow2));
            // Removing the callback first keeps exactly one pending stop, so the gift ends 2000 ms
            // after this call.
            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 2000);
        }
    }

    private class Gift520 extends SuperGift {

        Gift520() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get520View().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            get520View().favor.setVisibility(VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Drawables cycle by i % 3. Over ten hearts, i = 0, 3, 6 and 9 use star_0, i =
                    // 1, 4 and 7 use star_1, and i = 2, 5 and 8 use star_2, giving four, three and
                    // three.
                    for (int i = 0; i < 10; i++) {
                        int res = R.drawable.super_gift_520_star_0;
                        if (i % 3 == 1) {
                            res = R.drawable.super_gift_520_star_1;
                        }
                        if (i % 3 == 2) {
                            res = R.drawable.super_gift_520_star_2;
                        }
                        get520View().favor.addHeart(DynamicUtil.getDrawableFromResource(SuperGiftView.this, res), 1.52f, 1);
                    }
                    handler.postDelayed(this, 1500);
                }
            });
            get520View().w0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_520_big_heart));

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 3000);
        }
    }

    private class Gift200 extends SuperGift {

        Gift200() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get200View().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            get200View().favor.setVisibility(VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Both remainders 0 and 2 pick rose2, so of the ten hearts only i = 1, 4 and 7
                    // use rose1 and the other seven use rose2.
                    for (int i = 0; i < 10; i++) {
                        int res = R.drawable.super_gift_200_rose2;
                        if (i % 3 == 1) {
                            res = R.drawable.super_gift_200_rose1;
                        }
                        if (i % 3 == 2) {
                            res = R.drawable.super_gift_200_rose2;
                        }
                        get200View().favor.addHeart(DynamicUtil.getDrawableFromResource(SuperGiftView.this, res), 0.46f, 1);
                    }
                    handler.postDelayed(this, 1500);
                }
            });
            get200View().w0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_520_big_heart));

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 3000);
        }
    }

    private class Gift1314 extends SuperGift {

        Gift1314() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get1314View().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            get1314View().favor.setVisibility(VISIBLE);
            // With the 5000 ms stop timer, bursts run at about 0, 1500, 3000 and 4500 ms, adding
            // 80 stars in all.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 20; i++) {
                        get1314View().favor.addHeart(DynamicUtil.getDrawableFromResource(SuperGiftView.this, R.drawable.super_gift_star));
                    }
                    handler.postDelayed(this, 1500);
                }
            });
            get1314View().w0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_translate));
            get1314View().w1.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow));
            get1314View().w2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow2));
            get1314View().w4.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_diamond));
            get1314View().w5.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_diamond2));

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 5000);
        }
    }

    private class Gift999 extends SuperGift {

        Gift999() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get999View().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            get999View().car.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_car));
            // The star effect begins 1300 ms in. If the gift is stopped sooner, stopShow removes
            // this runnable before it runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    get999View().star.startEffect();
                }
            }, 1300);

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 5000);
        }

        @Override
        protected void stopShow() {
            // super.stopShow runs first so the handler is cleared before the star effect is
            // stopped.
            super.stopShow();
            get999View().star.stopEffect();
        }
    }

    private class Gift666 extends SuperGift {

        Gift666() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get666View().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            // This gift has no timed star start. CrownAnimationListener starts the stars when the
            // crown animation ends, and the gift stops at 7000 ms.
            Animation carAnim = AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_castle_set_anim);
            carAnim.setAnimationListener(new CrownAnimationListener());
            get666View().car.startAnimation(carAnim);

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 7000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            get666View().star.stopEffect();
        }
    }

    private class Gift9999 extends SuperGift {

        private MediaPlayer soundPlayer;

        Gift9999() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get9999View().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            // A new looping player is created for each show and plays until stopShow stops and
            // releases it. Nulling the reference there means each show starts with a fresh player.
            soundPlayer = MediaPlayer.create(getContext(), R.raw.super_gift_9999);
            soundPlayer.setLooping(true);
            soundPlayer.start();

            get9999View().favor.setVisibility(VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 20; i++) {
                        get9999View().favor.addHeart(DynamicUtil.getDrawableFromResource(SuperGiftView.this, R.drawable.super_gift_star));
                    }
                    handler.postDelayed(this, 1500);
                }
            });
            get9999View().w0.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_translate));
            get9999View().w1.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow));
            get9999View().w2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_arrow2));
            get9999View().w4.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_diamond));
            get9999View().w5.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_big_diamond2));

            get9999View().starView.showEffect();

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 10000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            get9999View().starView.stopEffect();
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    private class Gift199 extends SuperGift {

        Gift199() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get199View().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            get199View().cup.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_cup));
            get199View().cup2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_cup2));
            // Twenty hearts are added hidden and revealed at 400 * i + 800 ms: i = 0 at 800 ms and
            // i = 19 at 8400 ms. Each heart is removed 1000 ms after it appears, and even and odd
            // hearts use different animations. The 5000 ms stop cancels every reveal after i = 10
            // (4800 ms).
            for (int i = 0; i < 20; i++) {
                final ImageView imgView = new ImageView(getContext());
                imgView.setImageResource(R.drawable.daltavia_icon_gift_cup_heart);
                imgView.setVisibility(GONE);
                get199View().layoutHeart.addView(imgView);
                // Copies the loop index into a final local so the runnable can read it.
                final int temp = i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imgView.setVisibility(VISIBLE);
                        if (temp % 2 == 0) {
                            imgView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_cup_heart));
                        } else {
                            imgView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.super_gift_cup_heart2));
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get199View().layoutHeart.removeView(imgView);
                            }
                        }, 1000);
                    }
                }, (i * 400) + 800);
            }
            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 5000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            // Removes hearts that are still attached, both those hidden because their reveal was
            // cancelled and those whose 1000 ms removal was cancelled.
            get199View().layoutHeart.removeAllViews();
        }
    }

    private class GiftAgainst extends SuperGift {

        private MediaPlayer soundPlayer;

        GiftAgainst() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return getAgainstView().root;
        }

        @Override
        public void startShow() {
            super.startShow();
            // Unlike Gift9999, this sound is not looped. It plays once, and stopShow stops and
            // releases it at 2000 ms whether or not it has finished.
            soundPlayer = MediaPlayer.create(getContext(), R.raw.against);
            soundPlayer.start();
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.suger_gift_against2);
            getAgainstView().againstGift.startAnimation(anim);
            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 2000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    private class Gift18888 extends SuperGift {

        private MediaPlayer soundPlayer;

        Gift18888() {
            super();
        }

        @Override
        protected View getGiftLayout() {
            return get18888View();
        }

        @Override
        public void startShow() {
            super.startShow();
            // Plays once for this gift's 20000 ms run, and stopShow releases it the same way as
            // the other sound gifts.
            soundPlayer = MediaPlayer.create(getContext(), R.raw.super_gift_18888);
            soundPlayer.start();
            get18888View().showEffect();

            handler.removeCallbacks(stopRunnable);
            handler.postDelayed(stopRunnable, 20000);
        }

        @Override
        protected void stopShow() {
            super.stopShow();
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    private HashMap<String, Boolean> againstViewMap = new HashMap<>();
    /**
     * Used only by Gift666. It starts the star effect of the 666 layout when the crown animation
     * ends, so the stars follow the crown instead of a fixed delay.
     */
    private class CrownAnimationListener implements Animation.AnimationListener{
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            get666View().star.startEffect();
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

}
