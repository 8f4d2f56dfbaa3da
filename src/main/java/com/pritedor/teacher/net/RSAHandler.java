/*
 * Prepares request parameters for sending. When Constants.isRSA is set, the map is stamped with
 * the time, turned into one string by RSAUtils and encrypted. The result is then a new map holding
 * only that ciphertext under the key DUOWEI; otherwise the same map comes back untouched.
 */
package com.pritedor.teacher.net;

import com.pritedor.teacher.Constants;
import com.pritedor.teacher.hwpay.RSAUtils;
import com.pritedor.teacher.util.DateUtils;

import java.util.HashMap;

public class RSAHandler {
    public static HashMap<String, Object> handleRSA(HashMap<String, Object> params) {
        if (Constants.isRSA) {
            // This writes into the caller's map, so the TIMESTAMP entry stays there after the call
            // returns.
            params.put("TIMESTAMP", DateUtils.getTime() + "");
            //得到map转换成的string
            String paramsString = RSAUtils.getString(params);
            //将string加密
            String rsaString = RSAUtils.encryptData(paramsString.getBytes());
            HashMap<String, Object> rsaParams = new HashMap<>();
            rsaParams.put("DUOWEI", rsaString);
            return rsaParams;
        } else {
            return params;
        }

    }
}
