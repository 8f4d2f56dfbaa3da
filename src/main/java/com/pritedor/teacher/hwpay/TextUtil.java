package com.pritedor.teacher.hwpay;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * User-written text travels URL-encoded (UTF-8), so emoji and symbols survive the server:
 * urlEncode encodes it before sending and urlDecode decodes it for display.
 */
public class TextUtil {

    /**
     * URL-encodes text for sending; null becomes "".
     */
    public static String urlEncode(String content) {
        if (content == null) {
            return "";
        }
        try {
            return URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return content;
        }
    }

    /**
     * Decodes URL-encoded text; null becomes "". Text that is not valid URL encoding (a stray '%')
     * is returned as it is.
     */
    public static String urlDecode(String content) {
        if (content == null) {
            return "";
        }
        try {
            return URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return content;
        }
    }
}
