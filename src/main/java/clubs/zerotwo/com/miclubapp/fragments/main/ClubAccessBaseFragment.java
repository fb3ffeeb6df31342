package clubs.zerotwo.com.miclubapp.fragments.main;

import android.view.ViewGroup;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.ClubAccessFields;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContext;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import java.io.IOException;
import java.util.List;

/**
 * Base of the access fragments (guests, the guest access menu, contractors): the club's access
 * parameters, loaded into mAccessParameters (and ClubAccessContext, for the screens the fragment
 * opens) before initAccessContext runs, and the dynamic fields
 * painted into parentFieldsLayout and read back from it.
 */
public class ClubAccessBaseFragment extends ClubBaseFragment {

    public List<ClubField> fields;
    public ViewGroup parentFieldsLayout;
    ClubAccessParameters mAccessParameters;
    ClubServiceClient service;

    public void getUIAccessParameters() {
        getAccessParameters();
    }

    public void getAccessParameters() {
        showProgressDialog(true);
        try {
            // A failed load leaves this field and ClubAccessContext as they were, which is null on
            // a first load.
            mAccessParameters = service.getAccessParameters();
            // Shared so that the screens this fragment opens read the same parameters.
            ClubAccessContext.getInstance().mAccessParameters = mAccessParameters;
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        // Runs after a failure too, so initAccessContext has to cope with null or earlier
        // parameters.
        initAccessContext();
    }

    /** Called once the access parameters are loaded (null when they could not be). */
    protected void initAccessContext() {
    }

    public void repaintFields(boolean clean) {
        ClubAccessFields.paint(getActivity(), parentFieldsLayout, fields, clean);
    }

    /**
     * Returns true only when ClubAccessFields.read reports no missing field; a reported field is
     * named in a toast.
     */
    public boolean checkCustomFields(boolean checkValues) {
        ClubField missing = ClubAccessFields.read(parentFieldsLayout, fields, checkValues);
        if (missing != null) {
            showToastMesagge(getString(R.string.empty_field) + " " + missing.name);
        }
        return missing == null;
    }
}
