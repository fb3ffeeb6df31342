/*
 * Adds an English language parameter to every outgoing GET and POST request and passes the request
 * on down the Spring client chain. For GET, it builds a new URI from the original URI text plus
 * the parameter and wraps it in an anonymous HttpRequest that reuses the original headers. For
 * POST, it appends the parameter to the form body text. The static helpers copy an InputStream
 * into bytes or text.
 */
package clubs.zerotwo.com.miclubapp.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class LocaleInterceptor implements ClientHttpRequestInterceptor {
    private static final String TAG = "INTERCEPTOR";

    // Appends the LANG=EN parameter to the query of GET requests and to the body of POST requests.
    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body,
                                        ClientHttpRequestExecution execution) throws IOException {
        // If building the new URI throws URISyntaxException, the stack trace is printed, the
        // request is never executed and this null is returned.
        ClientHttpResponse response = null;
        try {

            // Only GET and POST are rewritten; any other method is executed as it is.
            if (request.getMethod() == HttpMethod.GET) {
                // "?" starts the query when there is none yet. The URI keeps its encoding; only the
                // logged text is decoded.
                final String lang = (request.getURI().getRawQuery() == null ? "?" : "&")+"LANG=EN";
                final String valor = URLDecoder.decode(request.getURI().toString(), "UTF-8")+lang;
                URI uriLocale = new URI(request.getURI().toString()+lang);
                // HttpRequest exposes only getters, so a new wrapper replaces the URI while method
                // and headers come from the original request; the body is passed on unchanged.
                response = execution.execute(new HttpRequest() {
                    @Override
                    public HttpMethod getMethod() {
                        return HttpMethod.GET;
                    }

                    @Override
                    public URI getURI() {
                        return uriLocale;
                    }

                    @Override
                    public HttpHeaders getHeaders() {
                        return request.getHeaders();
                    }
                }, body);
                Log.d(TAG, valor);
            } else if (request.getMethod() == HttpMethod.POST) {
                // The body is decoded with the platform default charset and re-encoded as UTF-8,
                // so "a=1" is sent as "a=1&LANG=EN". An empty body becomes "&LANG=EN".
                final String valor = new String(body)+"&LANG=EN";
                response = execution.execute(request, valor.getBytes(StandardCharsets.UTF_8));
                Log.d(TAG, valor);
            } else {
                response = execution.execute(request, body);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return response;
    }

    private void logRequest(HttpRequest request) throws UnsupportedEncodingException {
        // Decodes the URI only for the log line and logs it at info level with the HTTP method.
        final String valor = URLDecoder.decode(request.getURI().toString(), "UTF-8");
        Log.i(TAG, request.getMethod() + " : " + valor);
    }

    public static byte[] byteArrayOf(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, so the loop copies 1024-byte chunks until then; the
        // stream is left open.
        while ((length = inputStream.read(buffer)) > -1) {
            baos.write(buffer, 0, length);
        }
        baos.flush();
        return baos.toByteArray();
    }

    public static String stringOf(InputStream inputStream) {
        // Marking with Integer.MAX_VALUE lets reset rewind to the start after reading, so the
        // caller can read the stream again; this relies on the stream supporting mark.
        inputStream.mark(Integer.MAX_VALUE);
        BufferedReader reader =
                new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder line = new StringBuilder();
        try {
            String next;
            while (null != (next=reader.readLine())) {
                // readLine drops line terminators, so lines are joined with no separator: "a\nb"
                // becomes "ab".
                line.append(next);
            }
        } catch (IOException e) {
        }
        try {
            inputStream.reset();
        } catch (IOException e) {
        }
        return line.toString();
    }
}
