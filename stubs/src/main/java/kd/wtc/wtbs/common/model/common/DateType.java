// Stand-in for the host platform's day type (workday, rest day, holiday...): id, number and names.
package kd.wtc.wtbs.common.model.common;

public class DateType {

    private final Long id;

    private final String number;

    private final String name;

    private final String chineseName;

    private final String englishName;

    private DateType(Long id, String number, String name, String chineseName, String englishName) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.chineseName = chineseName;
        this.englishName = englishName;
    }

    public static DateType of(Long id, String number, String name) {
        return new DateType(id, number, name, null, null);
    }

    public static DateType of(Long id, String number, String name, String chineseName, String englishName) {
        return new DateType(id, number, name, chineseName, englishName);
    }

    public Long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getChineseName() {
        return chineseName;
    }
}
