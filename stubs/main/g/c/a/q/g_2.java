// Stand-in: Glide's request options under the names the adapters call.
package g.c.a.q;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class g_2 extends RequestOptions {
    public g_2 h(int placeholder) {
        placeholder(placeholder);
        return this;
    }

    public <Y> g_2 k(Option<Y> option, Y value) {
        set(option, value);
        return this;
    }

    public g_2 d(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }
}
