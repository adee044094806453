/*
 * Image view that, when adjustViewBounds is on, keeps an aspect ratio taken from ratioWidth and
 * ratioHeight or, if either is 0, from the drawable's intrinsic size. onMeasure scales the free
 * dimension from the one an EXACTLY spec fixes and caps it at the offered size, unless some
 * ancestor delays child pressed state. With both or neither dimension fixed, or with the flag off,
 * it uses the standard ImageView measurement.
 */
package image.searchman.imagesearch.imagedownloader.CustomWidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {
    public int ratioHeight = 0;
    public int ratioWidth = 0;
    /**
     * Mirrors the value given to setAdjustViewBounds so onMeasure can read it.
     */
    public boolean adjustViewBounds;

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks up through ViewGroup parents; true as soon as any of them delays child pressed state,
     * and then onMeasure skips capping to the offered size.
     */
    public final boolean hasDelayingParent() {
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (adjustViewBounds) {
            int drawableWidth = ratioWidth;
            int drawableHeight = ratioHeight;
            // With no ratio set, the drawable decides, so getDrawable must then be non-null and
            // report non-zero sizes.
            if (drawableWidth == 0 || drawableHeight == 0) {
                Drawable d = getDrawable();
                drawableWidth = d.getIntrinsicWidth();
                drawableHeight = d.getIntrinsicHeight();
            }
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            boolean fixedHeight = heightMode == MeasureSpec.EXACTLY;
            boolean fixedWidth = widthMode == MeasureSpec.EXACTLY;
            if (fixedHeight && !fixedWidth) {
                // Example: a 400x300 drawable with height fixed at 600 gives width 400 * 600 / 300
                // = 800.
                int width = (drawableWidth * heightSize) / drawableHeight;
                if (hasDelayingParent()) {
                    setMeasuredDimension(width, heightSize);
                    return;
                }
                // Without a delaying parent the width is capped: 800 wanted against 500 offered
                // measures as 500x600, which no longer keeps the ratio.
                setMeasuredDimension(Math.min(width, widthSize), heightSize);
                return;
            } else if (fixedWidth && !fixedHeight) {
                // Example: a 400x300 drawable with width fixed at 200 gives height 300 * 200 / 400
                // = 150.
                int height = drawableHeight * widthSize / drawableWidth;
                if (hasDelayingParent()) {
                    setMeasuredDimension(widthSize, height);
                    return;
                }
                setMeasuredDimension(widthSize, Math.min(height, heightSize));
                return;
            }
        }
        // Reached when adjustViewBounds is off or both or neither dimension is EXACTLY.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }
}
