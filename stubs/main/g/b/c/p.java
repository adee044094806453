// Stand-in: Volley's response listeners under the names the results screen implements.
package g.b.c;

import com.android.volley.Response;

public class p {
    public interface a extends Response.ErrorListener {
    }

    public interface b<T> extends Response.Listener<T> {
    }
}
