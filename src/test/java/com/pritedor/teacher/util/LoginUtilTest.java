/*
 * Checks hasNewVersion with a candidate version first and the current one second. The result is
 * true only for a higher candidate and false for an equal, lower or empty one. A candidate that is
 * not plain numbers also counts as new.
 */
package com.pritedor.teacher.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {
    @Test
    public void onlyAHigherVersionCountsAsNew() {
        assertTrue(LoginUtil.hasNewVersion("1.0.1", "1.0.0"));
        assertFalse(LoginUtil.hasNewVersion("1.0.0", "1.0.0"));
        assertFalse(LoginUtil.hasNewVersion("0.9.9", "1.0.0"));
        assertFalse(LoginUtil.hasNewVersion("", "1.0.0"));
        // not a number: any other name counts as new
        assertTrue(LoginUtil.hasNewVersion("1.0.1-beta", "1.0.0"));
    }
}
