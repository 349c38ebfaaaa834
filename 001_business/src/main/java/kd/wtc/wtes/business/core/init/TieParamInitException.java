/*
 * Checked exception an initializer throws when it cannot prepare its data.
 */
package kd.wtc.wtes.business.core.init;

/**
 * 参数初始化异常
 */
public class TieParamInitException extends Exception {

    private static final long serialVersionUID = 1L;

    public TieParamInitException(String message) {
        super(message);
    }
}
