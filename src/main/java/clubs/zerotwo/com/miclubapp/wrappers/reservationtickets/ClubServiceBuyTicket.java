/*
 * Service together with the ticket books bought for it, as mapped by Jackson; it supplies the
 * header of the section under which those purchases are listed.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservationtickets;

import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.GenericHeader;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.Sectionable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubServiceBuyTicket {
    @JsonProperty("IDServicio")
    public String id;
    @JsonProperty("NombreServicio")
    public String name;
    @JsonProperty("TalonerasCompradas")
    public List<ClubBuyTicket> buytickets;

    public Sectionable toHeaderCell() {
        // The header shows only the service name, with an empty second text and false for the
        // flag.
        return new GenericHeader(name, "", false);
    }

}
