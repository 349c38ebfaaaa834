/*
 * Checks the lookup methods of several common enums. Stage types, account steps and card views are
 * looked up by pre-data id, and rule types, init variables and shift types by string code. Each
 * lookup is also checked on null or unknown input, where it returns its fallback constant. Display
 * names are checked as well, including the ones that each enum fills in.
 */
package kd.wtc.wtes.common.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import kd.wtc.wtbs.common.predata.wtbd.PreDataOtTimeSource;
import kd.wtc.wtbs.common.predata.wtp.PreDataAccountStageType;
import kd.wtc.wtbs.common.predata.wtp.PreDataAccountSteps;

public class CommonEnumsTest {

    @Test
    public void stageLookupByIdFallsBackToElse() {
        assertSame(AccountStageTypeEnum.OT_1020_S, AccountStageTypeEnum.from(PreDataAccountStageType.PD_1020_S));
        // new Long gives a distinct boxed object, so the lookup is expected to match the id by
        // value, not by reference.
        assertSame(AccountStageTypeEnum.QT_SUM, AccountStageTypeEnum.from(new Long(PreDataAccountStageType.PD_QT_1210_S)));
        assertSame(AccountStageTypeEnum.ELSE_1110_S, AccountStageTypeEnum.from(null));
        // Both null and an unknown negative id fall back to ELSE_1110_S.
        assertSame(AccountStageTypeEnum.ELSE_1110_S, AccountStageTypeEnum.from(-5L));
        assertEquals("加班", AccountStageTypeEnum.OT_1020_S.getName());
        assertEquals("出差", AccountStageTypeEnum.TRAVEL_1040_S.getName());
    }

    @Test
    public void stepLookupCarriesPhaseAndStepAndFillsTripName() {
        AccountStepEnum step = AccountStepEnum.from(PreDataAccountSteps.PD_OT_1020_S);
        assertSame(AccountStepEnum.OT_1020_S, step);
        assertEquals("OT", step.getPhaseCode());
        // The step code does not follow the constant's name: OT_1020_S carries OT_2.
        assertEquals("OT_2", step.getStepCode());
        assertSame(AccountStepEnum.UNKNOWN, AccountStepEnum.from(-1L));
        // An unknown id and null both give UNKNOWN.
        assertSame(AccountStepEnum.UNKNOWN, AccountStepEnum.from(null));
        assertEquals("出差初始化", AccountStepEnum.BT_1010_S.getName());
        assertEquals("出差舍入", AccountStepEnum.BT_1020_S.getName());
        assertEquals("加班起算", AccountStepEnum.OT_1020_S.getName());
    }

    @Test
    public void ruleTypeFormulaOnlyForCodeOne() {
        assertSame(CalculRuleTypeEnum.FORMULA, CalculRuleTypeEnum.from("1"));
        assertEquals("formula", CalculRuleTypeEnum.from("1").getValue());
        assertSame(CalculRuleTypeEnum.CLASS, CalculRuleTypeEnum.from("7"));
        // Any code other than "1", null included, gives CLASS.
        assertSame(CalculRuleTypeEnum.CLASS, CalculRuleTypeEnum.from(null));
    }

    @Test
    public void cardViewLabelFillsBothSlots() {
        CardViewDesignerEnum view = CardViewDesignerEnum.from(PreDataOtTimeSource.PD_1040_S);
        assertSame(CardViewDesignerEnum.WORKUNIONOFF, view);
        assertEquals("取打卡和出差单（打卡or 出差单）", view.getName());
        // An id with no match gives UNKNOWN.
        assertSame(CardViewDesignerEnum.UNKNOWN, CardViewDesignerEnum.from(99L));
    }

    @Test
    public void initVariableNameByCode() {
        assertEquals("原始卡", InitVariableEnum.getNamefromCode("PUNCHCARD_DATA"));
        assertEquals("排班表", InitVariableEnum.getNamefromCode("ROSTER"));
        // An unknown code comes back unchanged as its own name.
        assertEquals("ORIGINAL_CARD", InitVariableEnum.getNamefromCode("ORIGINAL_CARD"));
    }

    @Test
    public void shiftTypeByCode() {
        assertSame(ShiftType.FIXSHIFT, ShiftType.from("A"));
        assertSame(ShiftType.ALLFLEXSHIFT, ShiftType.from("B"));
        assertSame(ShiftType.PARFLEXSHIFT, ShiftType.from("C"));
        // Matching is case-sensitive: lowercase "a" is not FIXSHIFT.
        assertSame(ShiftType.UNKNOWN, ShiftType.from("a"));
        assertEquals("固定班次", ShiftType.FIXSHIFT.getName());
        assertEquals("固定班次", ShiftType.FIXSHIFT.getChineseName());
    }
}
