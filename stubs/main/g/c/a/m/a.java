// Stand-in: where a Glide resource came from, under the name ImageLoadListener takes.
package g.c.a.m;

import com.bumptech.glide.load.DataSource;

public class a {
    public final DataSource source;

    public a(DataSource source) {
        this.source = source;
    }
}
