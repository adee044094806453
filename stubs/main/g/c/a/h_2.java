// Stand-in: a Glide request under the name the adapters call; the work is handed on to real Glide.
package g.c.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import g.c.a.q.f_2;
import g.c.a.q.g_2;

import java.util.List;

public class h_2<T> {
    public RequestBuilder<T> builder;
    /** Listeners told when the load ends. */
    public List<f_2<T>> K;
    /** Request shown as the thumbnail while this one loads. */
    public h_2<T> L;

    public h_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public h_2<T> a(g_2 options) {
        builder = builder.apply(options);
        return this;
    }

    public void w(ImageView view) {
        // The thumbnail L and the listeners in K are read only here, when the request starts, so
        // setting either after w has no effect on this load.
        RequestBuilder<T> request = L == null ? builder : builder.thumbnail(L.builder);
        if (K != null) {
            for (f_2<T> listener : K) {
                // Each wrapper hands the listener's return value straight back to Glide, so a
                // listener that returns true stops Glide from setting the image, as it would with
                // a real listener.
                request = request.addListener(new RequestListener<T>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                        return listener.d(new g.c.a.m.u.r(e), model, new g.c.a.q.k.h_2<>(target), isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                        return listener.f(resource, model, new g.c.a.q.k.h_2<>(target), new g.c.a.m.a(dataSource), isFirstResource);
                    }
                });
            }
        }
        request.into(view);
    }
}
