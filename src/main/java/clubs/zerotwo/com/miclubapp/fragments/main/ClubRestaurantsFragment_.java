/*
 * Lists the club's restaurants in item_diagnosic_history_cell rows; tapping one opens the detail
 * activity with that restaurant passed as an extra.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubRestaurantDetailActivity_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Restaurants (module 7): the club's restaurants from getrestaurante; a row opens its detail.
 */
public final class ClubRestaurantsFragment_ extends ClubRecordsFragment<ClubRestaurant> {

    public static ClubRestaurantsFragment_ newInstance(HashMap<String, Object> params) {
        return new ClubRestaurantsFragment_();
    }

    @Override
    List<ClubRestaurant> fetch() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        // No member id is sent, so every member gets the same list.
        return service.getRestaurants();
    }

    @Override
    int rowLayout() {
        return R.layout.item_diagnosic_history_cell;
    }

    @Override
    void open(ClubRestaurant restaurant) {
        // The detail activity receives the tapped restaurant object under the key "restaurant".
        ClubRestaurantDetailActivity_.intent(getActivity()).extra("restaurant", restaurant).start();
    }
}
