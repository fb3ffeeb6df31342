/*
 * Reuses the classifieds list screen but asks for the logged-in member's own classifieds. It
 * passes the member id and leaves category and filter empty.
 */
package clubs.zerotwo.com.miclubapp.activities.classifieds;

import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;

import java.io.IOException;
import java.util.List;

/** The member's own classifieds: the list asked with the member's id as the section. */
public class ClubUsersClassifiedsActivity_ extends ClubClassifiedsActivity_ {

    @Override
    protected List<Classified> loadClassifieds() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        ClubMember member = mContext.getMemberInfo(null);
        // Without a member this returns null, so no request is made and the list stays as it was.
        return member == null ? null : service.getClassifieds(this, "", member.idMember, "", "");
    }
}
