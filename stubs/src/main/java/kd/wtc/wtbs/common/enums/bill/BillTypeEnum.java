// Stand-in for the host platform's attendance bill types: the trip bill, named 出差; as a label argument it reads as its name.
package kd.wtc.wtbs.common.enums.bill;

import kd.wtc.wtbs.common.MultiLangEnumBridge;

public enum BillTypeEnum {

    EVECTIONBILL(new MultiLangEnumBridge("出差", "BillTypeEnum_0", "wtc-wtbs-common"));

    private final MultiLangEnumBridge billName;

    BillTypeEnum(MultiLangEnumBridge billName) {
        this.billName = billName;
    }

    public String getBillName() {
        return billName.loadKDString();
    }

    @Override
    public String toString() {
        return getBillName();
    }
}
