/*
 * Business exception signalling a failed line check; it carries only the message text.
 */
package kd.wtc.wtes.business.core.validator;

import kd.bos.exception.KDBizException;

/**
 * 行校验不通过
 */
public class TieLineValidatorException extends KDBizException {

    private static final long serialVersionUID = 1L;

    public TieLineValidatorException(String message) {
        super(message);
    }
}
