// Stand-in for the club backend: the actions of member services II (events, delivery men, contacts directory, member directory, preferences, notifications).
package club.backend;

import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.node.ObjectNode;

/** Registers the member services II actions; data in data/deliverymen. */
final class MemberServicesActions {

    private MemberServicesActions() {
    }

    static void register(ClubBackend b) {
        // delivery men the member announced
        b.on("setdomiciliario", r -> {
            r.require("Empresa", "Nombre", "Documento", "Fecha", "Hora");
            ObjectNode member = FormsActions.member(b, r);
            ObjectNode men = b.records("deliverymen").addObject().put("IDClub", member.path("IDClub").asText()).put("IDSocio", r.userId());
            for (String key : new String[]{"Empresa", "Nombre", "Documento", "Fecha", "Hora"}) {
                men.put(key, r.get(key));
            }
            return ok("Domiciliario registrado", null);
        });
        b.on("getHistorialDomiciliarios", r -> {
            FormsActions.member(b, r);
            return ok(b.select("deliverymen", r, "IDClub", "IDSocio"));
        });
    }
}
