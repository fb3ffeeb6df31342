// Stand-in for the club backend: member services I (bills 27, PQRs 15, profile photo 83, exchange requests 34, FAQs 105, benefits 72).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the member services' actions; data in data/billing (the bills, each with its member and
 * Categoria) and billing_config (per club); pqr (the members' requests), pqr_config, pqr_types and
 * pqr_areas (per club); photo_config (per user: whether the photo may be changed, and the last upload);
 * exchanges (the members' exchange requests with other clubs); faq_config, faq_categories,
 * faq_questions (with their ratings) and faq_asked (the members' questions); benefits (each with its
 * category and dates) and benefits_categories.
 */
final class ServicesActions {

    private ServicesActions() {
    }

    static void register(ClubBackend b) {
        b.on("getfactura", r -> ok(List.of(billings(b, r))));
        b.on("getdetallefactura", r -> billingDetail(b, r));
        b.on("getconfiguracionpqr", r -> ok(ofClub(b, r, "pqr_config", false).stream().findFirst().orElse(null)));
        b.on("getpqrsocio", r -> ok(ofClub(b, r, "pqr", true, "IDPqr")));
        b.on("gettipopqr", r -> ok(ofClub(b, r, "pqr_types", false)));
        b.on("getareaclub", r -> ok(ofClub(b, r, "pqr_areas", false)));
        b.on("setpqr", r -> createPqr(b, r));
        b.on("getsolicitudcanje", r -> ok(ofClub(b, r, "exchanges", true)));
        b.on("seteliminarcanje", r -> deleteExchange(b, r));
        b.on("getconfiguracionfaq", r -> ok(ofClub(b, r, "faq_config", false)));
        b.on("getcategoriasfaq", r -> ok(ofClub(b, r, "faq_categories", false)));
        b.on("getpreguntasfaq", r -> {
            r.require("IDCategoria");
            return ok(ofClub(b, r, "faq_questions", false, "IDCategoria"));
        });
        b.on("setcalificarfaq", r -> rateFaq(b, r));
        b.on("setpreguntafaq", r -> askFaq(b, r));
        b.on("getcategoriabeneficio", r -> ok(ofClub(b, r, "benefits_categories", false)));
        b.on("getbeneficio", r -> ok(ofClub(b, r, "benefits", false, "IDCategoria").stream()
                .filter(x -> r.get("Fecha", "").isEmpty() || (x.path("FechaInicio").asText().compareTo(r.get("Fecha")) <= 0
                        && x.path("FechaFin").asText().compareTo(r.get("Fecha")) >= 0))
                .toList()));
        for (String who : new String[] {"socio", "empleado"}) {
            b.on("getactualizarfoto" + who, r -> photoAllowed(b, r).isEmpty() ? fail("Ya cambió su foto; el club la está revisando") : ok(List.of()));
            b.on("setfoto" + who, r -> setPhoto(b, r));
        }
    }

    /** The records of name of the request's club (and of its user, when mine). */
    private static List<JsonNode> ofClub(ClubBackend b, Req r, String name, boolean mine, String... keys) {
        r.require("IDClub");
        if (mine && r.userId() == null) {
            throw new ClubBackend.Fail("Falta el parámetro IDSocio");
        }
        return b.select(name, r, keys).stream()
                .filter(x -> x.path("IDClub").asText().equals(r.get("IDClub"))
                        && (!mine || x.path("IDSocio").asText().equals(r.userId())))
                .toList();
    }

    /** getfactura: the member's bills dated between FechaInicio and FechaFin (either may be empty), by category, with their total. */
    private static ObjectNode billings(ClubBackend b, Req r) {
        String from = r.get("FechaInicio", "");
        String to = r.get("FechaFin", "");
        List<JsonNode> config = ofClub(b, r, "billing_config", false);
        ObjectNode answer = config.isEmpty() ? JsonNodeFactory.instance.objectNode() : ((ObjectNode) config.get(0)).deepCopy();
        Map<String, ArrayNode> byCategory = new LinkedHashMap<>();
        long total = 0;
        for (JsonNode bill : ofClub(b, r, "billing", true)) {
            String date = bill.path("Fecha").asText();
            if ((!from.isEmpty() && date.compareTo(from) < 0) || (!to.isEmpty() && date.compareTo(to) > 0)) {
                continue;
            }
            byCategory.computeIfAbsent(bill.path("Categoria").asText(), k -> JsonNodeFactory.instance.arrayNode()).add(bill);
            total += Long.parseLong("0" + bill.path("ValorFactura").asText().replaceAll("\\D", ""));
        }
        ArrayNode categories = answer.putArray("Categorias");
        byCategory.forEach((name, bills) -> categories.addObject().put("Nombre", name).set("Facturas", bills));
        answer.put("ValorTotal", byCategory.isEmpty() ? "" : String.format(java.util.Locale.GERMANY, "$ %,d", total));
        return answer;
    }

    /** getdetallefactura: the bill IDFactura of the member IDCliente. */
    private static ClubBackend.Answer billingDetail(ClubBackend b, Req r) {
        r.require("IDClub", "IDCliente", "IDFactura");
        for (JsonNode bill : ofClub(b, r, "billing", false, "IDFactura")) {
            if (bill.path("IDSocio").asText().equals(r.get("IDCliente"))) {
                return ok(List.of(bill));
            }
        }
        return fail("Factura no encontrada");
    }

    /** The record of name of the request's club whose key is the request's value for it, or a failure with message. */
    private static JsonNode named(ClubBackend b, Req r, String name, String key, String message) {
        return ofClub(b, r, name, false, key).stream().findFirst().orElseThrow(() -> new ClubBackend.Fail(message));
    }

    /** setpqr: the member's request of a type to an area, with its text; it shows first in the member's list, as filed. */
    private static ClubBackend.Answer createPqr(ClubBackend b, Req r) {
        r.require("IDClub", "IDSocio", "IDTipoPqr", "IDArea", "Comentario");
        JsonNode type = named(b, r, "pqr_types", "IDTipoPqr", "Tipo de PQR no encontrado");
        JsonNode area = named(b, r, "pqr_areas", "IDArea", "Área no encontrada");
        String id = "P" + (b.records("pqr").size() + 1);
        b.records("pqr").insertObject(0).put("IDClub", r.get("IDClub")).put("IDSocio", r.userId()).put("IDPqr", id)
                .put("IDTipoPqr", r.get("IDTipoPqr")).put("Tipo", type.path("Nombre").asText())
                .put("IDArea", r.get("IDArea")).put("Area", area.path("Nombre").asText())
                .put("Fecha", java.time.LocalDate.now().toString()).put("Estado", "Radicada").put("Comentario", r.get("Comentario"));
        return ok("Su " + type.path("Nombre").asText().toLowerCase() + " quedó radicada con el número " + id, null);
    }

    /** The user's photo record when the user may change the photo. */
    private static List<JsonNode> photoAllowed(ClubBackend b, Req r) {
        return ofClub(b, r, "photo_config", true).stream().filter(x -> x.path("PermiteActualizarFoto").asText().equals("S")).toList();
    }

    /** setfotosocio / setfotoempleado: the picture in Archivo becomes the user's new photo, once. */
    private static ClubBackend.Answer setPhoto(ClubBackend b, Req r) {
        List<JsonNode> allowed = photoAllowed(b, r);
        Req.Upload file = r.files.get("Archivo");
        if (file == null || file.bytes().length == 0) {
            return fail("Falta el parámetro Archivo");
        }
        if (allowed.isEmpty()) {
            return fail("Ya cambió su foto; el club la está revisando");
        }
        ((ObjectNode) allowed.get(0)).put("PermiteActualizarFoto", "N").put("Archivo", file.filename()).put("Bytes", file.bytes().length);
        return ok("Su foto fue recibida; el club la revisará", null);
    }

    /** seteliminarcanje: the member's request IDCanjeSolicitud is deleted when it allows it. */
    private static ClubBackend.Answer deleteExchange(ClubBackend b, Req r) {
        r.require("IDCanjeSolicitud");
        for (JsonNode x : ofClub(b, r, "exchanges", true, "IDCanjeSolicitud")) {
            if (!x.path("PermiteEliminar").asText().equals("S")) {
                return fail("La solicitud " + x.path("Numero").asText() + " ya no se puede eliminar");
            }
            b.remove("exchanges", "IDCanjeSolicitud", r.get("IDCanjeSolicitud"));
            return ok("Solicitud " + x.path("Numero").asText() + " eliminada", null);
        }
        return fail("Solicitud de canje no encontrada");
    }

    /** setcalificarfaq: the answer of IDPregunta counted useful (Calificacion S) or not (N). */
    private static ClubBackend.Answer rateFaq(ClubBackend b, Req r) {
        r.require("IDPregunta", "Calificacion");
        ObjectNode question = (ObjectNode) named(b, r, "faq_questions", "IDPregunta", "Pregunta no encontrada");
        String count = r.get("Calificacion").equals("S") ? "Utiles" : "NoUtiles";
        question.put(count, question.path(count).asInt() + 1);
        return ok("Gracias por calificar la respuesta", null);
    }

    /** setpreguntafaq: the member's question to a category, to be answered at Email. */
    private static ClubBackend.Answer askFaq(ClubBackend b, Req r) {
        r.require("IDCategoria", "Pregunta", "Email");
        JsonNode category = named(b, r, "faq_categories", "IDCategoria", "Categoría no encontrada");
        b.records("faq_asked").addObject().put("IDClub", r.get("IDClub")).put("IDSocio", r.userId())
                .put("IDCategoria", r.get("IDCategoria")).put("Pregunta", r.get("Pregunta")).put("Email", r.get("Email"));
        return ok("Su pregunta sobre " + category.path("Nombre").asText() + " fue enviada; le responderemos a " + r.get("Email"), null);
    }
}
