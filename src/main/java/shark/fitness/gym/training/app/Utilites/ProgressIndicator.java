package shark.fitness.gym.training.app.Utilites;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Progress drawable for a horizontal bar. The ProgressBar sets its progress as this drawable's
 * level (0 to 10000); that share of the width, from the left, is drawn in the foreground colour
 * over the background colour. Both colours are ARGB ints.
 */
public class ProgressIndicator extends Drawable {
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressIndicator(int foreground, int background) {
        foregroundPaint.setColor(foreground);
        backgroundPaint.setColor(background);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);
        float right = bounds.left + bounds.width() * (getLevel() / 10000f);
        canvas.drawRect(bounds.left, bounds.top, right, bounds.bottom, foregroundPaint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        foregroundPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        foregroundPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
