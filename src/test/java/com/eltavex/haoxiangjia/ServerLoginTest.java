package com.eltavex.haoxiangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;

import org.junit.Test;

public class ServerLoginTest extends AppTest {

    @Test
    public void aLoginAgainstTheStandInSavesTheTokenWhereTheAppReadsIt() {
        startApp();
        assertFalse(AppUtils.isLogin());
        login(PHONE, PASSWORD);
        assertFalse(PfsUtils.readString("system", "token").isEmpty());
        assertEquals(PHONE, PfsUtils.readString("system", "user_account"));
        assertTrue(AppUtils.isLogin());
    }

    @Test
    public void aWrongPasswordSavesNoToken() {
        startApp();
        try {
            login(PHONE, "wrong");
            throw new IllegalStateException("the login went through");
        } catch (AssertionError expected) {
            assertEquals("", PfsUtils.readString("system", "token"));
        }
    }
}
