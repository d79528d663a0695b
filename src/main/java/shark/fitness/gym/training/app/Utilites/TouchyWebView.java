/*
 * A WebView that, on each touch event it receives, asks its ancestors not to intercept the rest of
 * the gesture, so scrolling parents leave drags to the page before the normal WebView touch
 * handling runs.
 */
package shark.fitness.gym.training.app.Utilites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchyWebView extends WebView {

        public TouchyWebView(Context context) {
            super(context);
        }

        public TouchyWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TouchyWebView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Keep parent views from intercepting this view's touch events
            requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);


        }
    }
