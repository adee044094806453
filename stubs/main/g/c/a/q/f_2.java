// Stand-in: Glide's request listener under the name ImageLoadListener implements.
package g.c.a.q;

import g.c.a.m.a;
import g.c.a.m.u.r;
import g.c.a.q.k.h_2;

public interface f_2<T> {
    /** The resource is ready. */
    boolean f(T resource, Object model, h_2<T> target, a dataSource, boolean isFirstResource);

    /** The load failed. */
    boolean d(r e, Object model, h_2<T> target, boolean isFirstResource);
}
