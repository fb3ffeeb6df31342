// Stand-in for the club backend: the guests actions (guest form configuration, registering a guest, the member's invitations and previous guests, cancelling an invitation).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the guests actions; data in data/guests_config (per club: the form's CamposFormulario)
 * and guests (one record per invitation: IDInvitado, IDSocio, Nombre, NumeroDocumento, FechaIngreso
 * and the ValoresFormulario text it was sent with). setinvitado checks the entry date (not past) and
 * that every required form field has a value; getinvitado answers the member's invitations from
 * today on, getmisinvitados the member's guests of any date, once per document (the latest);
 * cancelarinvitacion removes an invitation. setautorizacioninvitado stores the guests of a guest
 * access invitation (data/guest_access, one record per guest): an individual one (a guest) or a
 * group, as the club's access parameters allow, with valid dates, a known guest type and each
 * guest's names, document and known document type; getmisautorizacionesinvitadosanterior answers
 * the member's guests of those invitations once per document (searched by Tag) but the ones removed
 * (eliminamisautorizacionesinvitadosanterior), getingresosalidainvitadov1 the entries and exits of
 * the member's guests (data/guest_access_history).
 */
final class GuestsActions {

    private GuestsActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguracioninvitadosv1", r -> {
            r.require("IDClub");
            List<JsonNode> found = b.select("guests_config", r, "IDClub");
            return found.isEmpty() ? fail("El club no tiene invitados configurados") : ok(found.get(0));
        });
        b.on("setinvitado", r -> {
            r.require("IDClub", "IDSocio", "Nombre", "NumeroDocumento", "FechaIngreso");
            if (b.find("members", "IDSocio", r.userId()) == null) {
                return fail("Socio no encontrado");
            }
            LocalDate date;
            try {
                date = LocalDate.parse(r.get("FechaIngreso"));
            } catch (DateTimeParseException e) {
                return fail("Fecha de ingreso inválida");
            }
            if (date.isBefore(LocalDate.now())) {
                return fail("La fecha de ingreso ya pasó");
            }
            String text = r.get("ValoresFormulario", "[]");
            JsonNode values;
            try {
                values = b.mapper.readTree(text);
            } catch (IOException e) {
                return fail("Valores del formulario inválidos");
            }
            for (JsonNode config : b.select("guests_config", r, "IDClub")) {
                for (JsonNode field : config.path("CamposFormulario")) {
                    if ("S".equals(field.path("Obligatorio").asText()) && value(values, field.path("IDCampoFormularioInvitado").asText()).isEmpty()) {
                        return fail("Falta el campo " + field.path("EtiquetaCampo").asText());
                    }
                }
            }
            int id = 1;
            for (JsonNode one : b.records("guests")) {
                id = Math.max(id, one.path("IDInvitado").asInt() + 1);
            }
            b.records("guests").addObject().put("IDClub", r.get("IDClub"))
                    .put("IDInvitado", String.valueOf(id)).put("IDSocio", r.userId())
                    .put("Nombre", r.get("Nombre")).put("NumeroDocumento", r.get("NumeroDocumento"))
                    .put("FechaIngreso", date.toString()).put("ValoresFormulario", text);
            return ok("Invitado registrado", null);
        });
        b.on("getinvitado", r -> {
            r.require("IDClub", "IDSocio");
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode one : b.select("guests", r, "IDClub", "IDSocio")) {
                if (!LocalDate.parse(one.path("FechaIngreso").asText()).isBefore(LocalDate.now())) {
                    found.add(one);
                }
            }
            return ok(found);
        });
        b.on("getmisinvitados", r -> {
            r.require("IDClub", "IDSocio");
            Map<String, JsonNode> byDocument = new LinkedHashMap<>();
            for (JsonNode one : b.select("guests", r, "IDClub", "IDSocio")) {
                byDocument.put(one.path("NumeroDocumento").asText(), one);
            }
            return ok(new ArrayList<>(byDocument.values()));
        });
        b.on("setautorizacioninvitado", r -> {
            r.require("IDClub", "IDSocio", "TipoInvitacion", "TipoInvitado", "FechaIngreso", "FechaSalida", "Invitados");
            JsonNode parameters = b.select("access_parameters", r, "IDClub").get(0);
            boolean group = "Grupo".equals(r.get("TipoInvitacion"));
            if (!"S".equals(parameters.path(group ? "GrupoFamiliar" : "Invitado").asText())) {
                return fail("El club no permite esta invitación");
            }
            LocalDate entry;
            LocalDate exit;
            try {
                entry = LocalDate.parse(r.get("FechaIngreso"));
                exit = LocalDate.parse(r.get("FechaSalida"));
            } catch (DateTimeParseException e) {
                return fail("Fecha inválida");
            }
            if (entry.isBefore(LocalDate.now()) || exit.isBefore(entry)) {
                return fail("Las fechas de la invitación no son válidas");
            }
            if (!contains(parameters.path("TipoInvitado"), r.get("TipoInvitado"))) {
                return fail("Tipo de invitado desconocido");
            }
            JsonNode guests;
            try {
                guests = b.mapper.readTree(r.get("Invitados"));
            } catch (IOException e) {
                return fail("Invitados inválidos");
            }
            if (guests.size() == 0 || !group && guests.size() > 1) {
                return fail("Número de invitados no válido");
            }
            List<String> types = new ArrayList<>();
            for (JsonNode type : parameters.path("TipoDocumento")) {
                types.add(type.path("IDTipoDocumento").asText());
            }
            for (JsonNode guest : guests) {
                if (guest.path("Nombre").asText().isEmpty() || guest.path("Apellido").asText().isEmpty()
                        || guest.path("NumeroDocumento").asText().isEmpty() || !types.contains(guest.path("IDTipoDocumento").asText())) {
                    return fail("Faltan datos del invitado");
                }
            }
            for (JsonNode guest : guests) {
                ((ObjectNode) b.records("guest_access").addObject().setAll((ObjectNode) guest))
                        .put("IDClub", r.get("IDClub")).put("IDSocio", r.userId())
                        .put("IDAutorizacion", String.valueOf(b.records("guest_access").size()))
                        .put("TipoInvitacion", r.get("TipoInvitacion")).put("TipoInvitado", r.get("TipoInvitado"))
                        .put("FechaIngreso", entry.toString()).put("FechaSalida", exit.toString());
            }
            return ok("Invitación registrada", null);
        });
        b.on("getmisautorizacionesinvitadosanterior", r -> {
            r.require("IDClub", "IDSocio");
            String search = r.get("Tag", "").toLowerCase(Locale.ROOT);
            Map<String, JsonNode> byDocument = new LinkedHashMap<>();
            for (JsonNode one : b.select("guest_access", r, "IDClub", "IDSocio")) {
                String text = (one.path("Nombre").asText() + " " + one.path("Apellido").asText() + " "
                        + one.path("NumeroDocumento").asText()).toLowerCase(Locale.ROOT);
                if (!one.path("AnteriorOculto").asBoolean() && text.contains(search)) {
                    byDocument.put(one.path("NumeroDocumento").asText(), one);
                }
            }
            return ok(new ArrayList<>(byDocument.values()));
        });
        b.on("eliminamisautorizacionesinvitadosanterior", r -> {
            r.require("IDSocio", "IDAutorizacion");
            ObjectNode one = b.find("guest_access", "IDAutorizacion", r.get("IDAutorizacion"));
            if (one == null || !one.path("IDSocio").asText().equals(r.userId())) {
                return fail("Invitado no encontrado");
            }
            for (JsonNode other : b.select("guest_access", r, "IDSocio")) {
                if (other.path("NumeroDocumento").asText().equals(one.path("NumeroDocumento").asText())) {
                    ((ObjectNode) other).put("AnteriorOculto", true);
                }
            }
            return ok("Invitado quitado de sus anteriores", null);
        });
        b.on("getingresosalidainvitadov1", r -> {
            r.require("IDClub", "IDSocio", "IDModulo");
            List<String> documents = new ArrayList<>();
            for (JsonNode one : b.select("guest_access", r, "IDClub", "IDSocio")) {
                documents.add(one.path("NumeroDocumento").asText());
            }
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode entry : b.records("guest_access_history")) {
                if (documents.contains(entry.path("NumeroDocumento").asText())) {
                    found.add(entry);
                }
            }
            return ok(found);
        });
        b.on("cancelarinvitacion", r -> {
            r.require("IDClub", "IDInvitado");
            ObjectNode one = b.find("guests", "IDInvitado", r.get("IDInvitado"));
            if (one == null || !ClubBackend.match(one, "IDLugar", r.get("IDLugar"))) {
                return fail("Invitación no encontrada");
            }
            b.remove("guests", "IDInvitado", r.get("IDInvitado"));
            return ok("Invitación cancelada", null);
        });
    }

    private static boolean contains(JsonNode list, String value) {
        for (JsonNode one : list) {
            if (one.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The Valor of the item of values whose IDCampoFormularioInvitado is id ("" when none). */
    private static String value(JsonNode values, String id) {
        for (JsonNode item : values) {
            if (item.path("IDCampoFormularioInvitado").asText().equals(id)) {
                String value = item.path("Valor").asText();
                return "null".equals(value) ? "" : value;
            }
        }
        return "";
    }
}
