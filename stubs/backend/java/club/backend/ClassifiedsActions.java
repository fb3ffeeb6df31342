// Stand-in for the club backend: the classifieds actions (configuration, categories, listing, publishing, questions) and the birthday notice read.
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers the classifieds actions; data in data/classifieds_config (per club), classifieds_categories
 * and classifieds (each with its publisher IDSocio, photos and questions). getclasificado filters by
 * IDClasificado, IDCategoria and the search text (Tag, in name or description); an IDSeccion names the
 * member whose own classifieds are asked (the app's "my classifieds"). setcumpleanosleido marks the
 * member's birthday notice read (CumpleanosLeido in data/members: the day it was read).
 */
final class ClassifiedsActions {

    private ClassifiedsActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguracionclasificado", r -> {
            r.require("IDClub");
            return ok(b.select("classifieds_config", r, "IDClub"));
        });
        b.on("getcatagoriaclasificado", r -> {
            r.require("IDClub");
            return ok(b.select("classifieds_categories", r, "IDClub"));
        });
        b.on("getclasificado", r -> {
            r.require("IDClub");
            String search = r.get("Tag", "").toLowerCase(Locale.ROOT);
            String owner = r.get("IDSeccion", "");
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode one : b.select("classifieds", r, "IDClub", "IDClasificado", "IDCategoria")) {
                String text = (one.path("Nombre").asText() + " " + one.path("Descripcion").asText()).toLowerCase(Locale.ROOT);
                if (text.contains(search) && (owner.isEmpty() || one.path("IDSocio").asText().equals(owner))) {
                    found.add(one);
                }
            }
            return ok(found);
        });
        b.on("setclasificado", r -> {
            r.require("IDClub", "IDSocio", "IDCategoria", "Nombre", "Descripcion");
            if (b.find("members", "IDSocio", r.userId()) == null) {
                return fail("Socio no encontrado");
            }
            if (b.select("classifieds_categories", r, "IDClub", "IDCategoria").isEmpty()) {
                return fail("Categoría no encontrada");
            }
            ObjectNode one = b.records("classifieds").addObject()
                    .put("IDClub", r.get("IDClub")).put("IDClasificado", String.valueOf(b.records("classifieds").size()))
                    .put("IDCategoria", r.get("IDCategoria")).put("IDSocio", r.userId()).put("IDEstadoClasificado", "1")
                    .put("Nombre", r.get("Nombre")).put("Descripcion", r.get("Descripcion")).put("Valor", r.get("Valor", ""))
                    .put("Telefono", r.get("Telefono", "")).put("TelefonoWhatsApp", r.get("Telefono", ""))
                    .put("Email", r.get("Email", "")).put("FechaInicio", LocalDate.now().toString())
                    .put("FechaFin", LocalDate.now().plusDays(30).toString());
            one.putArray("Fotos");
            one.putArray("Preguntas");
            return ok("Clasificado publicado", null);
        });
        b.on("setpreguntaclasificado", r -> {
            r.require("IDSocio", "IDClasificado", "Pregunta");
            ObjectNode one = b.find("classifieds", "IDClasificado", r.get("IDClasificado"));
            if (one == null) {
                return fail("Clasificado no encontrado");
            }
            one.withArray("Preguntas").addObject().put("Pregunta", r.get("Pregunta")).put("Respuesta", "");
            return ok("Pregunta enviada", null);
        });
        b.on("setcumpleanosleido", r -> {
            r.require("IDSocio", "Leido");
            ObjectNode member = b.find("members", "IDSocio", r.userId());
            if (member == null) {
                return fail("Socio no encontrado");
            }
            member.put("CumpleanosLeido", r.get("Leido").equals("S") ? LocalDate.now().toString() : "");
            return ok("Correcto", null);
        });
    }
}
