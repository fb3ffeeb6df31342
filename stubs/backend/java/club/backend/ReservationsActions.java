// Stand-in for the club backend: reservations (module 2) and restaurants (module 7).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.first;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers the reservations and restaurants actions; data in data/reservations_restaurants,
 * _services (bookable services), _dates (each service's dates, open or opening later), _elements
 * (a service's elements and the dates each can be booked), _additionals (additional services of an
 * element), _caddie_categories, _caddies, _booked (the reservations made, each with its
 * IDReserva, element, date, owner's additionals and caddie, and guests) and _assistants (the
 * assistants free at a service's date and hour). A service with a ValorReserva leaves each booking
 * unpaid (Pagado "N") with that value; settipopagoreserva charges the member's account at once or
 * leaves the payment to the gateway stand-in (PaymentsActions), which validapagoreserva asks.
 */
final class ReservationsActions {

    private static final ObjectMapper JSON = new ObjectMapper();

    private ReservationsActions() {
    }

    static void register(ClubBackend b) {
        b.on("getrestaurante", r -> {
            r.require("IDClub");
            return ok(b.select("reservations_restaurants", r, "IDClub"));
        });
        b.on("getservicios", r -> {
            r.require("IDClub", "IDSocio");
            return ok(b.select("reservations_services", r, "IDClub"));
        });
        // the app asks a date's elements naming no service: those of the service whose dates were asked last
        String[] asked = {null};
        b.on("getfechasdisponiblesservicio", r -> {
            asked[0] = r.get("IDServicio", null);
            return dates(b, r);
        });
        b.on("getdisponiblidadelementoservicio", r -> {
            r.require("Fecha");
            return ok(List.of(Map.of("Disponibilidad", List.of(freeElements(b, r.get("IDClub"), asked[0], r.get("Fecha"))))));
        });
        b.on("getfiltroelementoportexto", r -> filters(b, r, r.get("Tag", "")));
        b.on("getfiltroelementoporboton", r -> filters(b, r, ""));
        b.on("getserviciosadicionales", r -> {
            r.require("IDElemento");
            return ok(b.select("reservations_additionals", r, "IDClub", "IDElemento"));
        });
        b.on("getcategoriascaddies", r -> ok(b.select("reservations_caddie_categories", r, "IDClub")));
        b.on("getcaddiesdisponibles", r -> caddies(b, r));
        b.on("setreservageneral", r -> book(b, r));
        b.on("seteditarserviciosreserva", r -> edit(b, r));
        b.on("settipopagoreserva", r -> {
            r.require("IDTipoPago");
            ObjectNode reservation = mine(b, r);
            JsonNode type = first(b.find("reservations_services", "IDServicio", reservation.path("IDServicio").asText()).path("TipoPago"),
                    "IDTipoPago", r.get("IDTipoPago"));
            if (type == null) {
                return fail("Forma de pago no disponible");
            }
            reservation.put("IDTipoPago", r.get("IDTipoPago"));
            if (PaymentsActions.open(b, r, type, "reserva", reservation.path("IDReserva").asText(),
                    reservation.path("ValorReserva").asText(), () -> reservation.put("Pagado", "S"))) {
                return ok("Continúe con el pago", null);
            }
            reservation.put("Pagado", "S");
            return ok("La reserva quedó pagada con cargo a su cuenta", null);
        });
        b.on("validapagoreserva", r -> {
            ObjectNode reservation = mine(b, r);
            if (!"S".equals(reservation.path("Pagado").asText()) && !PaymentsActions.paid(b, "reserva", r.get("IDReserva"))) {
                return fail("La reserva no está pagada");
            }
            reservation.put("Pagado", "S");
            return ok("Reserva pagada", null);
        });
        b.on("eliminareservageneral", r -> {
            b.remove("reservations_booked", "IDReserva", mine(b, r).path("IDReserva").asText());
            return ok("Reserva eliminada", null);
        });
        b.on("getauxiliares", r -> {
            r.require("IDServicio", "Fecha");
            return ok(List.of(Map.of("Auxiliares", b.select("reservations_assistants", r, "IDClub", "IDServicio", "Fecha", "Hora"))));
        });
    }

    /** The member's reservation IDReserva names. */
    private static ObjectNode mine(ClubBackend b, Req r) {
        r.require("IDReserva", "IDSocio");
        ObjectNode reservation = b.find("reservations_booked", "IDReserva", r.get("IDReserva"));
        if (reservation == null || !reservation.path("IDSocio").asText().equals(r.get("IDSocio"))) {
            throw new ClubBackend.Fail("Reserva no encontrada");
        }
        return reservation;
    }

    /** The service's dates (only the one asked for, or those where the filtered element is free). */
    private static ClubBackend.Answer dates(ClubBackend b, Req r) {
        r.require("IDServicio");
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode date : b.select("reservations_dates", r, "IDClub", "IDServicio", "Fecha")) {
            String filter = r.get("IDFiltro");
            if (filter == null || filter.isEmpty() || freeElements(b, r.get("IDClub"), r.get("IDServicio"), date.path("Fecha").asText())
                    .stream().anyMatch(e -> e.path("IDElemento").asText().equals(filter))) {
                found.add(date);
            }
        }
        return ok(List.of(Map.of("IDServicio", r.get("IDServicio"), "Fechas", found)));
    }

    /** The elements (of the service, when given) bookable on the date and not booked for it. */
    private static List<JsonNode> freeElements(ClubBackend b, String club, String service, String date) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode e : b.records("reservations_elements")) {
            boolean open = false;
            for (JsonNode d : e.path("Fechas")) {
                open |= d.asText().equals(date);
            }
            if (open && e.path("IDClub").asText().equals(club) && (service == null || e.path("IDServicio").asText().equals(service))
                    && booked(b, e.path("IDElemento").asText(), date) == null) {
                found.add(e);
            }
        }
        return found;
    }

    private static ObjectNode booked(ClubBackend b, String element, String date) {
        for (JsonNode x : b.records("reservations_booked")) {
            if (x.path("IDElemento").asText().equals(element) && x.path("Fecha").asText().equals(date)) {
                return (ObjectNode) x;
            }
        }
        return null;
    }

    /** The service's elements whose name has the text, as date filters. */
    private static ClubBackend.Answer filters(ClubBackend b, Req r, String text) {
        r.require("IDServicio");
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode e : b.select("reservations_elements", r, "IDClub", "IDServicio")) {
            if (e.path("Nombre").asText().toLowerCase().contains(text.toLowerCase())) {
                found.add(JSON.createObjectNode().put("IDElemento", e.path("IDElemento").asText())
                        .put("Nombre", e.path("Nombre").asText()).put("TipoBusqueda", text.isEmpty() ? "Boton" : "Texto"));
            }
        }
        return ok(found);
    }

    /** The club's caddies of the category and name asked for; one taken that date shows not available. */
    private static ClubBackend.Answer caddies(ClubBackend b, Req r) {
        r.require("Fecha");
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode c : b.select("reservations_caddies", r, "IDClub", "IDCategoria")) {
            if (c.path("Nombre").asText().toLowerCase().contains(r.get("Nombre", "").toLowerCase())) {
                ObjectNode caddie = ((ObjectNode) c).deepCopy();
                caddie.put("Disponible", caddieTaken(b, c.path("IDCaddie").asText(), r.get("Fecha"), null) ? "N" : "S");
                found.add(caddie);
            }
        }
        return ok(found);
    }

    private static boolean caddieTaken(ClubBackend b, String caddie, String date, String except) {
        for (JsonNode x : b.records("reservations_booked")) {
            if (x.path("Fecha").asText().equals(date) && !x.path("IDReserva").asText().equals(except)
                    && caddiesOf(x).contains(caddie)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> caddiesOf(JsonNode reservation) {
        List<String> ids = new ArrayList<>();
        ids.add(reservation.path("IDCaddieSocio").asText());
        for (JsonNode guest : reservation.path("Invitados")) {
            ids.add(guest.path("IDCaddieInvitado").asText());
        }
        ids.removeIf(String::isEmpty);
        return ids;
    }

    /** setreservageneral: the member books a free element of the service on an open date. */
    private static ClubBackend.Answer book(ClubBackend b, Req r) throws IOException {
        r.require("IDSocio", "IDServicio", "IDElemento", "Fecha");
        JsonNode date = null;
        for (JsonNode d : b.select("reservations_dates", r, "IDClub", "IDServicio", "Fecha")) {
            date = d;
        }
        if (date == null || !"S".equals(date.path("Disponible").asText())) {
            return fail("La fecha no está abierta para reservar");
        }
        if (freeElements(b, r.get("IDClub"), r.get("IDServicio"), r.get("Fecha")).stream()
                .noneMatch(e -> e.path("IDElemento").asText().equals(r.get("IDElemento")))) {
            return fail("El elemento no está disponible en esa fecha");
        }
        ObjectNode reservation = b.records("reservations_booked").addObject();
        reservation.put("IDReserva", "R" + b.records("reservations_booked").size()).put("IDClub", r.get("IDClub"))
                .put("IDSocio", r.get("IDSocio")).put("IDServicio", r.get("IDServicio"))
                .put("IDElemento", r.get("IDElemento")).put("Fecha", r.get("Fecha")).put("Hora", r.get("Hora", ""));
        JsonNode service = b.find("reservations_services", "IDServicio", r.get("IDServicio"));
        if (service != null && service.has("ValorReserva")) {
            reservation.put("ValorReserva", service.path("ValorReserva").asText())
                    .put("ValorPagoTexto", service.path("ValorPagoTexto").asText()).put("Pagado", "N");
        }
        ClubBackend.Answer wrong = services(b, r, reservation);
        if (wrong != null) {
            b.records("reservations_booked").remove(b.records("reservations_booked").size() - 1);
            return wrong;
        }
        return ok("Reserva realizada", List.of(reservation));
    }

    /** seteditarserviciosreserva: the reservation's owner and guests get new additionals and caddies. */
    private static ClubBackend.Answer edit(ClubBackend b, Req r) throws IOException {
        r.require("IDReserva");
        ObjectNode reservation = b.find("reservations_booked", "IDReserva", r.get("IDReserva"));
        if (reservation == null) {
            return fail("Reserva no encontrada");
        }
        ObjectNode before = reservation.deepCopy();
        ClubBackend.Answer wrong = services(b, r, reservation);
        if (wrong != null) {
            reservation.setAll(before);
            return wrong;
        }
        return ok("Servicios actualizados", List.of(reservation));
    }

    /** Stores the owner's additionals and caddie and the guests; a caddie taken that date is refused. */
    private static ClubBackend.Answer services(ClubBackend b, Req r, ObjectNode reservation) throws IOException {
        reservation.set("AdicionalesSocio", JSON.readTree(r.get("AdicionalesSocio", "[]")));
        reservation.put("IDCaddieSocio", r.get("IDCaddieSocio", ""));
        JsonNode guests = JSON.readTree(r.get("Invitados", "[]"));
        reservation.set("Invitados", guests instanceof ArrayNode ? guests : JSON.createArrayNode());
        for (String caddie : caddiesOf(reservation)) {
            if (b.find("reservations_caddies", "IDCaddie", caddie) == null) {
                return fail("Caddie no encontrado");
            }
            if (caddieTaken(b, caddie, reservation.path("Fecha").asText(), reservation.path("IDReserva").asText())) {
                return fail("El caddie ya está reservado en esa fecha");
            }
        }
        return null;
    }
}
