/*
 * Builds the three validator lists from project parameters. Each getter reads a list of bean names
 * under its own key (tie.init.paraValidators, tie.init.lineValidators or
 * tie.init.tieChainValidators) and resolves every name through WTCAppContextHelper.getBean to a
 * bean of the requested class. The lists keep the configured order, and a key with no value yields
 * no validators.
 */
package kd.wtc.wtes.business.core.validator;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kd.wtc.wtbs.common.helper.WTCAppContextHelper;

public class TieValidatorExecutor extends ValidatorExecutor {

    public TieValidatorExecutor() {
    }

    @Override
    public List<AbstractTieValidator> getParaValidators() {
        List<String> tieParamBeanNames = getTieParamBeanNames("tie.init.paraValidators");
        return getValidators(tieParamBeanNames, AbstractTieValidator.class);
    }

    @Override
    public List<AbstractTieValidator> getLineValidators() {
        List<String> tieParamBeanNames = getTieParamBeanNames("tie.init.lineValidators");
        return getValidators(tieParamBeanNames, AbstractTieValidator.class);
    }

    @Override
    public List<AbstractTieChainValidator> getTieChainValidators() {
        List<String> tieParamBeanNames = getTieParamBeanNames("tie.init.tieChainValidators");
        return getChainValidators(tieParamBeanNames, AbstractTieChainValidator.class);
    }

    @Override
    public List<String> getTieParamBeanNames(String paramKey) {
        // The value is expected to be a list of bean names and is returned as stored, not copied.
        Object beanNames = WTCAppContextHelper.getProjectParams().get(paramKey);
        if (beanNames == null) {
            return Collections.emptyList();
        }
        return (List<String>) beanNames;
    }

    @Override
    public List<AbstractTieValidator> getValidators(List<String> beanNames, Class<AbstractTieValidator> tieValidatorClass) {
        // Resolves one bean per name, so a name configured twice appears twice in the result and
        // its validator runs twice.
        return beanNames.stream()
                .map(validatorBeanName -> WTCAppContextHelper.getBean(validatorBeanName, tieValidatorClass))
                .collect(Collectors.toList());
    }

    @Override
    public List<AbstractTieChainValidator> getChainValidators(List<String> beanNames, Class<AbstractTieChainValidator> tieValidatorClass) {
        return beanNames.stream()
                .map(validatorBeanName -> WTCAppContextHelper.getBean(validatorBeanName, tieValidatorClass))
                .collect(Collectors.toList());
    }


}
