/*
 * Immutable pair of a rule record id and the code of the entity that holds the rule. Instances are
 * created only through of.
 */
package kd.wtc.wtes.business.model;

/**
 * 评估规则：生成数据节点的规则记录及其实体
 */
public class EvaluationRuleModel {

    private final Long id;

    /**
     * 规则所在实体编码
     */
    private final String entityNumber;

    private EvaluationRuleModel(Long id, String entityNumber) {
        this.id = id;
        this.entityNumber = entityNumber;
    }

    public static EvaluationRuleModel of(Long id, String entityNumber) {
        return new EvaluationRuleModel(id, entityNumber);
    }

    public Long getId() {
        return id;
    }

    public String getEntityNumber() {
        return entityNumber;
    }
}
