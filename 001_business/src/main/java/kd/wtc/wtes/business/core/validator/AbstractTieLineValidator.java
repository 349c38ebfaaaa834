package kd.wtc.wtes.business.core.validator;

/**
 * 行校验器：对每个计算主体执行一次
 */
public abstract class AbstractTieLineValidator extends AbstractTieValidator {
}
