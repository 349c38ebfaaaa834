package kd.wtc.wtes.business.core.validator;

/**
 * 参数校验器：对全部初始化参数执行一次
 */
public abstract class AbstractTieParamValidator extends AbstractTieValidator {
}
