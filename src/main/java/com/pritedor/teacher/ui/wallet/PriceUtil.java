package com.pritedor.teacher.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * Amounts of money, which the server sends as strings.
 */
public class PriceUtil {

    /** Two decimals: "12" and "12.0" give "12.00"; null or not a number gives "0.00". */
    public static String format2String(String price) {
        return String.format(Locale.US, "%.2f", format2Double(price));
    }

    /** The amount as a double, 0 when null or not a number. */
    public static double format2Double(String price) {
        if (price == null) {
            return 0;
        }
        try {
            return Double.parseDouble(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A whole count ("30" or "30.00" gives 30), 0 when null or not a number. */
    public static int format2Integer(String count) {
        return (int) format2Double(count);
    }

    /**
     * Keeps an amount field to at most two decimals; a leading "." becomes "0.".
     */
    public static void check(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf('.');
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                }
            }
        });
    }
}
