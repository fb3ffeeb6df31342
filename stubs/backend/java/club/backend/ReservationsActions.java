// Stand-in for the club backend: reservations (module 2) and restaurants (module 7).
package club.backend;

import static club.backend.ClubBackend.ok;

/**
 * Registers the reservations and restaurants actions; data in data/reservations_restaurants.
 */
final class ReservationsActions {

    private ReservationsActions() {
    }

    static void register(ClubBackend b) {
        b.on("getrestaurante", r -> {
            r.require("IDClub");
            return ok(b.select("reservations_restaurants", r, "IDClub"));
        });
    }
}
