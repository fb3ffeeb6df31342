// Stand-in for the club backend: the stores of golf bags (module 126) and bikes (module 160).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Registers the store actions; data in data/bags_config, bags_items, bags_places, bags_history,
 * each record with its IDModulo. The bikes store's actions are the bags' ones with a "2" suffix.
 */
final class BagsActions {

    private BagsActions() {
    }

    static void register(ClubBackend b) {
        for (Map.Entry<String, String> store : Map.of("", "126", "2", "160").entrySet()) {
            String suffix = store.getKey();
            String module = store.getValue();
            b.on("getconfiguraciontalegas" + suffix, r -> ok(select(b, r, "bags_config", module, false)));
            b.on("gettalegas" + suffix, r -> ok(select(b, r, "bags_items", module, true)));
            b.on("getlistalugarestalega" + suffix, r -> ok(select(b, r, "bags_places", module, false)));
            b.on("getmistalegashistorial" + suffix, r -> ok(select(b, r, "bags_history", module, true, "Fecha")));
            b.on("settalega" + suffix, r -> request(b, r, module));
        }
    }

    /** The records of the club and store (and of the user, when mine), matching the request's values for keys. */
    private static List<JsonNode> select(ClubBackend b, Req r, String name, String module, boolean mine, String... keys) {
        if (mine && r.userId() == null) {
            throw new ClubBackend.Fail("Falta el parámetro IDSocio");
        }
        return b.select(name, r, keys).stream()
                .filter(x -> x.path("IDClub").asText().equals(r.get("IDClub")) && x.path("IDModulo").asText().equals(module)
                        && (!mine || x.path("IDSocio").asText().equals(r.userId())))
                .toList();
    }

    /** settalega: the user's item is asked for at a place and time; it shows as requested and in the history. */
    private static ClubBackend.Answer request(ClubBackend b, Req r, String module) {
        r.require("IDTalega", "IDLugarTalega", "Fecha");
        ObjectNode item = null;
        for (JsonNode x : select(b, r, "bags_items", module, true)) {
            if (x.path("IDTalega").asText().equals(r.get("IDTalega"))) {
                item = (ObjectNode) x;
            }
        }
        JsonNode place = null;
        for (JsonNode x : select(b, r, "bags_places", module, false)) {
            if (x.path("IDLugarTalega").asText().equals(r.get("IDLugarTalega"))) {
                place = x;
            }
        }
        if (item == null) {
            return fail("Elemento no encontrado");
        }
        if (place == null) {
            return fail("Lugar no encontrado");
        }
        Date when;
        try {
            when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.get("Fecha"));
        } catch (ParseException e) {
            return fail("Fecha inválida");
        }
        String name = item.path("Nombre").asText();
        String placeName = place.path("Nombre").asText();
        item.put("Estado", "Solicitada").put("Fecha", r.get("Fecha")).put("IDLugarTalega", r.get("IDLugarTalega"))
                .put("NombreLugar", placeName).put("PermiteSolicitarTalega", "N");
        b.records("bags_history").insertObject(0).put("IDClub", r.get("IDClub")).put("IDModulo", module)
                .put("IDSocio", r.userId()).put("IDTalega", r.get("IDTalega"))
                .put("Fecha", new SimpleDateFormat("yyyy-MM-dd").format(when))
                .put("Hora", new SimpleDateFormat("HH:mm").format(when))
                .put("Texto", "Solicitud: " + name + " en " + placeName)
                .put("Descripcion", "<b>" + name + "</b><br>Solicitada para el " + r.get("Fecha") + " en " + placeName + ".");
        return ok("Solicitud registrada: " + name + " estará en " + placeName + " el " + r.get("Fecha"), null);
    }
}
