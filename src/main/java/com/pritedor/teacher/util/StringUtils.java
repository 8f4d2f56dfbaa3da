package com.pritedor.teacher.util;

import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * A card number in groups of four for reading: "12345678901" shows as "1234 5678 901". Null
     * or empty gives "".
     */
    public static String formatCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(cardNumber.charAt(i));
        }
        return sb.toString();
    }

    /** True for a string with some text: null and "" are false. */
    public static boolean isString(String str) {
        return !TextUtils.isEmpty(str);
    }

    /** True for a mainland mobile number: 11 digits starting with 13–19, e.g. "13812345678". */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
