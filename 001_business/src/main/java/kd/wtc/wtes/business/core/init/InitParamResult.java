/*
 * Outcome of one initializer. Only the two factories can build an instance, so success always
 * comes with a null message and exclusion always comes with null data.
 */
package kd.wtc.wtes.business.core.init;

import kd.wtc.wtes.business.std.TieMessageStd;

/**
 * 初始化结果：成功时带数据，排除时带消息
 */
public class InitParamResult {

    private final boolean success;

    private final Object data;

    private final TieMessageStd message;

    private InitParamResult(boolean success, Object data, TieMessageStd message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static InitParamResult success(Object data) {
        return new InitParamResult(true, data, null);
    }

    public static InitParamResult exclusion(TieMessageStd message) {
        return new InitParamResult(false, null, message);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Typed as Object, so the caller must cast it to whatever the initializer stored; it is null
     * on success if success(null) was used.
     */
    public Object getData() {
        return data;
    }

    public TieMessageStd getMessage() {
        return message;
    }
}
