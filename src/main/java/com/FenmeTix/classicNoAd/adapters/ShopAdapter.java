/*
 * Feeds a RecyclerView with shop entries. Each row is inflated from entry_shop, has its views
 * bound in the ViewHolder, and is filled from the IABShopItem at its position in the list given to
 * the constructor. Taps on a row's buy button go to the ShopItemListener passed in at
 * construction. The adapter keeps a reference to the caller's list rather than a copy, so changes
 * to that list appear only after the adapter is notified.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.model.shop.IABShopItem;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.FenmeTix.classicNoAd.views.TextButton;

import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {

    private ShopItemListener callback;
    private ArrayList<IABShopItem> shopItems;
    private Context ctx;

    public ShopAdapter(Context ctx, ArrayList<IABShopItem> shopItems, ShopItemListener cb) {
        this.ctx = ctx;
        this.shopItems = shopItems;
        callback = cb;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView add the row itself, using the
        // parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_shop, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The buy button's label is the item's price string.
        holder.button.setText(shopItems.get(position).price);
        holder.currencyIv.setImageResource(shopItems.get(position).imageId);
        holder.itemIv.setImageResource(shopItems.get(position).imageId);
        holder.titleTv.setText(shopItems.get(position).title);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if(shopItems!=null)
            return shopItems.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.entry_shop_title_ltv)LightTextView titleTv;
        @BindView(R.id.entry_shop_title_currency_iv)ImageView currencyIv;
        @BindView(R.id.entry_shop_item_iv)ImageView itemIv;
        @BindView(R.id.entry_shop_buy_btn)TextButton button;

        public ViewHolder(View rowView) {
            super(rowView);
            // The annotated fields stay null until this bind runs, and onBindViewHolder reads them
            // right after construction.
            ButterKnife.bind(this, rowView);
        }

        @OnClick(R.id.entry_shop_buy_btn)public void onClickPlay(){
            callback.onItemClicked("here should be item ID from IAB");
        }
    }

    /**
     * Receives one call for each tap on a row's buy button, made from the click listener on the
     * main thread.
     */
    public interface ShopItemListener {
        public void onItemClicked(String path);
    }
}
