/*
 * Runs the validator lists supplied by subclasses in a fixed order. The first exception thrown by
 * any validate call propagates unchanged, and no later checks run after it. Parameter checks see
 * only the init params. For each subject, the line checks run before the chain checks, and the
 * chain checks run once per subject entry.
 */
package kd.wtc.wtes.business.core.validator;

import java.util.List;
import java.util.Map;

import kd.wtc.wtbs.business.subject.AttSubject;

/**
 * 校验执行器：参数校验对初始化参数执行，行校验对每个计算主体执行，链校验对计算主体的每个日期执行；
 * 第一个不通过的校验异常原样抛给调用方
 */
public abstract class ValidatorExecutor {

    public abstract List<AbstractTieValidator> getParaValidators();

    public abstract List<AbstractTieValidator> getLineValidators();

    public abstract List<AbstractTieChainValidator> getTieChainValidators();

    public abstract List<String> getTieParamBeanNames(String paramKey);

    public abstract List<AbstractTieValidator> getValidators(List<String> beanNames,
            Class<AbstractTieValidator> tieValidatorClass);

    public abstract List<AbstractTieChainValidator> getChainValidators(List<String> beanNames,
            Class<AbstractTieChainValidator> tieValidatorClass);

    /**
     * 参数校验
     */
    public void validateParams(Map<String, Object> initParams) {
        // Only initParams is set here, so a parameter validator must not rely on attSubject.
        for (AbstractTieValidator validator : getParaValidators()) {
            validator.setInitParams(initParams);
            validator.validate();
        }
    }

    /**
     * 单个计算主体的行校验，再对其每个日期做链校验
     */
    public void validateLine(Map<String, Object> initParams, AttSubject attSubject) {
        for (AbstractTieValidator validator : getLineValidators()) {
            validator.setInitParams(initParams);
            validator.setAttSubject(attSubject);
            validator.validate();
        }
        // The list is fetched once and reused for every entry. The same instances are reconfigured
        // through setters on each pass, so validate must read the current entry rather than keep
        // state from an earlier one.
        List<AbstractTieChainValidator> chainValidators = getTieChainValidators();
        // Entries are visited in list order. With two entries and three chain validators this
        // makes six validate calls, and all three validators run for the first entry before any
        // run for the second.
        for (AttSubject.AttSubjectEntry attSubjectEntry : attSubject.getAttSubjectEntries()) {
            for (AbstractTieChainValidator validator : chainValidators) {
                validator.setInitParams(initParams);
                validator.setAttSubject(attSubject);
                validator.setAttSubjectEntry(attSubjectEntry);
                validator.validate();
            }
        }
    }
}
