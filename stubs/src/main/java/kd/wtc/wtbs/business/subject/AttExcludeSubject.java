// Stand-in for the host platform's excluded subject: a person left out of a calculation; the engine only hands it on.
package kd.wtc.wtbs.business.subject;

public class AttExcludeSubject {
}
