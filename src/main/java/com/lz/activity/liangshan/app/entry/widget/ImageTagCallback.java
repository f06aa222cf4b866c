/*
 * Puts an asynchronously loaded image into the search result view by finding the ImageView whose
 * tag equals the image key. A view that can no longer be found is ignored, and a null drawable
 * hides the view.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.core.util.ImageLoadCallback;

class ImageTagCallback implements ImageLoadCallback {
    final SearchResultView owner;

    ImageTagCallback(SearchResultView searchresultview) {
        owner = searchresultview;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String s) {
        ImageView imageview = (ImageView)owner.findViewWithTag(s);
        if (imageview != null) {
            // In the else branch, 8 is View.GONE, so a failed image frees its space instead of
            // leaving a blank area.
            if (drawable != null)
                imageview.setBackgroundDrawable(drawable);
            else
                imageview.setVisibility(8);
        }
    }
}
