// Stand-in for com.synnapps:carouselview (not served by any registry): fills the image of a page of
// a CarouselView.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
