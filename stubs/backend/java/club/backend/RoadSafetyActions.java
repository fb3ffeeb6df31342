// Stand-in for the club backend: road safety (module 134: cars, their activation, forms per car, history) and the mobility survey (module 104).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;
import static club.backend.FormsActions.member;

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

/**
 * Registers the road safety and mobility actions; data in data/roadsafety_config, roadsafety_cars,
 * roadsafety_forms, roadsafety_history, roadsafety_mobility and roadsafety_mobility_answers.
 */
final class RoadSafetyActions {

    private RoadSafetyActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguracionseguridadvial", r -> {
            member(b, r);
            List<JsonNode> config = b.select("roadsafety_config", r, "IDClub");
            return config.isEmpty() ? fail("Módulo sin configurar") : ok(config.get(0));
        });
        b.on("getcarrosseguridadvial", r -> ok(cars(b, r)));
        b.on("setactivarcarroseguridadvial", r -> {
            r.require("IDCarro", "Estado");
            ObjectNode car = car(b, r);
            String state = r.get("Estado");
            if (!state.equals("activo") && !state.equals("inactivo")) {
                return fail("Estado desconocido: " + state);
            }
            car.put("Estado", state).put("ColorEstado", state.equals("activo") ? "#2E7D32" : "#9E9E9E");
            return ok("El carro " + car.path("Placa").asText() + " quedó " + state, null);
        });
        b.on("setcarroseguridadvial", r -> {
            r.require("Placa");
            member(b, r);
            String plate = r.get("Placa").trim().toUpperCase();
            for (JsonNode car : b.select("roadsafety_cars", r, "IDClub")) {
                if (car.path("Placa").asText().equals(plate)) {
                    return fail("La placa " + plate + " ya está registrada");
                }
            }
            ArrayNode features = b.mapper.createArrayNode();
            Map<String, String> values = values(b, r.get("Respuestas", "[]"), "IDCampo");
            for (JsonNode field : b.select("roadsafety_config", r, "IDClub").get(0).path("FormularioCarro")) {
                String value = values.getOrDefault(field.path("IDCampo").asText(), "");
                if (field.path("Obligatorio").asText().equals("S") && value.isEmpty()) {
                    return fail("Falta: " + field.path("EtiquetaCampo").asText());
                }
                if (!value.isEmpty()) {
                    features.addObject().put("Campo", field.path("EtiquetaCampo").asText()).put("Valor", value);
                }
            }
            b.records("roadsafety_cars").addObject().put("IDClub", r.get("IDClub")).put("IDSocio", r.userId())
                    .put("IDCarro", "C" + (b.records("roadsafety_cars").size() + 1)).put("Placa", plate)
                    .put("Estado", "activo").put("ColorEstado", "#2E7D32").set("Caracteristicas", features);
            return ok("Carro " + plate + " registrado", null);
        });
        // the club's forms the car has not answered yet, in order
        b.on("getseguridadvial", r -> {
            r.require("IDCarro");
            ObjectNode car = car(b, r);
            if (!car.path("Estado").asText().equals("activo")) {
                return fail("El carro " + car.path("Placa").asText() + " está inactivo");
            }
            List<JsonNode> forms = new ArrayList<>();
            for (JsonNode form : b.select("roadsafety_forms", r, "IDClub")) {
                if (b.select("roadsafety_history", r, "IDCarro").stream()
                        .noneMatch(h -> h.path("IDFormulario").asText().equals(form.path("IDFormulario").asText()))) {
                    forms.add(form);
                }
            }
            return ok(Map.of("Formularios", forms));
        });
        b.on("setseguridadvial", r -> {
            r.require("IDFormulario", "IDCarro", "Respuestas");
            ObjectNode car = car(b, r);
            List<JsonNode> forms = b.select("roadsafety_forms", r, "IDClub", "IDFormulario");
            if (forms.isEmpty()) {
                return fail("Formulario no encontrado");
            }
            String text = answered(forms.get(0), values(b, r.get("Respuestas"), "IDPreguntaFormulario"));
            Date now = new Date();
            b.records("roadsafety_history").addObject().put("IDClub", r.get("IDClub")).put("IDSocio", r.userId())
                    .put("IDSeguridadVial", "H" + (b.records("roadsafety_history").size() + 1))
                    .put("IDCarro", r.get("IDCarro")).put("IDFormulario", r.get("IDFormulario"))
                    .put("Fecha", new SimpleDateFormat("yyyy-MM-dd").format(now)).put("Hora", new SimpleDateFormat("HH:mm").format(now))
                    .put("Texto", forms.get(0).path("Nombre").asText() + " - " + car.path("Placa").asText())
                    .put("Descripcion", "<b>" + forms.get(0).path("Nombre").asText() + "</b>" + text);
            return ok("Formulario recibido", null);
        });
        b.on("gethistorialseguridadvial", r -> {
            member(b, r);
            List<JsonNode> history = b.select("roadsafety_history", r, "IDClub", "IDSocio");
            Collections.reverse(history);
            return ok(history);
        });
        // the club's surveys the member has not answered yet
        b.on("getmovilidad", r -> {
            member(b, r);
            List<JsonNode> surveys = new ArrayList<>();
            for (JsonNode survey : b.select("roadsafety_mobility", r, "IDClub")) {
                if (b.select("roadsafety_mobility_answers", r, "IDClub", "IDSocio").stream()
                        .noneMatch(a -> a.path("IDMovilidad").asText().equals(survey.path("IDMovilidad").asText()))) {
                    surveys.add(survey);
                }
            }
            return ok(surveys);
        });
        b.on("setrespuestamovilidad", r -> {
            r.require("IDMovilidad", "Respuestas");
            member(b, r);
            List<JsonNode> surveys = b.select("roadsafety_mobility", r, "IDClub", "IDMovilidad");
            if (surveys.isEmpty()) {
                return fail("Encuesta no encontrada");
            }
            answered(surveys.get(0), values(b, r.get("Respuestas"), "IDPreguntaFormulario"));
            b.records("roadsafety_mobility_answers").addObject().put("IDClub", r.get("IDClub")).put("IDSocio", r.userId())
                    .put("IDMovilidad", r.get("IDMovilidad")).put("Fecha", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                    .set("Respuestas", answers(b, r.get("Respuestas")));
            return ok("Gracias por responder la encuesta de movilidad", null);
        });
    }

    private static List<JsonNode> cars(ClubBackend b, Req r) {
        member(b, r);
        return b.select("roadsafety_cars", r, "IDClub", "IDSocio").stream()
                .filter(c -> c.path("IDSocio").asText().equals(r.userId())).toList();
    }

    /** The member's car IDCarro; fails when it is not the member's. */
    private static ObjectNode car(ClubBackend b, Req r) {
        for (JsonNode car : cars(b, r)) {
            if (car.path("IDCarro").asText().equals(r.get("IDCarro"))) {
                return (ObjectNode) car;
            }
        }
        throw new ClubBackend.Fail("Carro no encontrado");
    }

    private static ArrayNode answers(ClubBackend b, String text) {
        try {
            JsonNode answers = b.mapper.readTree(text);
            if (answers instanceof ArrayNode) {
                return (ArrayNode) answers;
            }
        } catch (IOException e) {
            // answered below
        }
        throw new ClubBackend.Fail("Respuestas inválidas");
    }

    /** The answers' Valor by their key; "null" counts as no answer. */
    private static Map<String, String> values(ClubBackend b, String text, String key) {
        Map<String, String> values = new java.util.HashMap<>();
        for (JsonNode answer : answers(b, text)) {
            String value = answer.path("Valor").asText();
            values.put(answer.path(key).asText(), value.equals("null") ? "" : value.trim());
        }
        return values;
    }

    /** Checks the required questions of the form are answered; gives the answers as "<br>question: answer" lines. */
    private static String answered(JsonNode form, Map<String, String> values) {
        String text = "";
        for (JsonNode q : form.path("Preguntas")) {
            String value = values.getOrDefault(q.path("IDPreguntaFormulario").asText(), "");
            if (q.path("Obligatorio").asText().equals("S") && value.isEmpty()) {
                throw new ClubBackend.Fail("Falta responder: " + q.path("EtiquetaCampo").asText());
            }
            text += "<br>" + q.path("EtiquetaCampo").asText() + ": " + value;
        }
        return text;
    }
}
