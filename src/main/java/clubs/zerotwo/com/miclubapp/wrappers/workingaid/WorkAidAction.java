/*
 * Bundles the seven action names that one working-aid module variant uses: configuration, aid
 * list, aid submission, requests awaiting approval, approval answer, rejection types and the
 * user's own requests. WorkingAidModuleContext builds one per variant and hands it out by module.
 */
package clubs.zerotwo.com.miclubapp.wrappers.workingaid;

public class WorkAidAction {

    public String actionGetConfig;
    public String actionGetWorkAids;
    public String actionSetWorkAid;
    public String actionGetWorkAidsRequest;
    public String actionSetWorkAidsRequest;
    public String actionGetWorkAidRejectTypes;
    public String actionGetWorkAidsMyRequest;

    /**
     * Stores the arguments in order without checks, so two swapped strings go unnoticed.
     */
    public WorkAidAction(String actionGetConfig, String actionGetWorkAids, String actionSetWorkAid, String actionGetWorkAidsRequest, String actionSetWorkAidsRequest, String actionGetWorkAidRejectTypes, String actionGetWorkAidsMyRequest) {
        this.actionGetConfig = actionGetConfig;
        this.actionGetWorkAids = actionGetWorkAids;
        this.actionSetWorkAid = actionSetWorkAid;
        this.actionGetWorkAidsRequest = actionGetWorkAidsRequest;
        this.actionSetWorkAidsRequest = actionSetWorkAidsRequest;
        this.actionGetWorkAidRejectTypes = actionGetWorkAidRejectTypes;
        this.actionGetWorkAidsMyRequest = actionGetWorkAidsMyRequest;
    }
}
