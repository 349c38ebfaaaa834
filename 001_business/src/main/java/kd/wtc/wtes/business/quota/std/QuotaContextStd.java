/*
 * Calculation context for one person, one quota type, one period circle and one chain date. It
 * holds the init params and every data node, plus a scoped variable store that the steps read and
 * write. Identity fields are fixed at construction. Variables can change for as long as the
 * context lives.
 */
package kd.wtc.wtes.business.quota.std;

import java.time.LocalDate;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.wtc.wtbs.business.model.CircleRestVo;
import kd.wtc.wtes.business.core.VScope;
import kd.wtc.wtes.common.lang.WtesBizException;

/**
 * 定额计算上下文：一个考勤人在一个定额类型、一个期间周期、一个链日期上的计算
 */
public class QuotaContextStd {

    private final long attPersonId;

    /**
     * 链日期
     */
    private final LocalDate chainDate;

    /**
     * 定额类型id
     */
    private final long quotaTypeId;

    /**
     * 当前期间周期
     */
    private final CircleRestVo circleRestVo;

    /**
     * 初始化参数
     */
    private final Map<String, Object> initParams;

    /**
     * 上下文中的全部数据节点
     */
    private final List<QuotaDataNodeStd> allDataNodes;

    /**
     * Has one inner map per VScope. Each inner map is created on first write, so reading a scope
     * that was never written returns null without creating anything.
     */
    private final Map<VScope, Map<String, Object>> variables = new EnumMap<>(VScope.class);

    public QuotaContextStd(long attPersonId, LocalDate chainDate, long quotaTypeId, CircleRestVo circleRestVo,
                           Map<String, Object> initParams, List<QuotaDataNodeStd> allDataNodes) {
        this.attPersonId = attPersonId;
        this.chainDate = chainDate;
        this.quotaTypeId = quotaTypeId;
        this.circleRestVo = circleRestVo;
        this.initParams = initParams;
        this.allDataNodes = allDataNodes;
    }

    public long getAttPersonId() {
        return attPersonId;
    }

    public LocalDate getChainDate() {
        return chainDate;
    }

    public long getQuotaTypeId() {
        return quotaTypeId;
    }

    public CircleRestVo getCircleRestVo() {
        return circleRestVo;
    }

    public Map<String, Object> getInitParams() {
        return initParams;
    }

    /**
     * 取必需的初始化参数，缺少时抛出异常
     */
    public <T> T getInitParamMust(String key, Class<T> type) {
        // A missing key and a key mapped to null both throw WtesBizException with the key in the
        // message. If the value is not of the requested type, type.cast throws ClassCastException:
        // for example, asking for String when the value is an Integer.
        Object value = initParams.get(key);
        if (value == null) {
            throw new WtesBizException(ResManager.loadKDString("缺少初始化参数：{0}", "QuotaContextStd_0",
                    "wtc-wtes-business", key));
        }
        return type.cast(value);
    }

    public Object getVariable(String key, VScope scope) {
        // Returns null when the scope was never written, when the key is absent, or when null was
        // stored, and these three cases cannot be told apart.
        Map<String, Object> scoped = variables.get(scope);
        return scoped == null ? null : scoped.get(key);
    }

    public void setVariable(String key, Object value, VScope scope) {
        // Writing the same key again in the same scope overwrites it. The same key in a different
        // scope is a separate entry.
        variables.computeIfAbsent(scope, s -> new HashMap<>()).put(key, value);
    }

    public List<QuotaDataNodeStd> getAllDataNodes() {
        return allDataNodes;
    }
}
