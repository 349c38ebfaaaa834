/*
 * Engine configuration that holds the node id generator. The constructor is private, so DEFAULT is
 * the only instance this class creates.
 */
package kd.wtc.wtes.business.engine;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 核算引擎配置
 */
public class TieEngineConfigs {

    public static final TieEngineConfigs DEFAULT = new TieEngineConfigs(new IdService());

    private final IdService idService;

    private TieEngineConfigs(IdService idService) {
        this.idService = idService;
    }

    public IdService getIdService() {
        return idService;
    }

    /**
     * 节点标识生成：本次运行内唯一
     */
    public static class IdService {

        private final AtomicLong lastId = new AtomicLong();

        /**
         * Reserves count ids in one atomic step, so concurrent callers get disjoint blocks. With
         * lastId at 0, count 3 yields 1, 2, 3 and leaves lastId at 3; a following count 2 then
         * yields 4, 5. A count of 0 returns an empty array and leaves the counter where it was.
         */
        public long[] genLongIds(int count) {
            long first = lastId.getAndAdd(count) + 1;
            long[] ids = new long[count];
            for (int i = 0; i < count; i++) {
                ids[i] = first + i;
            }
            return ids;
        }
    }
}
