/*
 * Lists the member's exchange requests through the ClubPlainListFragment base, which calls
 * loadRows for the rows and open when one is tapped. open hands the tapped request to the detail
 * screen.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;

import clubs.zerotwo.com.miclubapp.activities.exchanges.ClubExchangeDetailActivity;
import clubs.zerotwo.com.miclubapp.activities.exchanges.ClubExchangeDetailActivity_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;

import java.io.IOException;
import java.util.List;

/**
 * The member's exchange requests (module 34, getsolicitudcanje): club and state; a request opens
 * its detail, where it may be deleted.
 */
public class ClubExchangesFragment extends ClubPlainListFragment {

    public static ClubExchangesFragment newInstance() {
        return new ClubExchangesFragment();
    }

    @Override
    protected List loadRows(String idMember) throws IOException, ClubServiceClient.TimeOutException,
            ClubServiceClient.ServerDataException {
        // Without a member id no request is sent and null is returned in place of a list.
        return idMember == null ? null : service.getExchangesMember(getActivity(), idMember);
    }

    @Override
    protected void open(Object row) {
        // The cast holds because every row came from getExchangesMember. The story travels inside
        // the Intent as an extra, so its type has to fit one of putExtra's overloads.
        startActivity(new Intent(getActivity(), ClubExchangeDetailActivity_.class)
                .putExtra(ClubExchangeDetailActivity.PARAM_EXCHANGE, (ClubExchangeStory) row));
    }
}
