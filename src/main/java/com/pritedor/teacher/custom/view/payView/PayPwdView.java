/*
 * A numeric password EditText that caps input at LENGTH characters with a length filter. It
 * watches its own text and hands the whole entry to the InputCallBack once the text reaches that
 * length. The field is left as it is after the callback.
 */
package com.pritedor.teacher.custom.view.payView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The six-digit pay password field: digits only, shown as dots. When the sixth digit is typed the
 * password goes to the InputCallBack.
 */
public class PayPwdView extends AppCompatEditText {

    /**
     * Both the filter's cap and the completion test use this value, so they stay in step.
     */
    private static final int LENGTH = 6;
    private InputCallBack inputCallBack;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on each edit that leaves exactly six characters. That covers typing the
                // sixth digit, and also deleting one digit and typing it again. A typed seventh
                // digit is dropped by the filter, so nothing fires for it.
                if (s.length() == LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    /**
     * Only entries completed after this call are reported; replacing the callback drops the
     * earlier one.
     */
    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
