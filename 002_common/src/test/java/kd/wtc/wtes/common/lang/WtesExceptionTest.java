/*
 * Checks how WtesBizException and WtesException build their messages. The string forms fill their
 * default code's pattern, and the throwable forms take the cause's message unless a message is
 * given. The ErrorCode forms format the code's pattern with positional args.
 */
package kd.wtc.wtes.common.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kd.bos.exception.ErrorCode;

public class WtesExceptionTest {

    @Test
    public void messageFormsFillTheirCodesPattern() {
        // The plain-string constructors fill the default codes' patterns: A00001 for the business
        // error and B00001 for the system error.
        WtesBizException biz = new WtesBizException("x");
        assertEquals("用户端错误：x", biz.getMessage());
        assertEquals(WtesErrorCodes.A00001, biz.getErrorCode().getCode());
        WtesException sys = new WtesException("y");
        assertEquals("系统内部错误：y", sys.getMessage());
        assertEquals(WtesErrorCodes.B00001, sys.getErrorCode().getCode());
    }

    @Test
    public void throwableFormsTakeTheCausesMessage() {
        IllegalStateException cause = new IllegalStateException("boom");
        WtesException sys = new WtesException(cause);
        assertEquals("系统内部错误：boom", sys.getMessage());
        assertEquals(cause, sys.getCause());
        assertEquals("用户端错误：boom", new WtesBizException(cause).getMessage());
        // An explicit message wins over the cause's message.
        assertEquals("用户端错误：z", new WtesBizException(cause, "z").getMessage());
    }

    @Test
    public void errorCodeFormsFormatWithArgs() {
        // of() sets a fixed system type and a resource id of "TieErrorCodes_" followed by the
        // code.
        ErrorCode code = WtesErrorCodes.of("L00001", "考勤人[{0}]在[{1}]出错");
        assertEquals("wtc-wtes-business", code.getSystemType());
        assertEquals("TieErrorCodes_L00001", code.getResourceId());
        // {0} takes 7 and {1} takes the second argument.
        assertEquals("考勤人[7]在[2024-01-02]出错", new WtesException(code, 7, "2024-01-02").getMessage());
        assertEquals("考勤人[8]在[d]出错", new WtesBizException(new RuntimeException(), code, 8, "d").getMessage());
        assertEquals("调用第三方服务出错：svc", new WtesBizException(WtesErrorCodes.THIRD_ERR, "svc").getMessage());
    }
}
