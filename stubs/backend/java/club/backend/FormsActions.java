// Stand-in for the club backend: the actions of the form engine and the self-diagnosis (member search, beneficiaries, questions, answers, history).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Registers the forms actions; data in data/members and data/forms_beneficiaries, forms_diagnosis, forms_diagnosis_answers. */
final class FormsActions {

    private FormsActions() {
    }

    static void register(ClubBackend b) {
        // the club's members whose name contains the text (Tag, Nombre and Apellido), or whose number it is; beneficiaries too with IgnorarTitular=S
        b.on("getsociosclub", r -> {
            String tag = r.get("Tag", "").toLowerCase();
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode member : b.select("members", r, "IDClub")) {
                String name = member.path("Nombre").asText().toLowerCase();
                if (member.path("TipoUsuario").asText().equals("Socio")
                        && name.contains(r.get("Nombre", "").toLowerCase()) && name.contains(r.get("Apellido", "").toLowerCase())
                        && (name.contains(tag) || member.path("Usuario").asText().equals(tag))) {
                    found.add(b.mapper.createObjectNode().put("IDSocio", member.path("IDSocio").asText())
                            .put("IDClub", member.path("IDClub").asText()).put("Nombre", member.path("Nombre").asText())
                            .put("Foto", member.path("Foto").asText()).put("Correo", member.path("Correo").asText())
                            .put("Telefono", member.path("Telefono").asText()));
                }
            }
            if ("S".equals(r.get("IgnorarTitular"))) {
                for (JsonNode beneficiary : b.select("forms_beneficiaries", r, "IDClub")) {
                    if (beneficiary.path("Nombre").asText().toLowerCase().contains(tag)) {
                        found.add(beneficiary);
                    }
                }
            }
            return found.isEmpty() ? fail("No se encontraron socios") : ok(found);
        });
        b.on("getbeneficiarios", r -> {
            member(b, r);
            return ok(Map.of("Beneficiarios", beneficiaries(b, r)));
        });
        b.on("getdiagnostico", r -> {
            member(b, r);
            return ok(b.select("forms_diagnosis", r, "IDClub"));
        });
        b.on("getmisdiagnosticos", r -> {
            member(b, r);
            List<JsonNode> history = b.select("forms_diagnosis_answers", r, "IDClub", "IDSocio");
            Collections.reverse(history);
            return ok(history);
        });
        b.on("setrespuestadiagnostico", r -> {
            r.require("IDDiagnostico", "Respuestas");
            ObjectNode member = member(b, r);
            JsonNode diagnosis = null;
            for (JsonNode d : b.select("forms_diagnosis", r, "IDClub", "IDDiagnostico")) {
                diagnosis = d;
            }
            if (diagnosis == null) {
                return fail("Autodiagnóstico no encontrado");
            }
            JsonNode participant = participant(b, r, member);
            ArrayNode answers = answers(b, r.get("Respuestas"));
            String result = result(diagnosis, answers);
            b.records("forms_diagnosis_answers").addObject().put("IDClub", member.path("IDClub").asText())
                    .put("IDSocio", r.userId()).put("IDBeneficiario", participant.path("IDSocio").asText())
                    .put("Nombre", participant.path("Nombre").asText()).put("IDDiagnostico", r.get("IDDiagnostico"))
                    .put("Fecha", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("Resultado", result)
                    .set("Respuestas", answers);
            return ok(result, null);
        });
    }

    /** The member of the request (IDSocio); fails when missing or unknown. */
    static ObjectNode member(ClubBackend b, Req r) {
        r.require("IDSocio");
        ObjectNode member = b.find("members", "IDSocio", r.userId());
        if (member == null) {
            throw new ClubBackend.Fail("Socio no encontrado");
        }
        return member;
    }

    private static List<JsonNode> beneficiaries(ClubBackend b, Req r) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode beneficiary : b.select("forms_beneficiaries", r, "IDClub")) {
            if (beneficiary.path("IDSocioTitular").asText().equals(r.userId())) {
                found.add(beneficiary);
            }
        }
        return found;
    }

    /** Who answered: the member, or one of the member's beneficiaries (IDBeneficiario). */
    private static JsonNode participant(ClubBackend b, Req r, ObjectNode member) {
        String id = r.get("IDBeneficiario", r.userId());
        if (id.equals(r.userId())) {
            return member;
        }
        for (JsonNode beneficiary : beneficiaries(b, r)) {
            if (beneficiary.path("IDSocio").asText().equals(id)) {
                return beneficiary;
            }
        }
        throw new ClubBackend.Fail("El beneficiario no pertenece al socio");
    }

    static ArrayNode answers(ClubBackend b, String text) {
        try {
            JsonNode answers = b.mapper.readTree(text);
            if (answers instanceof ArrayNode && answers.size() > 0) {
                return (ArrayNode) answers;
            }
        } catch (IOException e) {
            // answered below
        }
        throw new ClubBackend.Fail("Respuestas inválidas");
    }

    /**
     * Checks each answer against the diagnosis's questions and adds up the weights of the chosen
     * options: an option that ends the form gives ResultadoTerminado; otherwise every required
     * question must be answered, and a total above PesoMaximo gives ResultadoNoApto, else ResultadoApto.
     */
    private static String result(JsonNode diagnosis, ArrayNode answers) {
        boolean finished = false;
        double weight = 0;
        List<String> answered = new ArrayList<>();
        for (JsonNode answer : answers) {
            JsonNode question = null;
            for (JsonNode q : diagnosis.path("Preguntas")) {
                if (q.path("IDPreguntaDiagnostico").asText().equals(answer.path("IDPreguntaDiagnostico").asText())) {
                    question = q;
                }
            }
            if (question == null) {
                throw new ClubBackend.Fail("Pregunta desconocida: " + answer.path("IDPreguntaDiagnostico").asText());
            }
            if (!answer.path("Valor").asText().isEmpty() && !answer.path("Valor").asText().equals("null")) {
                answered.add(question.path("IDPreguntaDiagnostico").asText());
            }
            for (String id : answer.path("ValorID").asText().split(",")) {
                for (JsonNode option : question.path("Valores")) {
                    if (option.path("IDRespuesta").asText().equals(id)) {
                        weight += option.path("Peso").asDouble();
                        finished |= option.path("Terminar").asText().equals("S");
                    }
                }
            }
        }
        if (finished) {
            return diagnosis.path("ResultadoTerminado").asText();
        }
        for (JsonNode q : diagnosis.path("Preguntas")) {
            if (q.path("Obligatorio").asText().equals("S") && !answered.contains(q.path("IDPreguntaDiagnostico").asText())) {
                throw new ClubBackend.Fail("Falta responder: " + q.path("EtiquetaCampo").asText());
            }
        }
        return diagnosis.path(weight > diagnosis.path("PesoMaximo").asDouble() ? "ResultadoNoApto" : "ResultadoApto").asText();
    }
}
