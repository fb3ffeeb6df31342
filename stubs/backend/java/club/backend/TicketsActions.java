// Stand-in for the club backend: the service tickets actions (ticket books on sale, buying one, my ticket books).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.first;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Registers the service tickets actions; data in data/tickets_config (labels per club),
 * tickets_family (who a member may buy for), tickets_services (the books on sale, with their uses
 * and days of validity) and tickets_purchases (the books bought; a book with a price stays unpaid,
 * Pagado N, until the payment flow marks it paid, and only paid books are listed as the member's).
 * Paying: settipopagotalonera charges the member's account at once (a type without gateway) or
 * leaves the payment to the gateway stand-in (PaymentsActions); validapagotalonera asks it;
 * eliminatalonera drops an unpaid purchase.
 */
final class TicketsActions {

    /** The kind of payment the gateway stand-in keeps for a ticket book. */
    static final String KIND = "talonera";

    private TicketsActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguraciontaloneras", r -> {
            member(b, r);
            List<JsonNode> configs = b.select("tickets_config", r, "IDClub");
            if (configs.isEmpty()) {
                return fail("El club no tiene taloneras");
            }
            ObjectNode config = configs.get(0).deepCopy();
            ArrayNode family = config.putArray("SociosMiembros");
            for (JsonNode relative : family(b, r)) {
                family.addObject().put("IDSocio", relative.path("IDSocio").asText()).put("Socio", relative.path("Socio").asText());
            }
            return ok(List.of(config));
        });
        b.on("gettalonerasrevicios", r -> {
            member(b, r);
            return ok(b.select("tickets_services", r, "IDClub"));
        });
        b.on("settalonera", r -> {
            r.require("IDServicio", "IDTalonera", "Asignados");
            String buyer = member(b, r).path("IDSocio").asText();
            JsonNode service = service(b, r.get("IDClub"), r.get("IDServicio"));
            JsonNode book = service == null ? null : first(service.path("Taloneras"), "IDTalonera", r.get("IDTalonera"));
            if (book == null) {
                return fail("Talonera no encontrada");
            }
            JsonNode assigned = assigned(b, r.get("Asignados"));
            Set<String> ids = new HashSet<>();
            for (JsonNode one : assigned) {
                ids.add(one.path("IDSocio").asText());
            }
            Set<String> family = new HashSet<>();
            for (JsonNode relative : family(b, r)) {
                family.add(relative.path("IDSocio").asText());
            }
            Set<String> everyone = new HashSet<>(family);
            everyone.add(buyer);
            if (!everyone.containsAll(ids)) {
                return fail("Solo puede asignar la talonera a usted o a su familia");
            }
            long value = ids.equals(Set.of(buyer)) ? amount(book, "ValorParaMi")
                    : ids.equals(everyone) && !family.isEmpty() ? amount(book, "ValorParaTodosMiembros")
                    : amount(book, "ValorMiembroIndividual") * ids.size();
            String id = String.valueOf(nextId(b));
            LocalDate today = LocalDate.now();
            ObjectNode purchase = b.records("tickets_purchases").addObject()
                    .put("IDClub", r.get("IDClub")).put("IDSocio", buyer).put("IDCompraTalonera", id)
                    .put("IDServicio", r.get("IDServicio")).put("IDTalonera", r.get("IDTalonera"))
                    .put("Total", "$" + String.format(Locale.GERMANY, "%,d", value)).put("Pagado", value > 0 ? "N" : "S")
                    .put("FechaCompra", today.toString())
                    .put("FechaVencimiento", today.plusDays(book.path("VigenciaDias").asLong()).toString());
            purchase.set("AsignadasA", assigned);
            purchase.putArray("Consumos");
            ObjectNode data = b.mapper.createObjectNode().put("IDCompraTalonera", id).put("ValorPago", value);
            if (value > 0) {
                data.put("ValorPagoTexto", purchase.path("Total").asText()).put("IDTaloneraDisponible", r.get("IDTalonera"));
                data.putObject("ParametrosPaGo");
                return ok("Compra registrada, pendiente de pago", data);
            }
            return ok("La talonera quedó asignada", data);
        });
        b.on("settipopagotalonera", r -> {
            r.require("IDCompraTalonera", "IDTipoPago");
            ObjectNode purchase = unpaid(b, r);
            JsonNode service = service(b, r.get("IDClub"), purchase.path("IDServicio").asText());
            JsonNode type = service == null ? null : first(service.path("TipoPago"), "IDTipoPago", r.get("IDTipoPago"));
            if (type == null) {
                return fail("Forma de pago no disponible");
            }
            purchase.put("IDTipoPago", r.get("IDTipoPago"));
            if (PaymentsActions.open(b, r, type, KIND, purchase.path("IDCompraTalonera").asText(), purchase.path("Total").asText(),
                    () -> purchase.put("Pagado", "S"))) {
                return ok("Continúe con el pago", null);
            }
            purchase.put("Pagado", "S");
            return ok("La talonera quedó pagada con cargo a su cuenta", null);
        });
        b.on("validapagotalonera", r -> {
            r.require("IDCompraTalonera");
            ObjectNode purchase = mine(b, r);
            if (!purchase.path("Pagado").asText().equals("S") && !PaymentsActions.paid(b, KIND, r.get("IDCompraTalonera"))) {
                return fail("El pago no fue aprobado");
            }
            purchase.put("Pagado", "S");
            return ok("El pago de la talonera fue aprobado", null);
        });
        b.on("eliminatalonera", r -> {
            r.require("IDCompraTalonera");
            unpaid(b, r);
            b.remove("tickets_purchases", "IDCompraTalonera", r.get("IDCompraTalonera"));
            return ok("La compra de la talonera fue cancelada", null);
        });
        b.on("getestadocuentataloneras", r -> {
            String user = member(b, r).path("IDSocio").asText();
            List<ObjectNode> answer = new ArrayList<>();
            for (JsonNode service : b.select("tickets_services", r, "IDClub")) {
                ArrayNode bought = b.mapper.createArrayNode();
                for (JsonNode purchase : b.records("tickets_purchases")) {
                    if (purchase.path("IDServicio").asText().equals(service.path("IDServicio").asText())
                            && ClubBackend.match(purchase, "IDClub", r.get("IDClub")) && purchase.path("Pagado").asText().equals("S")
                            && (purchase.path("IDSocio").asText().equals(user) || first(purchase.path("AsignadasA"), "IDSocio", user) != null)) {
                        bought.add(shown(purchase, first(service.path("Taloneras"), "IDTalonera", purchase.path("IDTalonera").asText())));
                    }
                }
                if (!bought.isEmpty()) {
                    ObjectNode group = b.mapper.createObjectNode().put("IDServicio", service.path("IDServicio").asText())
                            .put("NombreServicio", service.path("NombreServicio").asText());
                    group.set("TalonerasCompradas", bought);
                    answer.add(group);
                }
            }
            return ok(answer);
        });
    }

    /** The purchase the request names, bought by the logged member. */
    private static ObjectNode mine(ClubBackend b, Req r) {
        String user = member(b, r).path("IDSocio").asText();
        ObjectNode purchase = b.find("tickets_purchases", "IDCompraTalonera", r.get("IDCompraTalonera"));
        if (purchase == null || !purchase.path("IDSocio").asText().equals(user) || !ClubBackend.match(purchase, "IDClub", r.get("IDClub"))) {
            throw new ClubBackend.Fail("Compra no encontrada");
        }
        return purchase;
    }

    private static ObjectNode unpaid(ClubBackend b, Req r) {
        ObjectNode purchase = mine(b, r);
        if (purchase.path("Pagado").asText().equals("S")) {
            throw new ClubBackend.Fail("La talonera ya está pagada");
        }
        return purchase;
    }

    /** The logged member the request names (club and member both needed). */
    private static ObjectNode member(ClubBackend b, Req r) {
        r.require("IDClub");
        ObjectNode member = b.find("members", "IDSocio", r.userId());
        if (member == null || !ClubBackend.match(member, "IDClub", r.get("IDClub"))) {
            throw new ClubBackend.Fail("Socio no encontrado");
        }
        return member;
    }

    private static List<JsonNode> family(ClubBackend b, Req r) {
        List<JsonNode> family = new ArrayList<>();
        for (JsonNode relative : b.select("tickets_family", r, "IDClub")) {
            if (relative.path("IDSocioTitular").asText().equals(r.userId())) {
                family.add(relative);
            }
        }
        return family;
    }

    private static JsonNode service(ClubBackend b, String club, String id) {
        for (JsonNode service : b.records("tickets_services")) {
            if (service.path("IDClub").asText().equals(club) && service.path("IDServicio").asText().equals(id)) {
                return service;
            }
        }
        return null;
    }

    /** The "Asignados" JSON list the app sends: at least one member with an id. */
    private static JsonNode assigned(ClubBackend b, String text) {
        JsonNode list;
        try {
            list = b.mapper.readTree(text);
        } catch (IOException e) {
            throw new ClubBackend.Fail("Dato inválido");
        }
        if (!list.isArray() || list.isEmpty() || first(list, "IDSocio", "") != null) {
            throw new ClubBackend.Fail("Debe asignar la talonera a un socio");
        }
        return list;
    }

    /** A price as the data shows it ("$120.000") in pesos. */
    private static long amount(JsonNode book, String key) {
        String digits = book.path(key).asText().replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static long nextId(ClubBackend b) {
        long max = 0;
        for (JsonNode purchase : b.records("tickets_purchases")) {
            max = Math.max(max, purchase.path("IDCompraTalonera").asLong());
        }
        return max + 1;
    }

    /** A bought book as the app reads it: the book's name and text, and what is left to use. */
    private static ObjectNode shown(JsonNode purchase, JsonNode book) {
        ObjectNode copy = purchase.deepCopy();
        int uses = book == null ? 0 : book.path("Usos").asInt();
        copy.put("NombreTalonera", book == null ? "" : book.path("NombreTalonera").asText())
                .put("Caracteristicas", book == null ? "" : book.path("Caracteristicas").asText())
                .put("PorConsumir", "Por consumir: " + (uses - purchase.path("Consumos").size()) + " de " + uses);
        return copy;
    }
}
