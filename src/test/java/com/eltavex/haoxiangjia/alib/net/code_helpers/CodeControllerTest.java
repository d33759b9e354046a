/*
 * Checks that CodeController sorts a response code into the type constants of ResponseCodeConfigs,
 * which the test implements so its constants can be used unqualified.
 */
package com.eltavex.haoxiangjia.alib.net.code_helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodeControllerTest implements ResponseCodeConfigs {

    /**
     * A fresh controller for each code, so no earlier setCode can affect the result.
     */
    private int typeOf(int code) {
        CodeController controller = new CodeController();
        controller.setCode(code);
        return controller.getCodeType();
    }

    @Test
    public void mapsServerAndHttpCodesToTheirTypes() {
        assertEquals(TYPE_SCS, typeOf(SUCCESS_CODE));
        assertEquals(TYPE_SYS_ERR, typeOf(APP_SERVER_EX));
        assertEquals(TYPE_SYS_ERR, typeOf(NOT_AUT));
        assertEquals(TYPE_TOKEN_ERR, typeOf(TOKEN_INVALID_EX));
        assertEquals(TYPE_TOKEN_ERR, typeOf(TOKEN_MATCH_EX));
        assertEquals(TYPE_SYS_TIME_ERR, typeOf(TIME_ERR));
        // A code outside the listed constants falls to the business-error type.
        assertEquals(TYPE_BIZ_ERR, typeOf(123456));
    }
}
