/*
 * Immutable pair of a quota message level and its text, set once in the constructor and read
 * through the getters.
 */
package kd.wtc.wtes.business.quota.std;

import kd.wtc.wtes.business.quota.QuotaMsgLevel;

/**
 * 定额计算消息
 */
public class QuotaMessageStd {

    private final QuotaMsgLevel level;

    private final String message;

    public QuotaMessageStd(QuotaMsgLevel level, String message) {
        this.level = level;
        this.message = message;
    }

    public QuotaMsgLevel getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
