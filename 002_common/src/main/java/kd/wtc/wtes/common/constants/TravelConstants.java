/*
 * Holds string keys for travel rules: entity and field keys, entry keys for date type, date
 * attribute and date part conditions, and fixed code values for travel time numbers, an attendance
 * item number, roster type and unit.
 */
package kd.wtc.wtes.common.constants;

/**
 * @description: 外勤套件
 **/
public interface TravelConstants {
    String WTP_TAPLN="wtp_taplan";
    String TRAVELRULE = "triprule";
    String WTP_TRAVELRULE = "wtp_tarvelrule";
    String WTP_TRIPCALCULRULE="wtp_tripcalculrule";
    String TRAVELMETER = "travelmeter";
    String TRAVELTYPE = "traveltype";
    String LIMITSCOPE = "limitscope";
    String ATTITEM = "attitem";
    String ROUNTRULE = "roundrule";


    String IS_DATE_ATTR = "isdateattr";
    String IS_DATE_TYPE = "isdatetype";
    String IS_DATE_PART = "isdatepart";
    String DATETYPE_ENTRY = "datetypeentry";
    String DATEATTRIBUTE_ENTRY = "dateattentry";
    String DATETYPEPERIOD_ENTRY = "datepartentry";
    String DATETYPE = "datetype";
    String WTPDATETYPE = "wtpdatetype";
    String DATEPROPERTY = "dateproperty";
    String TRAVEL_TYPE_ID_TO_TRAVEL_RULE_MAP="travelTypeId2TravelRuleMap";
    /**
     * The four TL_00x0 numbers rise in steps of 10 and pair an invalid and a valid travel time,
     * first for the raw stage and then for the final stage.
     */
    String INVALID_TRAVEL_TIME_RAW_NUMBER = "TL_0010";
    String VALID_TRAVEL_TIME_RAW_NUMBER = "TL_0020";

    String INVALID_TRAVEL_TIME_NUMBER = "TL_0030";

    String VALID_TRAVEL_TIME_NUMBER = "TL_0040";

    String TRAVEL_ATT_ITEM_NUMBER = "A0090";

    String ROSTERTYPE="rostertype";
    /**
     * Roster type codes are the strings "1" and "2", so compare them as text with equals and not
     * as numbers.
     */
    String ROSTER_TYPE_OFF="2";
    String ROSTER_TYPE_UN_OFF= "1";

    String UNIT="unit";
    String UNIT_DAY = "A";
    String UNIT_HOUR= "B";
    String BO = "bo";
    String ID = "id";
    String NUMBER = "number";

}
