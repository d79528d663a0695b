// Stand-in for com.fuzzproductions:ratingbar (not served by any registry): a read-only rating bar of
// three small stars (one per plan level); setRating shows the level. Built on android.widget.RatingBar.
package com.fuzzproductions.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(3);
        setStepSize(1f);
        setIsIndicator(true);
    }
}
