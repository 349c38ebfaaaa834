// Stand-in for the host platform's attendance person: whether the person's initialisation succeeded.
package kd.wtc.wtbs.business.model.attendperson;

public class AttendPerson {

    private final boolean initSuccess;

    public AttendPerson(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean getInitSuccess() {
        return initSuccess;
    }
}
