// Stand-in for the host platform's calculation subject: one person with the attendance files, and their date ranges, to calculate.
package kd.wtc.wtbs.business.subject;

import java.time.LocalDate;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class AttSubject {

    private final long attPersonId;

    private final List<AttFileBo> attFileBos;

    public AttSubject(long attPersonId, List<AttFileBo> attFileBos) {
        this.attPersonId = attPersonId;
        this.attFileBos = attFileBos;
    }

    public long getAttPersonId() {
        return attPersonId;
    }

    public List<AttFileBo> getAttFileBos() {
        return attFileBos;
    }

    /**
     * One entry per date that some file of the subject covers, in date order.
     */
    public List<AttSubjectEntry> getAttSubjectEntries() {
        TreeSet<LocalDate> dates = new TreeSet<>();
        for (AttFileBo attFileBo : attFileBos) {
            for (LocalDate date = attFileBo.startDate; !date.isAfter(attFileBo.endDate); date = date.plusDays(1)) {
                dates.add(date);
            }
        }
        return dates.stream().map(date -> new AttSubjectEntry(attPersonId, date)).collect(Collectors.toList());
    }

    public static class AttFileBo {

        private final long attFileBoid;

        private final LocalDate startDate;

        private final LocalDate endDate;

        public AttFileBo(long attFileBoid, LocalDate startDate, LocalDate endDate) {
            this.attFileBoid = attFileBoid;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public long getAttFileBoid() {
            return attFileBoid;
        }
    }

    public static class AttSubjectEntry {

        private final long attPersonId;

        private final LocalDate currentDate;

        public AttSubjectEntry(long attPersonId, LocalDate currentDate) {
            this.attPersonId = attPersonId;
            this.currentDate = currentDate;
        }

        public long getAttPersonId() {
            return attPersonId;
        }

        public LocalDate getCurrentDate() {
            return currentDate;
        }
    }
}
