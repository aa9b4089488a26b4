/*
 * Shows one row per instrument and forwards taps on a row to an ElementListener. A row's state is
 * read from two shared preference singletons every time it is bound. A locked overlay is shown
 * unless the instrument's key is in the owned set, and a check mark appears when the key equals
 * the session's instrument program. A tap on the button picks the instrument by key, a tap on the
 * overlay asks to buy the whole Instrument, and a tap on the check reports a repeat pick.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.instruments.Instrument;
import com.FenmeTix.preferences.InstrumentsOwned;
import com.FenmeTix.preferences.Session;

import java.util.ArrayList;

public class PickInstrumentsAdapter extends RecyclerView.Adapter<PickInstrumentsAdapter.ViewHolder> {


    Context ctx;
    ArrayList<Instrument> instruments;
    ElementListener callback;

    /**
     * Drawable resource id set on every row's button, so all rows share one icon.
     */
    int buttonIcon;

    public PickInstrumentsAdapter(
            Context ctx,
            ElementListener callback,
             ArrayList<Instrument> instruments,
             int icon) {

        this.ctx = ctx;
        this.callback = callback;
        // The list is kept as passed in, so changes the caller makes to it show up here.
        this.instruments = instruments;
        this.buttonIcon = icon;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.entry_pick_instrument, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Both branches set visibility because rows are recycled; setting only one case would
        // leave an older row's overlay on this one.
        if (InstrumentsOwned.getInstance(ctx).getInstruments().contains(instruments.get(position).key))
            viewHolder.mSqrBlockade.setVisibility(View.GONE);
        else
            viewHolder.mSqrBlockade.setVisibility(View.VISIBLE);

        // Compares the session's program number with the instrument key as ints, so exactly one
        // row shows the check when the keys are distinct.
        if (Session.getInstance(ctx).getInstrumentProgram() == instruments.get(position).key)
            viewHolder.mCheck.setVisibility(View.VISIBLE);
        else
            viewHolder.mCheck.setVisibility(View.GONE);

        viewHolder.mSqrBtn.setImageResource(buttonIcon);
        viewHolder.mInstrumentName.setText(instruments.get(position).name);

        // Listeners look up the list at the position captured at bind time, so the list must not
        // change unless the adapter is notified and the row is rebound.
        viewHolder.mSqrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        callback.onInstrumentPick(instruments.get(position).key);
            }
        });

        viewHolder.mSqrBlockade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callback.onInstrumentBuy(instruments.get(position));
            }
        });

        viewHolder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onInstrumentPickedAgain();
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list shows as an empty grid rather than throwing.
        return instruments != null ? instruments.size() : 0;
    }


    /**
     * Holds one row's views, which are filled by ButterKnife.bind through the row binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.entry_pick_instrument_btn) ImageButton mSqrBtn;
        @BindView(R.id.entry_pick_instrument_blockade_rl) RelativeLayout mSqrBlockade;
        @BindView(R.id.entry_pick_instrument_name_tv) TextView mInstrumentName;
        @BindView(R.id.entry_pick_instrument_check_rl) RelativeLayout mCheck;

        public ViewHolder(View rowView) {

            super(rowView);

            ButterKnife.bind(this, rowView);
        }
    }

    /**
     * Implemented by the host; each method matches one of the three tappable parts of a row.
     */
    public interface ElementListener {

        void onInstrumentBuy(Instrument instrument);

        void onInstrumentPick(int instrument);

        void onInstrumentPickedAgain();
    }
}
