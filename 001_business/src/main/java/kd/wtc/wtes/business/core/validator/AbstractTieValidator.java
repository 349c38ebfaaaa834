/*
 * Shared state for validators: the executor injects the init params and, for line and chain
 * checks, the subject through setters, then calls validate. Nothing clears these fields, so they
 * keep the last values set.
 */
package kd.wtc.wtes.business.core.validator;

import java.util.Map;

import kd.wtc.wtbs.business.subject.AttSubject;

/**
 * 校验器基类：由ValidatorExecutor交给初始化参数与计算主体后执行validate
 */
public abstract class AbstractTieValidator {

    protected Map<String, Object> initParams;

    protected AttSubject attSubject;

    /**
     * 校验不通过时抛出异常
     */
    public abstract void validate();

    public void setInitParams(Map<String, Object> initParams) {
        this.initParams = initParams;
    }

    public void setAttSubject(AttSubject attSubject) {
        this.attSubject = attSubject;
    }
}
