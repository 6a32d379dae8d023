// Stands in for the app's backend (see TaoTuServer): reads the multipart/form-data bodies the app POSTs.
package com.pelveza.taotu.server;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parts of one multipart/form-data body: form fields as UTF-8 strings, file parts as their
 * bytes (several parts may share one name, as the app's "images" do).
 */
public class Multipart {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");

    final Map<String, String> fields = new HashMap<String, String>();
    final Map<String, List<byte[]>> files = new HashMap<String, List<byte[]>>();

    /** An empty result when the body is not multipart. */
    static Multipart parse(String contentType, byte[] body) {
        Multipart m = new Multipart();
        Matcher b = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (b == null || !contentType.toLowerCase().startsWith("multipart/") || !b.find()) {
            return m;
        }
        byte[] first = ("--" + b.group(1).trim()).getBytes(LATIN1);
        byte[] delim = ("\r\n--" + b.group(1).trim()).getBytes(LATIN1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return m;
        }
        int start = pos + first.length;
        while (start + 1 < body.length && !(body[start] == '-' && body[start + 1] == '-')) {
            start += 2; // the CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            m.addPart(body, start, next);
            start = next + delim.length;
        }
        return m;
    }

    private void addPart(byte[] body, int start, int end) {
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(LATIN1), start);
        if (headEnd < 0 || headEnd > end) {
            return;
        }
        String name = null;
        boolean file = false;
        for (String line : new String(body, start, headEnd - start, UTF8).split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Disposition")) {
                String value = line.substring(colon + 1);
                Matcher n = NAME.matcher(value);
                name = n.find() ? n.group(1) : null;
                file = FILENAME.matcher(value).find();
            }
        }
        if (name == null) {
            return;
        }
        int dataStart = headEnd + 4;
        if (file) {
            List<byte[]> parts = files.get(name);
            if (parts == null) {
                parts = new ArrayList<byte[]>();
                files.put(name, parts);
            }
            parts.add(java.util.Arrays.copyOfRange(body, dataStart, end));
        } else {
            fields.put(name, new String(body, dataStart, end - dataStart, UTF8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
