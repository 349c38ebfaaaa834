// Stand-in for the host SDK's quota-detail extension point: the hooks called after each quota generation step.
package kd.sdk.wtc.wtes.business.qte.executor;

public interface QteGenQTExtPlugin {

    default void afterStandardGen(AfterQteGenQTEvent event) {
    }

    default void afterUseGen(AfterQteGenQTEvent event) {
    }

    default void afterInOutGen(AfterQteGenQTEvent event) {
    }

    default void afterQualificationGen(AfterQteGenQTEvent event) {
    }

    default void afterUseQlGen(AfterQteGenQTEvent event) {
    }

    default void afterOverdrawGen(AfterQteGenQTEvent event) {
    }

    default void afterOverdrawQlGen(AfterQteGenQTEvent event) {
    }
}
