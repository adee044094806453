// Stand-in for the native ad service's view: shows a plain grey "Ad" box and fetches nothing.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GGAdview extends FrameLayout {
    public String unitId;

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdLoadFailed();
    }

    public GGAdview(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Each call adds another grey box 120 pixels high and calls onAdLoaded at once; unitId is
     * never used and onAdLoadFailed is never called, whereas the real view fetches an ad and can
     * report a failure.
     */
    public void loadAd(AdLoadCallback callback) {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.BLACK);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, 120));
        callback.onAdLoaded();
    }
}
