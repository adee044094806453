// Stand-in: Glide's entry point under the name the adapters call; the work is handed on to real Glide.
package g.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class b {
    public final RequestManager manager;

    public b(RequestManager manager) {
        this.manager = manager;
    }

    public static b d(Context context) {
        return new b(Glide.with(context));
    }

    public h_2<Drawable> f(String url) {
        return new h_2<>(manager.load(url));
    }
}
