/*
 * Carries the inputs of engine initialisation: the person ids, the start and end dates, the
 * originating request and, optionally, the attendance subjects. It also holds a mutable map of
 * initialisation results, filled through putInitParams and read through getInitParams. Both
 * constructors reject null for the four required values but accept null subjects, and the lists
 * passed in are stored as given, not copied. getAttFileBoIdList flattens the attendance file ids
 * of the subjects, and getNationalityId delegates to the request.
 */
package kd.wtc.wtes.business.core.init;

import com.google.common.collect.Lists;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.sdk.wtc.wtes.business.tie.model.init.TieRequestExt;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtes.business.core.TieRequest;
import kd.wtc.wtes.common.lang.NotNull;

/**
 * 初始化入参的实现
 *
 */
public class InitParamRequest implements InitParam, TieRequestExt {

    private final List<Long> attPersonIds;

    private final LocalDate startDate;

    private final LocalDate endDate;

    private final TieRequest request;

    /**
     * Starts empty. putInitParams merges into it, and a later value replaces an earlier one under
     * the same key.
     */
    private final Map<String, Object> initParams = new HashMap<>(16);
    private List<AttSubject> attSubjects;


    public InitParamRequest(List<Long> attPersonIds, LocalDate startDate, LocalDate endDate, TieRequest request) {
        if (attPersonIds == null || startDate == null || endDate == null || request == null) {
            throw new NullPointerException();
        }
        this.attPersonIds = attPersonIds;
        this.startDate = startDate;
        this.endDate = endDate;
        this.request = request;
    }

    public InitParamRequest(List<Long> attPersonIds, LocalDate startDate, LocalDate endDate,
            TieRequest request, List<AttSubject> subjects) {
        if (attPersonIds == null || startDate == null || endDate == null || request == null) {
            throw new NullPointerException();
        }
        this.attPersonIds = attPersonIds;
        this.startDate = startDate;
        this.endDate = endDate;
        this.request = request;
        this.attSubjects = subjects;
    }


    @Override
    @NotNull
    public List<Long> getAttPersonIds() {
        return attPersonIds;
    }

    @Override
    @NotNull
    public LocalDate getStartDate() {
        return startDate;
    }

    @Override
    @NotNull
    public LocalDate getEndDate() {
        return endDate;
    }

    @Override
    @NotNull
    public TieRequest getRequest() {
        return request;
    }

    @Override
    public Map<String, Object> getInitParams() {
        return initParams;
    }

    /**
     * Needs the subjects, which only the five-argument constructor sets.
     */
    @Override
    public List<Long> getAttFileBoIdList() {
        // Duplicates are removed only within one subject: if two subjects both hold file 7, the
        // result is [7, 7]. The list is sized for one id per subject and grows beyond that.
        List<Long> allFileBoIdList = Lists.newArrayListWithExpectedSize(attSubjects.size());
        for (AttSubject attSubject : attSubjects) {
            List<Long> attFileBoIdList = attSubject.getAttFileBos().stream()
                .map(AttSubject.AttFileBo::getAttFileBoid)
                .distinct().collect(Collectors.toList());
            allFileBoIdList.addAll(attFileBoIdList);
        }
        return allFileBoIdList;
    }

    @Override
    public long getNationalityId() {
        return request.getNationalityId();
    }

    public void putInitParams(Map<String, Object> map) {
        this.initParams.putAll(map);
    }

    public List<AttSubject> getAttSubjects() {
        return this.attSubjects;
    }

    @Override
    public String toString() {
        return "InitParamRequest{" +
                "attPersonIds=" + attPersonIds +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", request=" + request +
                '}';
    }

}
