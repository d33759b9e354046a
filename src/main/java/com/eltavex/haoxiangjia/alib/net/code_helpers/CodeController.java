/*
 * Maps a numeric server result code to one of five category values, TYPE_SCS through
 * TYPE_SYS_TIME_ERR: set the code with setCode, then read the category with getCodeType.
 */
package com.eltavex.haoxiangjia.alib.net.code_helpers;

public class CodeController implements ResponseCodeConfigs{
    /**
     * Until setCode is called, getCodeType reports TYPE_SYS_ERR because of this default.
     */
    private int mCode = BAD_REQ;

    public void setCode(int code) {
        this.mCode = code;
    }

    public int getCodeType(){
        switch (mCode){
            case SUCCESS_CODE:{
                return TYPE_SCS;
            }
            // Server exception codes 1001 to 1008 fall through to the HTTP error cases and share
            // TYPE_SYS_ERR with them.
            case ITF_SERVER_EX:
            case APP_SERVER_EX:
            case SERVER_EMPTY_EX:
            case EMPTY_VAL_EX:
            case DATA_TRANS_EX:
            case IO_EX:
            case UNKNOWN_MET_EX:
            case ARRAY_OUT_IDX_EX:


            // Http exception
            case BAD_REQ:
            case NOT_AUT:
            case MET_NOT_ALLOW:
            case NOT_APT:
            case ITN_SERVER_ERR:
                return TYPE_SYS_ERR;
            case TOKEN_INVALID_EX:
            case TOKEN_MATCH_EX:{
                return TYPE_TOKEN_ERR;
            }

            case TIME_ERR:{
                return TYPE_SYS_TIME_ERR;
            }

            // Any other code, including every business code, is a business error; for example,
            // setCode(2003) gives 3.
            default:{
                return TYPE_BIZ_ERR;
            }
        }
    }
}
