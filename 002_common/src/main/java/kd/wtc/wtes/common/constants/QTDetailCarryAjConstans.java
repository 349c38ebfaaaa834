/*
 * Holds string keys as interface constants, which are implicitly public static final: one
 * entity-style key, plain field keys and dotted paths. Many keys come in pairs where the second
 * adds the prefix "qtdetailcdrecd." to the first, as periodnum and qtdetailcdrecd.periodnum, so
 * callers can reach the same field either directly or through qtdetailcdrecd.
 */
package kd.wtc.wtes.common.constants;

/**
 * description: 员工额度明细结转时间会改额度规则 常量
 *
 */
public  interface QTDetailCarryAjConstans {
    String WTTE_QTDETAILCARRYAJ = "wtte_qtdetailcarryaj";
    String attfilebase = "attfileid.boid";
    String qttypeid_id = "qttypeid.id";
    String qttypeid = "qttypeid";
    String qtdetailcdrecd = "qtdetailcdrecd";
    String qtdetail_id = "qtdetailid.id";
    /**
     * Unlike qtdetail_id, this path ends at qtdetailid without a trailing .id, so it names the
     * reference itself rather than its id.
     */
    String qtdetailcdrecd_qtdetail = "qtdetailcdrecd.qtdetailid";
    String periodcircle = "periodcircleid.id";
    String qtdetailcdrecd_periodcircle = "qtdetailcdrecd.periodcircleid";
    String periodnum = "periodnum";
    String qtdetailcdrecd_periodnum = "qtdetailcdrecd.periodnum";
    String source = "source";
    String qtdetailcdrecd_source = "qtdetailcdrecd.source";
    String crossday = "crossday";
    String qtdetailcdrecd_crossday = "qtdetailcdrecd.crossday";
    String createtime = "createtime";
    String id="id";


    // 提前/顺延
    String cdmode = "cdmode";
    String cdstartdate ="cdstartdate";
    /**
     * The start-date, end-date and vest-day groups each follow the same pattern of three keys: a
     * delay key, its value and its unit.
     */
    String cdsdelay="cdsdelay";
    String cdsdelayvalue ="cdsdelayvalue";
    String cdsdelayunit ="cdsdelayunit";
    String cdenddate ="cdenddate";
    String cdedelay ="cdedelay";
    String cdedelayvalue ="cdedelayvalue";
    String cdedelayunit ="cdedelayunit";
    String cdtype ="cdtype";
    String cdvalue ="cdvalue";
    String cdpercent = "cdpercent";
    String cdpastpercent = "cdpastpercent";
    // 提前/顺延 无额度期间
    String cdvestday = "cdvestday";
    String cdvdelay = "cdvdelay";
    String cdvdelayvalue = "cdvdelayvalue";
    String cdvdelayunit = "cdvdelayunit";

    // 上期使用时长/本期额度使用上期时长
    String pastduration_id ="pastduration.id";
    // 提前/顺延
    String cdduration_id ="cdduration.id";
    /**
     * cdduration_id and cdpastduration_id both end in .id, so they address the id of each
     * reference.
     */
    String cdpastduration_id ="cdpastduration.id";
}
