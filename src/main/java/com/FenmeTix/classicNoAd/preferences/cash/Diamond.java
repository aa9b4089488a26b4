/*
 * Holds the player's diamond balance in shared preferences under "diamondKey" as a single shared
 * instance, keeping the context of the first getInstance call. addDiamond reads the balance, adds
 * to it, writes it back and animates the bound text view with the new value. setupProgress must
 * run before addDiamond, since updateProgress uses the view stored there. cashString builds the
 * balance text with a star icon for display elsewhere.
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

public class Diamond {
    private static Diamond instance;
    private Context ctx;
    private LightTextView diamondTv;
    private Diamond(Context context){
        this.ctx = context;
    }

    public static Diamond getInstance(Context context){
        if(instance==null)
            instance = new Diamond(context);
        return instance;
    }

    public int getDiamond(){
        // A player with no stored value starts with 10.
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("diamondKey", 10);
    }

    public void setDiamond(int value){
        SharedPrefsProvider.getInstance().getEditor().putInt("diamondKey", value);
        SharedPrefsProvider.getInstance().getEditor().apply();
    }

    /**
     * A negative amount subtracts, with no lower bound checked.
     */
    public void addDiamond(int toAdd){
        int diamonds = getDiamond();
        diamonds+=toAdd;
        setDiamond(diamonds);
        updateProgress();
    }

    public Spannable cashString(@NonNull TextView t) {
        String text = getDiamond() + "";
        Drawable myIcon = ctx.getResources().getDrawable(R.drawable.star);
        myIcon.setBounds(0, 0, t.getLineHeight(), t.getLineHeight());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text).append("  ");
        // The span covers the first of the two appended spaces, so for "25  " the icon replaces
        // index 2 and one space follows it.
        ssb.setSpan(new ImageSpan(myIcon, ImageSpan.ALIGN_BASELINE), ssb.length() - 2, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public void setupProgress(LightTextView diamondTv){
        this.diamondTv = diamondTv;
        updateProgress();
    }

    private void updateProgress() {
            final Animation anim1 = AnimationUtils.loadAnimation(ctx, R.anim.score_anim);
            anim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The text is set when the animation starts, so the new value appears as it
                    // plays.
                    diamondTv.setText("" + getDiamond());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            diamondTv.startAnimation(anim1);
        }
}
