/*
 * Passes a map with a long CONTENT field through `RSAHandler.handleRSA` and decrypts the resulting
 * DUOWEI string with the stub server's Rsa. The decrypted JSON must give back the whole content
 * and the same TIMESTAMP the params map holds after the call.
 */
package com.pritedor.teacher.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.pritedor.teacher.stubserver.Rsa;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAHandlerTest {
    @Test
    public void aFieldLongerThanOneRsaBlockArrivesWhole() throws Exception {
        StringBuilder text = new StringBuilder();
        // Each 习 takes three bytes in UTF-8, so the field is 3000 bytes, longer than one RSA
        // block.
        for (int i = 0; i < 1000; i++) {
            text.append("习");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("CONTENT", text.toString());
        String duowei = (String) RSAHandler.handleRSA(params).get("DUOWEI");

        Map<?, ?> received = new Gson().fromJson(Rsa.decrypt(duowei), Map.class);
        assertEquals(text.toString(), received.get("CONTENT"));
        // Whatever params holds under TIMESTAMP after `handleRSA` must come back unchanged.
        assertEquals(params.get("TIMESTAMP"), received.get("TIMESTAMP"));
    }
}
