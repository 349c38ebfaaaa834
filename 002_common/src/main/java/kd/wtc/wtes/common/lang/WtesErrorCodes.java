/*
 * Holds the error numbers, resource IDs and prebuilt ErrorCode constants for user errors, system
 * errors and third-party call errors. Their description patterns are loaded once, when the
 * interface's fields are initialized.
 */
package kd.wtc.wtes.common.lang;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;

public interface WtesErrorCodes {

    /**
     * 用户端错误
     */
    String A00001 = "A00001";

    /**
     * 系统内部错误
     */
    String B00001 = "B00001";

    /**
     * 用户端错误
     */
    public static final String USER_ERROR_RESOURCE_ID = "WtesErrorCodes_0";
    /**
     * 系统内部错误
     */
    public static final String SYSTEM_ERROR_RESOURCE_ID = "WtesErrorCodes_1";

    /**
     * 用户端错误
     */
    ErrorCode USER_ERR = WtesErrorCodes.of(A00001,
            ResManager.loadKDString("用户端错误：{0}", USER_ERROR_RESOURCE_ID, "wtc-wtes-common", new Object[0]));
    /**
     * 系统内部错误
     */
    ErrorCode SYS_ERR = WtesErrorCodes.of(B00001,
            ResManager.loadKDString("系统内部错误：{0}", SYSTEM_ERROR_RESOURCE_ID, "wtc-wtes-common", new Object[0]));

    /**
     * 调用第三方服务出错
     */
    ErrorCode THIRD_ERR = WtesErrorCodes.of("C00001",
            ResManager.loadKDString("调用第三方服务出错：{0}", "WtesErrorCodes_2", "wtc-wtes-common", new Object[0]));

    /**
     * Builds an ErrorCode in the "wtc-wtes-business" group, deriving the resource key by prefixing
     * the number. For example, "A00001" gives "TieErrorCodes_A00001". Each call creates a new
     * instance, as the exception constructors do on every throw.
     */
    static ErrorCode of(String errorNumber, String descriptionPattern) {
        return ErrorCode.of(errorNumber, "wtc-wtes-business", "TieErrorCodes_" + errorNumber,
                descriptionPattern);
    }

}
