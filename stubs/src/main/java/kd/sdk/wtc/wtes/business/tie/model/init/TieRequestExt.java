// Stand-in for the host SDK's view of an initialisation request, as handed to extension plugins.
package kd.sdk.wtc.wtes.business.tie.model.init;

public interface TieRequestExt {

    long getNationalityId();
}
