// Stand-in for the club backend: one request's values, read from the query and the form body.
package club.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The values of the query and the body merged into one map (a body value wins over the query's),
 * and the file parts of a multipart body. Text is read as UTF-8 (ISO-8859-1 when it is not valid
 * UTF-8). The "&LANG=EN" the app's interceptor appends (after the closing boundary in multipart
 * bodies) is tolerated.
 */
public class Req {

    /** A file part of a multipart body. */
    public record Upload(String filename, String contentType, byte[] bytes) {
    }

    public final Map<String, String> values = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String get(String key, String otherwise) {
        String value = values.get(key);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    /** The user's id: IDSocio for members, IDUsuario for employees. */
    public String userId() {
        return get("IDSocio", get("IDUsuario"));
    }

    /** Fails with "Falta el parámetro X" for the first key with no value. */
    public void require(String... keys) {
        for (String key : keys) {
            String value = values.get(key);
            if (value == null || value.isBlank()) {
                throw new ClubBackend.Fail("Falta el parámetro " + key);
            }
        }
    }

    static Req read(HttpExchange ex) throws java.io.IOException {
        Req req = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            req.form(query.getBytes(StandardCharsets.ISO_8859_1));
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && boundary.find()) {
            req.multipart(body, boundary.group(1));
        } else if (body.length > 0) {
            req.form(body);
        }
        return req;
    }

    /** a=b&c=d with %XX and '+' (space) decoding. */
    private void form(byte[] raw) {
        for (String pair : new String(raw, StandardCharsets.ISO_8859_1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = unescape(eq < 0 ? pair : pair.substring(0, eq));
            values.put(key, unescape(eq < 0 ? "" : pair.substring(eq + 1)));
        }
    }

    private static String unescape(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s, i + 1)) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c == '+' ? ' ' : c);
            }
        }
        return text(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static boolean hex(String s, int at) {
        return Character.digit(s.charAt(at), 16) >= 0 && Character.digit(s.charAt(at + 1), 16) >= 0;
    }

    /** UTF-8 when the bytes are valid UTF-8, else the given charset. */
    private static String text(byte[] bytes, Charset otherwise) {
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, otherwise);
        }
    }

    private void multipart(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to one char, so positions in the text are positions in the bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = all.indexOf(delimiter);
        while (at >= 0 && !all.startsWith("--", at + delimiter.length())) {
            int headersStart = all.indexOf("\r\n", at) + 2;
            int headersEnd = all.indexOf("\r\n\r\n", headersStart);
            int next = all.indexOf("\r\n" + delimiter, headersEnd);
            if (headersStart < 2 || headersEnd < 0 || next < 0) {
                break;
            }
            String headers = all.substring(headersStart, headersEnd);
            byte[] content = all.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = header(headers, "(?<!file)name=\"([^\"]*)\"");
            String filename = header(headers, "filename=\"([^\"]*)\"");
            String contentType = header(headers, "(?i)content-type:\\s*([^\\r\\n;]+)");
            String charset = header(headers, "(?i)charset=([\\w-]+)");
            if (name != null && filename != null) {
                files.put(name, new Upload(filename, contentType, content));
            } else if (name != null) {
                values.put(name, text(content, charset != null ? Charset.forName(charset) : StandardCharsets.ISO_8859_1));
            }
            at = next + 2;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
