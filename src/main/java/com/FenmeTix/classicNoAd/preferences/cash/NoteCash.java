/*
 * Holds the note currency balance in shared preferences under "noteKey" as a single shared
 * instance, keeping the first caller's context. addNoteCash reads the balance, adds the amount,
 * writes it back and replays an animation on the bound text view, which shows the new value. The
 * view is bound by setupProgress, so that call has to come before addNoteCash. cashString turns
 * the balance into text followed by a star icon sized to a text view's line height.
 */
package com.FenmeTix.classicNoAd.preferences.cash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class NoteCash {
    private static NoteCash instance;
    private Context ctx;
    private LightTextView noteTv;

    private NoteCash(Context ctx){
        this.ctx = ctx;
    }

    public static NoteCash getInstance(Context context) {
        if(instance==null)
            instance = new NoteCash(context);
        return instance;
    }

    public int getNoteCash(){
        // Defaults to 100 when nothing is stored.
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("noteKey", 100);
    }
    public void setNoteCash(int value){
        SharedPrefsProvider.getInstance().getEditor().putInt("noteKey", value);
        SharedPrefsProvider.getInstance().getEditor().apply();
    }
    /**
     * A negative amount lowers the balance, with no check against going below zero.
     */
    public void addNoteCash(int toAdd){
        int cash = getNoteCash();
        cash+=toAdd;
        setNoteCash(cash);
        updateProgress();
    }
    private void updateProgress() {
        final Animation anim1 = AnimationUtils.loadAnimation(ctx, R.anim.score_anim);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                    // Updated at animation start, so the shown value changes as the animation
                    // begins.
                    noteTv.setText(""+getNoteCash());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        noteTv.startAnimation(anim1);
    }

    public Spannable cashString(@NonNull TextView t) {
        String text = getNoteCash() + "";
        Drawable myIcon = ctx.getResources().getDrawable(R.drawable.star);
        myIcon.setBounds(0, 0, t.getLineHeight(), t.getLineHeight());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text).append("  ");
        // The icon covers only the first of the two trailing spaces, leaving one space after it.
        ssb.setSpan(new ImageSpan(myIcon, ImageSpan.ALIGN_BASELINE), ssb.length() - 2, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public void setupProgress(LightTextView noteTv) {
        this.noteTv = noteTv;
        updateProgress();
    }
}
