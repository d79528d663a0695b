// Stand-in for com.synnapps:carouselview (not served by any registry): told which page of a
// CarouselView was tapped.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
