/*
 * Hides a detail header's progress bar when its image request ends, in both the f and the d
 * callback, and returns false from each.
 */
package app.detail;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import g.c.a.m.a;
import g.c.a.m.u.r;
import g.c.a.q.f_2;
import g.c.a.q.k.h_2;

public class ImageLoadListener implements f_2<Drawable> {
    /**
     * Set once per bind by ImageDetailAdapter, so each listener touches only the holder it was
     * created for.
     */
    public final ImageDetailAdapter.DetailHolder holder;

    @Override
    public boolean f(Drawable resource, Object model, h_2<Drawable> target, a dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    public ImageLoadListener(ImageDetailAdapter.DetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean d(@Nullable r e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
