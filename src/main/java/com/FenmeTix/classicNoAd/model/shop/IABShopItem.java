/*
 * Holds a shop entry's title, drawable id and price text, and the constructor fills all three with
 * fixed defaults.
 */
package com.FenmeTix.classicNoAd.model.shop;

import com.FenmeTix.classicNoAd.pianotiles.R;

public class IABShopItem {
    public String title;
    public int imageId;
    public String price;

    public IABShopItem() {
        this.title = "tysiomc";
        this.imageId = R.drawable.note;
        this.price = "100 $";
    }
}
