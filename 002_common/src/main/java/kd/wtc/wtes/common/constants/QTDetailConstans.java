/*
 * Holds string keys for quota detail fields. Several of them, such as attfilebase, periodcircle
 * and periodnum, have the same values as keys in QTDetailCarryAjConstans, so both interfaces
 * resolve to the same field names.
 */
package kd.wtc.wtes.common.constants;

/**
 * description: 员工额度明细 常量接口
 *
 */
public  interface QTDetailConstans {

    String attfilebase = "attfileid.boid";
    String qttypeid_id = "qttypeid.id";
    String qttypeid = "qttypeid";
    /**
     * qtdetail names the qtdetailid reference, while qtdetail_id adds .id to it.
     */
    String qtdetail = "qtdetailid";
    String qtdetail_id = "qtdetailid.id";
    String mdfymethod = "mdfymethod";
    String delaymethod = "delaymethod";
    String delayusedate = "delayusedate";
    String mdfyvalue = "mdfyvalue";
    String delayvalue = "delayvalue";
    String delayunit = "delayunit";
    String periodcircle = "periodcircleid.id";
    String periodnum = "periodnum";
    String source = "source";
    String crossday = "crossday";
    String createtime = "createtime";
    String id="id";
    String ISDPCONVERT_KEY="isdpconvert";
}
