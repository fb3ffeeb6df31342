// Stand-in for the club backend: working aids (module 131 and the "infinito" modules) and working tools (module 102).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers the working aid actions; data in data/workingaid_config, workingaid_aids, workingaid_rejects,
 * workingaid_requests (each record with IDClub and IDModulo) and data/workingtools. Module 131 sends no
 * IDModulo; the "infinito" actions send the module's id.
 */
final class WorkingAidsActions {

    private WorkingAidsActions() {
    }

    static void register(ClubBackend b) {
        for (String suffix : new String[] {"", "infinito"}) {
            b.on("getconfiguracionauxilios" + suffix, r -> ok(select(b, r, "workingaid_config", suffix)));
            b.on("getauxilios" + suffix, r -> ok(aids(b, r, suffix)));
            b.on("gettiporechazoauxilio" + suffix, r -> ok(select(b, r, "workingaid_rejects", suffix).stream()
                    .filter(x -> ClubBackend.match(x, "IDAuxilio", r.get("IDAuxilio"))).toList()));
            b.on("getauxiliosporaprobar" + suffix, r -> ok(select(b, r, "workingaid_requests", suffix).stream()
                    .filter(x -> x.path("Estado").asText().equals("Pendiente") && !x.path("IDSocio").asText().equals(user(r))).toList()));
            b.on("getmisauxilios" + suffix, r -> ok(mine(b, r, suffix)));
            b.on("setauxilio" + suffix, r -> request(b, r, suffix));
            b.on("setrespuestasolicitudauxilio" + suffix, r -> answer(b, r, suffix));
        }
        b.on("getdotacion", r -> ok(b.select("workingtools", r, "IDClub").stream()
                .filter(x -> x.path("IDSocio").asText().equals(user(r))).toList()));
    }

    private static String user(Req r) {
        if (r.userId() == null) {
            throw new ClubBackend.Fail("Falta el parámetro IDSocio");
        }
        return r.userId();
    }

    /** The records of the club and module: 131, or the module the request names for the "infinito" actions. */
    private static List<JsonNode> select(ClubBackend b, Req r, String name, String suffix) {
        String module = suffix.isEmpty() ? "131" : r.get("IDModulo");
        if (module == null) {
            throw new ClubBackend.Fail("Falta el parámetro IDModulo");
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode x : b.records(name)) {
            if (x.path("IDClub").asText().equals(r.get("IDClub")) && x.path("IDModulo").asText().equals(module)) {
                found.add(x);
            }
        }
        return found;
    }

    private static List<JsonNode> mine(ClubBackend b, Req r, String suffix) {
        String user = user(r);
        return select(b, r, "workingaid_requests", suffix).stream().filter(x -> x.path("IDSocio").asText().equals(user)).toList();
    }

    /** The module's aids, each with RecibioAuxilio S when the user has an approved request for it. */
    private static List<JsonNode> aids(ClubBackend b, Req r, String suffix) {
        List<JsonNode> mine = mine(b, r, suffix);
        List<JsonNode> aids = new ArrayList<>();
        for (JsonNode aid : select(b, r, "workingaid_aids", suffix)) {
            boolean got = mine.stream().anyMatch(x -> x.path("IDAuxilio").asText().equals(aid.path("IDAuxilio").asText())
                    && x.path("Estado").asText().equals("Aprobado"));
            aids.add(((ObjectNode) aid.deepCopy()).put("RecibioAuxilio", got ? "S" : "N"));
        }
        return aids;
    }

    private static ObjectNode one(List<JsonNode> records, String key, String value, String missing) {
        for (JsonNode x : records) {
            if (x.path(key).asText().equals(value)) {
                return (ObjectNode) x;
            }
        }
        throw new ClubBackend.Fail(missing);
    }

    /** setauxilio: checks the required questions are answered and stores a pending request with the answers. */
    private static ClubBackend.Answer request(ClubBackend b, Req r, String suffix) {
        String user = user(r);
        r.require("IDAuxilio", "Respuestas");
        ObjectNode aid = one(select(b, r, "workingaid_aids", suffix), "IDAuxilio", r.get("IDAuxilio"), "Auxilio no encontrado");
        ArrayNode given = FormsActions.answers(b, r.get("Respuestas"));
        ArrayNode answers = b.mapper.createArrayNode();
        for (JsonNode question : aid.path("Preguntas")) {
            String value = "";
            for (JsonNode x : given) {
                if (x.path("IDPregunta").asText().equals(question.path("IDPregunta").asText()) && !x.path("Valor").asText().equals("null")) {
                    value = x.path("Valor").asText();
                }
            }
            if (value.isEmpty() && question.path("Obligatorio").asText().equals("S")) {
                return fail("Falta la respuesta: " + question.path("EtiquetaCampo").asText());
            }
            answers.addObject().put("Pregunta", question.path("EtiquetaCampo").asText()).put("Respuesta", value);
        }
        JsonNode member = b.find("members", "IDSocio", user);
        String id = String.valueOf(b.records("workingaid_requests").size() + 1);
        ObjectNode stored = b.records("workingaid_requests").insertObject(0).put("IDClub", r.get("IDClub"))
                .put("IDModulo", aid.path("IDModulo").asText()).put("IDSolicitud", id).put("IDSocio", user)
                .put("IDAuxilio", aid.path("IDAuxilio").asText()).put("NombreAuxilio", aid.path("Nombre").asText())
                .put("Solicitante", member == null ? "" : member.path("Nombre").asText())
                .put("Foto", member == null ? "" : member.path("Foto").asText()).put("Cargo", member == null ? "" : member.path("Cargo").asText())
                .put("Fecha", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).put("Estado", "Pendiente");
        stored.set("Respuestas", answers);
        return ok("Solicitud de " + aid.path("Nombre").asText() + " enviada", null);
    }

    /** setrespuestasolicitudauxilio: approves, or rejects with a reason, another user's pending request. */
    private static ClubBackend.Answer answer(ClubBackend b, Req r, String suffix) {
        String user = user(r);
        r.require("IDSolicitud", "Aprueba", "Comentarios");
        ObjectNode request = one(select(b, r, "workingaid_requests", suffix), "IDSolicitud", r.get("IDSolicitud"), "Solicitud no encontrada");
        if (!request.path("Estado").asText().equals("Pendiente")) {
            return fail("La solicitud ya fue respondida");
        }
        if (request.path("IDSocio").asText().equals(user)) {
            return fail("No puede responder su propia solicitud");
        }
        if (r.get("Aprueba").equals("N")) {
            r.require("IDTipoRechazo");
            List<JsonNode> reasons = select(b, r, "workingaid_rejects", suffix).stream()
                    .filter(x -> x.path("IDAuxilio").asText().equals(request.path("IDAuxilio").asText())).toList();
            ObjectNode reason = one(reasons, "IDTipoRechazo", r.get("IDTipoRechazo"), "Motivo de rechazo no encontrado");
            request.put("Estado", "Rechazado").put("IDTipoRechazo", r.get("IDTipoRechazo")).put("NombreRechazo", reason.path("NombreRechazo").asText());
        } else {
            request.put("Estado", "Aprobado");
        }
        request.put("ComentarioAprobacion", r.get("Comentarios"));
        return ok("Respuesta registrada: " + request.path("Estado").asText(), null);
    }
}
