/*
 * Builds a vertical list with one row per category in Global.INSTRUMENTS. Each row shows the
 * category name above a horizontal list of that category's instruments. That inner list is driven
 * by a PickInstrumentsAdapter that gets this adapter's context, listener and the category icon, so
 * instrument taps go straight to the listener given here.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.Instrument;

import java.util.ArrayList;

public class PickCategoryAdapter extends RecyclerView.Adapter<PickCategoryAdapter.ViewHolder> {

	Context ctx;
	PickInstrumentsAdapter.ElementListener callback;

	public PickCategoryAdapter(Context ctx, PickInstrumentsAdapter.ElementListener listener) {
		this.ctx = ctx;
		callback = listener;
	}

	@Override
	public PickCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_pick_category, viewGroup, false);
		return new PickCategoryAdapter.ViewHolder(view, ctx, callback);
	}

	@Override
	public void onBindViewHolder(PickCategoryAdapter.ViewHolder viewHolder, int position) {
		// position indexes Global.INSTRUMENTS directly, so the list must not shrink between
		// getItemCount and binding.
		ArrayList<Instrument> category = Global.INSTRUMENTS.get(position).getInstruments();
		// A new inner adapter and layout manager are made on every bind, so a recycled row never
		// keeps another category's instruments.
		PickInstrumentsAdapter adapter = new PickInstrumentsAdapter(ctx, callback, category, Global.INSTRUMENTS.get(position).getIcon());
		viewHolder.categoryRv.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
		viewHolder.categoryRv.setAdapter(adapter);
		viewHolder.categoryNameTv.setText(Global.INSTRUMENTS.get(position).getName());
	}

	@Override
	public int getItemCount() {
		// A null global list gives zero rows.
		return Global.INSTRUMENTS!= null ? Global.INSTRUMENTS.size() : 0;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.entry_pick_category_instruments_rv)
		RecyclerView categoryRv;
		@BindView(R.id.entry_pick_category_name_tv)
		TextView categoryNameTv;

		public ViewHolder(View rowView, Context ctx, PickInstrumentsAdapter.ElementListener callback) {
			super(rowView);
			ButterKnife.bind(this, rowView);
		}

	}
}
