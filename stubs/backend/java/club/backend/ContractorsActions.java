// Stand-in for the club backend: the access parameters and the contractors' authorisations (fields, authorising, the member's authorisations, cancel, pre-exit, edit, previous contractors, history).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.first;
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
 * Registers the access and contractor actions; data in data/access_parameters (per club: document
 * and authorisation types, terms, hours), contractors_fields (the contractor form's fields),
 * contractors (one record per authorisation of a member: IDAutorizacion, dates, hours, type, document,
 * names, Presalida, AnteriorOculto) and contractors_history (entries and exits per IDAutorizacion).
 * An authorisation needs its dates (entry from today on, exit not before entry), a known document and
 * authorisation type, the names and document, the terms accepted when the club shows them, social
 * security when the club asks it, and every required form field; an edit checks the same. A
 * contractor the member authorised before keeps the accepted terms and the form values of before
 * when the request does not send them (the re-authorisation of a previous contractor).
 */
final class ContractorsActions {

    private ContractorsActions() {
    }

    static void register(ClubBackend b) {
        ClubBackend.Handler parameters = r -> {
            r.require("IDClub");
            return ok(b.select("access_parameters", r, "IDClub"));
        };
        b.on("getparametroacceso", parameters);
        b.on("getparametrosempleados", parameters);
        b.on("getcamposcontratista", r -> {
            r.require("IDClub");
            return ok(b.select("contractors_fields", r, "IDClub"));
        });
        b.on("setautorizacioncontratista", r -> {
            ObjectNode one = b.mapper.createObjectNode();
            fill(b, r, one);
            int id = 0;
            for (JsonNode other : b.records("contractors")) {
                id = Math.max(id, other.path("IDAutorizacion").asInt());
            }
            one.put("IDAutorizacion", String.valueOf(id + 1)).put("HabilitaPresalida", "S");
            b.records("contractors").add(one);
            return ok("Autorización registrada", null);
        });
        b.on("setcontratistaupdateautorizacion", r -> {
            ObjectNode one = mine(b, r, "IDInvitacion");
            ObjectNode changed = one.deepCopy();
            fill(b, r, changed);
            one.setAll(changed);
            return ok("Autorización actualizada", null);
        });
        b.on("getmisautorizacionescontratista", r -> {
            r.require("IDClub", "IDSocio");
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode one : b.select("contractors", r, "IDClub", "IDSocio")) {
                if (!LocalDate.parse(one.path("FechaSalida").asText()).isBefore(LocalDate.now()) && found(one, r)) {
                    found.add(one);
                }
            }
            return ok(found);
        });
        b.on("getmisautorizacionescontratistaanterior", r -> {
            r.require("IDClub", "IDSocio");
            Map<String, JsonNode> byDocument = new LinkedHashMap<>();
            for (JsonNode one : b.select("contractors", r, "IDClub", "IDSocio")) {
                if (!one.path("AnteriorOculto").asBoolean() && found(one, r)) {
                    byDocument.put(one.path("NumeroDocumento").asText(), one);
                }
            }
            return ok(new ArrayList<>(byDocument.values()));
        });
        b.on("cancelaautorizacioncontratista", r -> {
            ObjectNode one = mine(b, r, "IDInvitacion");
            b.remove("contractors", "IDAutorizacion", one.path("IDAutorizacion").asText());
            return ok("Autorización cancelada", null);
        });
        b.on("setpresalidacontratista", r -> {
            ObjectNode one = mine(b, r, "IDInvitacion");
            if (!"S".equals(one.path("HabilitaPresalida").asText())) {
                return fail("La presalida ya fue registrada");
            }
            one.put("Presalida", "S").put("HabilitaPresalida", "N");
            return ok("Presalida registrada", null);
        });
        b.on("eliminamisautorizacionescontratistaanterior", r -> {
            ObjectNode one = mine(b, r, "IDAutorizacion");
            for (JsonNode other : b.select("contractors", r, "IDSocio")) {
                if (other.path("NumeroDocumento").asText().equals(one.path("NumeroDocumento").asText())) {
                    ((ObjectNode) other).put("AnteriorOculto", true);
                }
            }
            return ok("Contratista quitado de sus anteriores", null);
        });
        b.on("getingresosalidaautorizacionescontratista", r -> {
            ObjectNode one = mine(b, r, "IDInvitacion");
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode entry : b.records("contractors_history")) {
                if (entry.path("NumeroDocumento").asText().equals(one.path("NumeroDocumento").asText())) {
                    found.add(entry);
                }
            }
            return ok(found);
        });
    }

    /** The member's authorisation whose IDAutorizacion is the request's value of key. */
    private static ObjectNode mine(ClubBackend b, Req r, String key) {
        r.require("IDSocio", key);
        ObjectNode one = b.find("contractors", "IDAutorizacion", r.get(key));
        if (one == null || !one.path("IDSocio").asText().equals(r.userId())) {
            throw new ClubBackend.Fail("Autorización no encontrada");
        }
        return one;
    }

    /** True when the request's search text (Tag) is empty or in the name, last name or document. */
    private static boolean found(JsonNode one, Req r) {
        String text = (one.path("Nombre").asText() + " " + one.path("Apellido").asText() + " "
                + one.path("NumeroDocumento").asText()).toLowerCase(Locale.ROOT);
        return text.contains(r.get("Tag", "").toLowerCase(Locale.ROOT));
    }

    /** Checks the authorisation's values against the club's rules and writes them into one. */
    private static void fill(ClubBackend b, Req r, ObjectNode one) {
        r.require("IDClub", "IDSocio", "FechaIngreso", "FechaSalida", "TipoAutorizacion", "TipoDocumento",
                "NumeroDocumento", "Nombre", "Apellido");
        if (b.find("members", "IDSocio", r.userId()) == null) {
            throw new ClubBackend.Fail("Socio no encontrado");
        }
        JsonNode parameters = b.select("access_parameters", r, "IDClub").get(0);
        LocalDate entry = date(r.get("FechaIngreso"));
        if (entry.isBefore(LocalDate.now()) || date(r.get("FechaSalida")).isBefore(entry)) {
            throw new ClubBackend.Fail("Las fechas de la autorización no son válidas");
        }
        JsonNode documentType = first(parameters.path("TipoDocumento"), "IDTipoDocumento", r.get("TipoDocumento"));
        String documentName = documentType == null ? null : documentType.path("Nombre").asText();
        boolean knownType = false;
        for (JsonNode type : parameters.path("TipoAutorizacion")) {
            knownType |= type.asText().equals(r.get("TipoAutorizacion"));
        }
        if (documentName == null || !knownType) {
            throw new ClubBackend.Fail("Tipo de documento o de autorización desconocido");
        }
        JsonNode before = null;
        for (JsonNode other : b.select("contractors", r, "IDSocio", "NumeroDocumento")) {
            before = other;
        }
        boolean accepted = before != null && r.get("AceptaTerminos") == null || "S".equals(r.get("AceptaTerminos"));
        if ("S".equals(parameters.path("MostrarTerminosContratista").asText()) && !accepted) {
            throw new ClubBackend.Fail("Debe aceptar los términos de ingreso");
        }
        JsonNode club = b.find("clubs", "IDClub", r.get("IDClub"));
        if ("S".equals(club.path("CheckSeguridadSocial").asText()) && !"S".equals(r.get("SeguridadSocial"))) {
            throw new ClubBackend.Fail("Debe confirmar la seguridad social");
        }
        String values = r.get("ValoresFormulario", before == null ? "[]" : before.path("ValoresFormulario").asText());
        JsonNode answers;
        try {
            answers = b.mapper.readTree(values);
        } catch (IOException e) {
            throw new ClubBackend.Fail("Valores del formulario inválidos");
        }
        for (JsonNode field : b.select("contractors_fields", r, "IDClub")) {
            String id = field.path("IDCampoFormularioContratista").asText();
            boolean given = false;
            for (JsonNode answer : answers) {
                given |= answer.path("IDCampoFormularioContratista").asText().equals(id)
                        && !answer.path("Valor").asText().isEmpty() && !"null".equals(answer.path("Valor").asText());
            }
            if ("S".equals(field.path("Obligatorio").asText()) && !given) {
                throw new ClubBackend.Fail("Falta el campo " + field.path("EtiquetaCampo").asText());
            }
        }
        one.put("IDClub", r.get("IDClub")).put("IDSocio", r.userId()).put("FechaIngreso", r.get("FechaIngreso"))
                .put("FechaSalida", r.get("FechaSalida")).put("HoraIngreso", r.get("HoraIngreso", ""))
                .put("HoraSalida", r.get("HoraSalida", "")).put("TipoAutorizacion", r.get("TipoAutorizacion"))
                .put("NumeroDocumento", r.get("NumeroDocumento")).put("Nombre", r.get("Nombre"))
                .put("Apellido", r.get("Apellido")).put("Email", r.get("Email", "")).put("Vehiculo", r.get("Placa", ""))
                .put("Observaciones", r.get("Observaciones", "")).put("ValoresFormulario", values);
        one.putArray("TipoDocumento").addObject().put("IDTipoDocumento", Integer.parseInt(r.get("TipoDocumento")))
                .put("Nombre", documentName);
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new ClubBackend.Fail("Fecha inválida");
        }
    }
}
