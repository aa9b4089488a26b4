// Stand-in for Google Play services' image loader (com.google.android.gms.common.images.ImageManager):
// puts the picture at a Uri into an ImageView; a missing Uri leaves the view as it is.
package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageManager {

    private ImageManager() {
    }

    public static ImageManager create(Context context) {
        return new ImageManager();
    }

    public void loadImage(ImageView imageView, Uri uri) {
        if (uri != null) {
            // Loads at once, unlike Play services' background loader.
            imageView.setImageURI(uri);
        }
    }
}
