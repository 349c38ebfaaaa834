// Stand-in for the host platform's detail of an attendance calculation task.
package kd.wtc.wtbs.business.caltask.common.tie;

import kd.wtc.wtbs.business.caltask.common.WTCCalTaskDetailEntity;

public class TieCalTaskDetail extends WTCCalTaskDetailEntity {
}
