/*
 * Business exception signalling a failed parameter check; it carries only the message text.
 */
package kd.wtc.wtes.business.core.validator;

import kd.bos.exception.KDBizException;

/**
 * 参数校验不通过
 */
public class TieParamValidatorException extends KDBizException {

    private static final long serialVersionUID = 1L;

    public TieParamValidatorException(String message) {
        super(message);
    }
}
