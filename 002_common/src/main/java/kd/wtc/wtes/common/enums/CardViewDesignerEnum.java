/*
 * Lists the overtime time sources a work-hour card can use. These range from an overtime bill
 * alone or punch cards alone to combinations of the two with an evection bill. Each has a code, a
 * localized name and a preset id from PreDataOtTimeSource, and from maps a stored id back to a
 * constant, defaulting to UNKNOWN.
 */
package kd.wtc.wtes.common.enums;

import kd.wtc.wtbs.common.MultiLangEnumBridge;
import kd.wtc.wtbs.common.enums.bill.BillTypeEnum;
import kd.wtc.wtbs.common.predata.wtbd.PreDataOtTimeSource;

/**
 * 工时卡片视图枚举
 *
 */
public enum CardViewDesignerEnum {

    /**
     * Declaration order is not code order: CARDPOINT with "1030_S" comes before WORKMIXEDCARD with
     * "1020_S", so values() is not sorted by code.
     */
    WORKBILL("1010_S",new MultiLangEnumBridge("加班单","CardViewDesignerEnum_0","wtc-wtes-common"), PreDataOtTimeSource.PD_1010_S),
    CARDPOINT("1030_S",new MultiLangEnumBridge("打卡","CardViewDesignerEnum_1","wtc-wtes-common"), PreDataOtTimeSource.PD_1030_S),

    WORKMIXEDCARD("1020_S",new MultiLangEnumBridge("取加班单和打卡时段交集（打卡and 加班单）","CardViewDesignerEnum_2","wtc-wtes-common"), PreDataOtTimeSource.PD_1020_S),
    /**
     * The pattern has placeholders {0} and {1}, and the bridge is given BillTypeEnum.EVECTIONBILL
     * once for each.
     */
    WORKUNIONOFF("1040_S",new MultiLangEnumBridge("取打卡和{0}单（打卡or {1}单）","CardViewDesignerEnum_3","wtc-wtes-common",BillTypeEnum.EVECTIONBILL,BillTypeEnum.EVECTIONBILL), PreDataOtTimeSource.PD_1040_S),

    WORKUNIONOFFMIXEDWORK("1050_S",new MultiLangEnumBridge("打卡和{0}单，与加班单交集（打卡or{1}单）and加班单","CardViewDesignerEnum_4","wtc-wtes-common",BillTypeEnum.EVECTIONBILL,BillTypeEnum.EVECTIONBILL), PreDataOtTimeSource.PD_1050_S),
    UNKNOWN("X",new MultiLangEnumBridge("未知","CardViewDesignerEnum_5","wtc-wtes-common"), 0L);

    private String code;
    private MultiLangEnumBridge name;
    private Long id;

    CardViewDesignerEnum(String code, MultiLangEnumBridge name, Long id) {
        this.code = code;
        this.name = name;
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name.loadKDString();
    }
    public Long getId() {
        return id;
    }

    /**
     * The first constant whose id equals the argument wins. Ids with no match, or null, return
     * UNKNOWN, whose own id is 0L.
     */
    public static CardViewDesignerEnum from(Long id) {
        for (CardViewDesignerEnum viewDesigner : values()) {
            if (viewDesigner.id.equals(id)) {
                return viewDesigner;
            }
        }
        return CardViewDesignerEnum.UNKNOWN;
    }

}
