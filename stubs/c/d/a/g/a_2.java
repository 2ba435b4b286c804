// Stand-in for the HTTP client's reply callback under its shrunk name; both calls come on the main
// thread. Arguments: status code (0 when no reply came), body ("" when none), reply headers,
// whether a reply came at all, milliseconds the call took, the URL asked for.
package c.d.a.g;

import java.util.Map;

public interface a_2<T> {
    /** Any reply but a 2xx, or a failed connection. */
    void a(int status, T body, Map<String, String> headers, boolean replied, long millis, String url);

    /** A 2xx reply. */
    void d(int status, T body, Map<String, String> headers, boolean replied, long millis, String url);
}
