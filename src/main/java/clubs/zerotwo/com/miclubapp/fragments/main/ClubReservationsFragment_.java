/*
 * Lists the bookable services for the current member in item_cell rows. Tapping one stores a new
 * reservation for that service and member in the shared context and opens the reservation dates
 * screen.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubReservationDatesActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubTurnRerservationActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Reservations (module 2): the bookable services from getservicios; a row starts the booking of
 * that service (ClubContext.setCurrentReservation) at its dates.
 */
public final class ClubReservationsFragment_ extends ClubRecordsFragment<ClubResService> {

    public static ClubReservationsFragment_ newInstance(HashMap<String, Object> params) {
        return new ClubReservationsFragment_();
    }

    @Override
    List<ClubResService> fetch() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        // Runs on getRecords' background thread; the member id is read from the context on each
        // fetch.
        return service.getServices(getActivity(), mContext.getMemberInfo(null).idMember);
    }

    @Override
    int rowLayout() {
        return R.layout.item_cell;
    }

    @Override
    void open(ClubResService serviceChosen) {
        // The reservation is stored before the activity starts, so it is already in the context
        // when the dates screen opens.
        mContext.setCurrentReservation(new ClubTurnRerservationActivity.Reservation(serviceChosen, mContext.getMemberInfo(null)));
        startActivity(new Intent(getActivity(), ClubReservationDatesActivity_.class));
    }
}
