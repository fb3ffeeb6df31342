// Stand-in for the club backend: vaccination (module 119): cards of the member and family, status, doses, appointments, certificate.
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.first;
import static club.backend.ClubBackend.ok;
import static club.backend.FormsActions.member;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Set;

/**
 * Registers the vaccination actions; data in data/vaccine_config (one per club, with its doses,
 * entities and dose fields), vaccine_brands, vaccine_people (a card per person, IDTitular = the
 * member whose family it belongs to).
 */
final class VaccineActions {

    private VaccineActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguracionvacunacionv2", r -> {
            member(b, r);
            return ok(b.select("vaccine_config", r, "IDClub"));
        });
        b.on("getvacunasv2", r -> ok(b.select("vaccine_brands", r, "IDClub")));
        b.on("getinformacionvacunacionv2", r -> {
            member(b, r);
            ObjectNode card = null;
            ArrayNode family = b.mapper.createArrayNode();
            for (JsonNode person : family(b, r)) {
                ObjectNode copy = withNextDose(b, r, person);
                if (person.path("IDSocio").asText().equals(r.userId())) {
                    card = copy;
                } else {
                    family.add(copy);
                }
            }
            if (card == null) {
                return fail("No hay información de vacunación");
            }
            card.set("Nucleofamiliar", family);
            return ok(List.of(card));
        });
        b.on("setvacunadov2", r -> {
            r.require("IDSocioBeneficiario", "Vacunado");
            if (!Set.of("si", "no", "noquiero").contains(r.get("Vacunado"))) {
                return fail("Estado de vacunación inválido");
            }
            person(b, r).put("EstoyVacunado", r.get("Vacunado"));
            return ok("Estado de vacunación guardado", null);
        });
        b.on("setvacunacionv2", r -> {
            r.require("IDSocioBeneficiario", "IDDosis", "Fecha");
            ObjectNode person = person(b, r);
            JsonNode config = config(b, r);
            JsonNode dose = first(config.path("Dosis"), "IDDosis", r.get("IDDosis"));
            if (dose == null) {
                return fail("Dosis no encontrada");
            }
            JsonNode brand = null;
            for (JsonNode x : b.select("vaccine_brands", r, "IDClub", "IDVacuna")) {
                brand = r.get("IDVacuna") == null ? null : x;
            }
            if (r.get("IDVacuna") != null && brand == null) {
                return fail("Vacuna no encontrada");
            }
            ObjectNode record = userDose(b, person, dose);
            record.put("TieneDosis", "S").put("Entidad", r.get("Entidad", "")).put("IDEntidad", r.get("IDEntidad", ""));
            if (brand != null) {
                record.put("IDVacuna", brand.path("IDVacuna").asText()).put("NombreVacuna", brand.path("Nombre").asText());
            }
            ArrayNode fields = record.putArray("CamposDosis");
            fields.addObject().put("Campo", "Fecha").put("Valor", r.get("Fecha")).put("Tipo", "text");
            fields.addObject().put("Campo", "Lugar").put("Valor", r.get("Lugar", "")).put("Tipo", "text");
            try {
                for (JsonNode answer : b.mapper.readTree(r.get("CamposDosis", "[]"))) {
                    JsonNode field = first(config.path("CampoEditar"), "IDCampo", answer.path("IDCampo").asText());
                    if (field != null) {
                        fields.addObject().put("Campo", field.path("EtiquetaCampo").asText())
                                .put("Valor", answer.path("Valor").asText()).put("Tipo", "text");
                    }
                }
            } catch (IOException e) {
                return fail("Campos de la dosis inválidos");
            }
            for (var file : r.files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().filename());
                fields.addObject().put("Campo", file.getKey()).put("Valor", b.keep(file.getValue()))
                        .put("Tipo", type != null && type.startsWith("image/") ? "image" : "file");
            }
            return ok("Dosis registrada", null);
        });
        b.on("setcitavacunacionv2", r -> {
            r.require("IDSocioBeneficiario", "IDDosis", "Fecha", "Entidad");
            ObjectNode person = person(b, r);
            JsonNode dose = first(config(b, r).path("Dosis"), "IDDosis", r.get("IDDosis"));
            if (dose == null) {
                return fail("Dosis no encontrada");
            }
            userDose(b, person, dose).put("FechaCita", r.get("Fecha")).put("Entidad", r.get("Entidad"))
                    .put("IDEntidad", r.get("IDEntidad", ""));
            return ok("Cita registrada para el " + r.get("Fecha"), null);
        });
        b.on("setcarnegobierno", r -> {
            r.require("IDSocioBeneficiario", "URLQR");
            ObjectNode data = (ObjectNode) person(b, r).path("DatosInfo");
            data.put("PdfCertificadoDigital", r.get("URLQR"));
            Req.Upload file = r.files.get("Archivo");
            data.put("ArchivoCertificado", file == null ? "" : file.filename());
            return ok("Certificado digital cargado", null);
        });
    }

    /** The cards of the member's family, the member's own among them. */
    private static List<JsonNode> family(ClubBackend b, Req r) {
        return b.select("vaccine_people", r, "IDClub").stream()
                .filter(x -> x.path("IDTitular").asText().equals(r.userId())).toList();
    }

    /** The card IDSocioBeneficiario of the member's family; fails when it is not one. */
    private static ObjectNode person(ClubBackend b, Req r) {
        member(b, r);
        for (JsonNode x : family(b, r)) {
            if (x.path("IDSocio").asText().equals(r.get("IDSocioBeneficiario"))) {
                return (ObjectNode) x;
            }
        }
        throw new ClubBackend.Fail("Persona no encontrada en su núcleo familiar");
    }

    private static JsonNode config(ClubBackend b, Req r) {
        List<JsonNode> found = b.select("vaccine_config", r, "IDClub");
        if (found.isEmpty()) {
            throw new ClubBackend.Fail("El club no tiene vacunación");
        }
        return found.get(0);
    }

    /** The person's record of the dose, added (not yet applied) when missing. */
    private static ObjectNode userDose(ClubBackend b, ObjectNode person, JsonNode dose) {
        String id = dose.path("IDDosis").asText();
        JsonNode found = first(person.path("Dosis"), "IDDosis", id);
        if (found != null) {
            return (ObjectNode) found;
        }
        ArrayNode doses = person.has("Dosis") ? (ArrayNode) person.get("Dosis") : person.putArray("Dosis");
        return doses.addObject().put("IDDosis", id).put("Nombre", dose.path("Nombre").asText()).put("TieneDosis", "N");
    }

    /** A copy of the card with IDDosisProximaAplicar: the first dose of the club the person has not had. */
    private static ObjectNode withNextDose(ClubBackend b, Req r, JsonNode person) {
        ObjectNode copy = person.deepCopy();
        String next = "";
        for (JsonNode dose : config(b, r).path("Dosis")) {
            JsonNode had = first(person.path("Dosis"), "IDDosis", dose.path("IDDosis").asText());
            if (had == null || !had.path("TieneDosis").asText().equals("S")) {
                next = dose.path("IDDosis").asText();
                break;
            }
        }
        copy.put("IDDosisProximaAplicar", next);
        return copy;
    }
}
