// Stand-in for the club backend: the actions of member services II (events, delivery men, contacts directory, member directory, preferences, notifications).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Registers the member services II actions; data in data/events_*, deliverymen, preferences*, notifications, directory, directory_ratings. */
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
            // contacts directory: contacts whose name contains the text (Tag), their ratings, a member's rating
        b.on("getdirectorio", r -> {
            String tag = r.get("Tag", "").toLowerCase();
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode contact : b.select("directory", r, "IDClub")) {
                if (contact.path("Nombre").asText().toLowerCase().contains(tag)) {
                    found.add(contact);
                }
            }
            return ok(found);
        });
        b.on("getcalificaciondirectorio", r -> {
            r.require("IDContacto");
            return ok(b.select("directory_ratings", r, "IDClub", "IDContacto"));
        });
        b.on("setcalificaciondirectorio", r -> {
            r.require("IDDirectorio", "Calificacion");
            ObjectNode member = FormsActions.member(b, r);
            ObjectNode contact = b.find("directory", "IDDirectorio", r.get("IDDirectorio"));
            if (contact == null || !"S".equals(contact.path("PermiteCalificacion").asText())) {
                return fail("El contacto no se puede calificar");
            }
            if (b.find("clubs", "IDClub", member.path("IDClub").asText()).path("ObligatorioComentarioCalificar").asText().equals("S")) {
                r.require("Comentario");
            }
            b.records("directory_ratings").addObject().put("IDClub", member.path("IDClub").asText()).put("IDContacto", r.get("IDDirectorio"))
                    .put("IDSocio", r.userId()).put("Nombre", member.path("Nombre").asText()).put("Calificacion", r.get("Calificacion"))
                    .put("Comentario", r.get("Comentario", "")).put("Fecha", LocalDate.now().toString());
            return ok("Calificación registrada", null);
        });
            // events: the module's configuration, the club's events of a section, the member's registrations
        b.on("getconfiguracioneventos", r -> {
            FormsActions.member(b, r);
            List<JsonNode> config = b.select("events_config", r, "IDClub");
            return config.isEmpty() ? fail("Módulo de eventos no configurado") : ok(config.get(0));
        });
        b.on("geteventos", r -> {
            FormsActions.member(b, r);
            return ok(b.select("events", r, "IDClub", "IDSeccionEvento"));
        });
        b.on("geteventosocio", r -> {
            FormsActions.member(b, r);
            return ok(b.select("events_registrations", r, "IDClub", "IDSocio"));
        });
        b.on("eliminaeventosocio", r -> {
            r.require("IDEvento");
            FormsActions.member(b, r);
            ArrayNode registrations = b.records("events_registrations");
            for (int i = 0; i < registrations.size(); i++) {
                JsonNode registration = registrations.get(i);
                if (registration.path("IDSocio").asText().equals(r.userId()) && registration.path("IDEvento").asText().equals(r.get("IDEvento"))) {
                    registrations.remove(i);
                    return ok("Inscripción eliminada", null);
                }
            }
            return fail("El socio no está inscrito en el evento");
        });
            // preferences: the club's sections marked with the member's choice, and the member's new choice
        b.on("getseccionclub", r -> {
            FormsActions.member(b, r);
            List<JsonNode> sections = new ArrayList<>();
            for (JsonNode section : b.select("preferences_sections", r, "IDClub", "IDModulo")) {
                boolean chosen = false;
                for (JsonNode preference : b.select("preferences", r, "IDSocio")) {
                    chosen |= preference.path("IDSeccion").asText().equals(section.path("IDSeccion").asText());
                }
                sections.add(((ObjectNode) section.deepCopy()).put("Seleccionada", chosen ? "S" : "N"));
            }
            return ok(sections);
        });
        b.on("setpreferencias", r -> {
            FormsActions.member(b, r);
            List<String> ids = new ArrayList<>();
            for (String id : r.get("Secciones", "").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                if (b.find("preferences_sections", "IDSeccion", id) == null) {
                    return fail("Sección desconocida: " + id);
                }
                ids.add(id);
            }
            b.remove("preferences", "IDSocio", r.userId());
            for (String id : ids) {
                b.records("preferences").addObject().put("IDSocio", r.userId()).put("IDSeccion", id);
            }
            return ok("Preferencias guardadas", null);
        });
            // notifications read: each id must be one of the member's; the answer is their messages
        b.on("setnotificacionleida", r -> {
            r.require("IDLogNotificacion");
            FormsActions.member(b, r);
            List<ObjectNode> read = new ArrayList<>();
            for (String id : r.get("IDLogNotificacion").split(",")) {
                ObjectNode notification = b.find("notifications", "IDLogNotificacion", id);
                if (notification == null || !notification.path("IDSocio").asText().equals(r.userId())) {
                    return fail("Notificación no encontrada: " + id);
                }
                read.add(notification);
            }
            StringBuilder messages = new StringBuilder();
            for (ObjectNode notification : read) {
                notification.put("Leido", "S");
                messages.append(messages.length() == 0 ? "" : "\n").append(notification.path("Mensaje").asText());
            }
            return ok(messages.toString(), null);
        });
    }
}
