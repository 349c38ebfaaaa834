/*
 * Immutable engine message pairing a level with its text; both are fixed at construction and only
 * read afterwards.
 */
package kd.wtc.wtes.business.std;

import kd.wtc.wtes.business.core.TieMsgLevel;

/**
 * 算法引擎消息
 */
public class TieMessageStd {

    private final TieMsgLevel level;

    private final String message;

    public TieMessageStd(TieMsgLevel level, String message) {
        this.level = level;
        this.message = message;
    }

    public TieMsgLevel getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
