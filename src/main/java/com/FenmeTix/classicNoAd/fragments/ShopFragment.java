/*
 * Shows a shop screen that exchanges note cash for diamonds at 100 notes per diamond. onCreateView
 * binds the views, loads the note and gem icons in init, hides the product grid and puts an
 * exchange text in its place. A seek bar picks the amount: each change goes through fillTV, which
 * redraws both price labels and stores the amount in change. onOK reads change, deducts the notes
 * and adds the diamonds, or shows a warning if the balance is too low. onViewCreated gives the
 * hidden grid five placeholder items.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.adapters.ShopAdapter;
import com.FenmeTix.classicNoAd.dialogs.WarningDialogFragment;
import com.FenmeTix.classicNoAd.model.shop.IABShopItem;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.views.LightTextView;

import java.util.ArrayList;

public class ShopFragment extends Fragment {

    @BindView(R.id.shop_fragment_rv)
    RecyclerView rv;
    @BindView(R.id.shop_fragment_not_available_tv)
    LightTextView notAvailableTv;
    @BindView(R.id.fragment_shop_gems_value_tv)
    LightTextView gemsValueTv;
    @BindView(R.id.fragment_shop_notes_value_tv)
    LightTextView notesValueTv;
    @BindView(R.id.shop_fragment_position_seekbar)
    SeekBar seekBar;

    /**
     * Number of diamonds the OK button will buy, at 100 notes each. It is written only by fillTV,
     * so it matches the labels on screen, and it starts at 1 to match the first fillTV(1).
     */
    int change = 1;
    Drawable note;
    Drawable gem;

    @OnClick(R.id.fragment_shop_back_ib)
    public void onBack(){
        getActivity().onBackPressed();
    }

    @OnClick(R.id.fragment_shop_ok_ib)
    public void onOK(){
        // Example: change 3 with 450 notes gives 300 <= 450, so 300 notes are taken and 3 diamonds
        // added; with 250 notes the warning dialog opens instead. A seek bar progress of 0 passes
        // the check and moves nothing.
        if(100*change <= NoteCash.getInstance(getContext()).getNoteCash()) {
            NoteCash.getInstance(getContext()).addNoteCash(-1 * 100 * change);
            Diamond.getInstance(getContext()).addDiamond(change);
        }else {
            WarningDialogFragment.newInstance(getContext()).show(getActivity().getSupportFragmentManager(), "2010");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        ButterKnife.bind(this, view);
        // init must run before fillText and fillTV, because both call setBounds on the note and
        // gem drawables that init loads.
        init();
        // The product grid stays hidden, and the not-available text view shows the exchange
        // message built by fillText instead.
        rv.setVisibility(View.GONE);
        notAvailableTv.setVisibility(View.VISIBLE);
        fillText();
        fillTV(1);
        ((MainActivity) getActivity()).getBackBtn().setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from the user or from code, rebuilds both labels
                // and updates change, so onOK charges the amount shown.
                fillTV(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return view;
    }

    /**
     * The seek bar maximum is the number of whole hundreds of notes owned; for example, 450 notes
     * gives a maximum of 4. Below 200 notes the seek bar is hidden, so the purchase stays at 1
     * diamond.
     */
    private void init(){
        note = getContext().getResources().getDrawable(R.drawable.toolbarnote);
        gem = getContext().getResources().getDrawable(R.drawable.toolbardiamond);
        if(NoteCash.getInstance(getContext()).getNoteCash()<200){
            seekBar.setVisibility(View.GONE);
            fillTV(1);
        }
        seekBar.setMax(NoteCash.getInstance(getContext()).getNoteCash()/100);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Five empty placeholder items fill a two-column vertical grid. onCreateView has already
        // set that grid to GONE, so these items are not visible.
        ArrayList<IABShopItem> items = new ArrayList<>();
        items.add(0, new IABShopItem());
        items.add(1, new IABShopItem());
        items.add(2, new IABShopItem());
        items.add(3, new IABShopItem());
        items.add(4, new IABShopItem());
        ShopAdapter sa = new ShopAdapter(getContext(), items, null);
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(glm);
        rv.setAdapter(sa);
    }

    /**
     * Both icons are scaled to the text's line height. Each three-space gap gets an ImageSpan over
     * its middle character (length-2 to length-1), so every icon has one space on each side.
     */
    private void fillText(){
        note.setBounds(0,0,notAvailableTv.getLineHeight(), notAvailableTv.getLineHeight());
        gem.setBounds(0,0,notAvailableTv.getLineHeight(), notAvailableTv.getLineHeight());

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(getContext().getString(R.string.shop_convert1));
        builder.append("   ");
        ImageSpan is = new ImageSpan(note, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(is, builder.length()-2, builder.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(getContext().getString(R.string.shop_convert2));
        builder.append("   ");
        ImageSpan is2 = new ImageSpan(gem, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(is2, builder.length()-2, builder.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(getContext().getString(R.string.shop_convert3));

        notAvailableTv.setText(builder);
    }

    /**
     * Shows the cost i*100 with a note icon and the gain i with a gem icon; for example, i=4 shows
     * 400 and 4. It also stores i in change, which onOK reads.
     */
    private void fillTV(int i){
        change = i;
        note.setBounds(0,0,notesValueTv.getLineHeight(), notesValueTv.getLineHeight());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(i*100));
        builder.append("   ");
        ImageSpan is = new ImageSpan(note, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(is, builder.length()-2, builder.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        notesValueTv.setText(builder);
        gem.setBounds(0,0,notesValueTv.getLineHeight(), notesValueTv.getLineHeight());
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        builder1.append(String.valueOf(i));
        builder1.append("   ");
        ImageSpan is1 = new ImageSpan(gem, ImageSpan.ALIGN_BASELINE);
        builder1.setSpan(is1, builder1.length()-2, builder1.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        gemsValueTv.setText(builder1);
    }
}
