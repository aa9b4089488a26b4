/*
 * Shows credits entries in a RecyclerView, each a title string paired with styled text. Rows are
 * inflated once per holder and refilled by position from the list given to the constructor, which
 * is kept by reference, so later changes to it show only after the adapter is notified.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.credits;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.christmas.R;

import java.util.ArrayList;

/**
 * One row per credits file: its title and its text, whose links open when tapped.
 */
public class CreditsAdapter extends RecyclerView.Adapter<CreditsAdapter.ViewHolder> {

    private Context ctx;
    /**
     * first is the row title and second the text shown under it; the list size is the row count.
     */
    private ArrayList<Pair<String, SpannableStringBuilder>> credits;

    public CreditsAdapter(Context ctx, ArrayList<Pair<String, SpannableStringBuilder>> credits) {
        this.ctx = ctx;
        this.credits = credits;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.entry_credits, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.title.setText(credits.get(position).first);
        viewHolder.text.setText(credits.get(position).second);
        // Without a LinkMovementMethod, clickable spans in the text would draw but not react to
        // taps; getInstance returns one shared instance, so setting it on every bind costs
        // nothing.
        viewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return credits.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.entry_credits_title_tv)
        TextView title;
        @BindView(R.id.entry_credits_text_tv)
        TextView text;

        public ViewHolder(View rowView) {
            super(rowView);
            // ButterKnife.bind fills title and text through the matching ViewBinding class, so
            // they are set before onBindViewHolder uses them.
            ButterKnife.bind(this, rowView);
        }
    }
}
