/*
 * Extends the commissioning service's error interface with numeric codes in two series, 10001 to
 * 10014 and 20001 to 20012. 10013 and 20010 are not defined. As interface fields, they are
 * implicitly public static final.
 */
package com.galrador.matter;

import com.google.android.gms.home.matter.commissioning.CommissioningService;

/**
 * 定义Matter配网错误代码的接口。
 */
public interface MatterErrorCodes extends CommissioningService.CommissioningError {

    /**
     * First series; the numbers run in order except that 10013 is skipped.
     */
    long ERROR_CODE_10001 = 10001L;
    long ERROR_CODE_10002 = 10002L;
    long ERROR_CODE_10003 = 10003L;
    long ERROR_CODE_10004 = 10004L;
    long ERROR_CODE_10005 = 10005L;
    long ERROR_CODE_10006 = 10006L;
    long ERROR_CODE_10007 = 10007L;
    long ERROR_CODE_10008 = 10008L;
    long ERROR_CODE_10009 = 10009L;
    long ERROR_CODE_10010 = 10010L;
    long ERROR_CODE_10011 = 10011L;
    long ERROR_CODE_10012 = 10012L;
    long ERROR_CODE_10014 = 10014L;

    /**
     * Second series; the numbers run in order except that 20010 is skipped.
     */
    long ERROR_CODE_20001 = 20001L;
    long ERROR_CODE_20002 = 20002L;
    long ERROR_CODE_20003 = 20003L;
    long ERROR_CODE_20004 = 20004L;
    long ERROR_CODE_20005 = 20005L;
    long ERROR_CODE_20006 = 20006L;
    long ERROR_CODE_20007 = 20007L;
    long ERROR_CODE_20008 = 20008L;
    long ERROR_CODE_20009 = 20009L;
    long ERROR_CODE_20011 = 20011L;
    long ERROR_CODE_20012 = 20012L;
}
