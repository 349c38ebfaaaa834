/*
 * Input handed to a parameter initializer: the persons and date span to prepare, the originating
 * request, results already produced and keyed by category, and the subjects' file business ids.
 */
package kd.wtc.wtes.business.core.init;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import kd.wtc.wtes.business.core.TieRequest;

/**
 * 初始化入参
 */
public interface InitParam {

    List<Long> getAttPersonIds();

    LocalDate getStartDate();

    LocalDate getEndDate();

    TieRequest getRequest();

    /**
     * 已完成的初始化结果，按类别存放
     */
    Map<String, Object> getInitParams();

    /**
     * 各计算主体的档案业务id
     */
    List<Long> getAttFileBoIdList();
}
