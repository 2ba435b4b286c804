// Stand-in for the HTTP client's request builder under its shrunk name: m = content type,
// c = header, r = URL, h = send a GET off the main thread and answer on it through a_2.
package c.d.a.g.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.a.g.a_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, String> requestHeaders = new HashMap<>();
    private String url;

    public b_2(Context context) {}

    public b_2 m(String contentType) { return c("Content-Type", contentType); }

    public b_2 c(String name, String value) {
        requestHeaders.put(name, value);
        return this;
    }

    public b_2 r(String url) {
        this.url = url;
        return this;
    }

    public <T> void h(Class<T> type, a_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        new Thread(() -> {
            int status = 0;
            String body = "";
            Map<String, String> headers = new HashMap<>();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                requestHeaders.forEach(connection::setRequestProperty);
                status = connection.getResponseCode();
                connection.getHeaderFields().forEach((name, values) -> {
                    if (name != null) headers.put(name, values.get(0));
                });
                try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (in != null) in.transferTo(out);
                    body = out.toString("UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int code = status;
            T reply = type.cast(body);
            long millis = System.currentTimeMillis() - start;
            main.post(() -> {
                if (code >= 200 && code < 300) callback.d(code, reply, headers, true, millis, url);
                else callback.a(code, reply, headers, code != 0, millis, url);
            });
        }).start();
    }
}
