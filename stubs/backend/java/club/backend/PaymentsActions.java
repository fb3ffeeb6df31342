// Stand-in for the payment gateway and the web payments (billing services): a payment stays unpaid unless a test sets it paid.
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A module's set-type action hands a payment to the gateway with open(): a web type (one with an
 * Action) or a card type (PaGoCredibanco S) leaves a pending transaction in pay_gateway; other
 * types are the member's account, where type "2" needs the member's code (pay_codes). The
 * gateway's card actions: pagotarjetas (the member's cards, pay_cards), pagoenviarcodigo (a
 * four-digit code "sent" to the card's e-mail: printed, and kept on the transaction) and
 * pagoautorizar (the code, then the charge). Nothing the app sends, no setting and no data approves
 * a charge: only setPaid, which tests call; then the charge goes through and the module's own
 * record is marked paid.
 */
public final class PaymentsActions {

    private static final Map<ClubBackend, Set<String>> PAID = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<ClubBackend, Map<String, Runnable>> SETTLE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private PaymentsActions() {
    }

    /** For tests only: the gateway approves the payment of that kind and object. */
    public static void setPaid(ClubBackend b, String kind, String idObject) {
        PAID.computeIfAbsent(b, k -> new HashSet<>()).add(kind + ":" + idObject);
    }

    static boolean paid(ClubBackend b, String kind, String idObject) {
        return PAID.getOrDefault(b, Set.of()).contains(kind + ":" + idObject);
    }

    /**
     * True when the type goes through the gateway (a pending transaction is left, settle runs when
     * a card charge goes through); false for the member's account, after checking the code of type "2".
     */
    static boolean open(ClubBackend b, Req r, JsonNode type, String kind, String idObject, String value, Runnable settle) {
        boolean gateway = !type.path("Action").asText().isEmpty() || type.path("PaGoCredibanco").asText().equalsIgnoreCase("S");
        if (!gateway) {
            if (type.path("IDTipoPago").asText().equals("2")) {
                r.require("CodigoPago");
                JsonNode code = b.find("pay_codes", "IDSocio", r.userId());
                if (code == null || !code.path("CodigoPago").asText().equals(r.get("CodigoPago"))) {
                    throw new ClubBackend.Fail("Código de pago incorrecto");
                }
            }
            return false;
        }
        b.remove("pay_gateway", "IDObjeto", kind + ":" + idObject);
        b.records("pay_gateway").addObject().put("IDObjeto", kind + ":" + idObject).put("IDSocio", r.userId())
                .put("Valor", value).put("Estado", "Pendiente");
        SETTLE.computeIfAbsent(b, k -> new HashMap<>()).put(kind + ":" + idObject, settle);
        return true;
    }

    static void register(ClubBackend b) {
        b.on("pagotarjetas", r -> {
            r.require("IDClub");
            return ok(b.select("pay_cards", r, "IDClub", "IDSocio"));
        });
        b.on("pagoenviarcodigo", r -> {
            r.require("IDTarjeta", "IDObjeto");
            JsonNode card = card(b, r);
            ObjectNode payment = pending(b, r);
            String code = String.format("%04d", RANDOM.nextInt(10000));
            payment.put("Codigo", code).put("IDTarjeta", card.path("IDTarjeta").asText());
            System.out.println("Pasarela: código " + code + " enviado a " + card.path("Correo").asText());
            String mail = card.path("Correo").asText();
            return ok(b.mapper.createObjectNode().put("Correo", mail.charAt(0) + "***" + mail.substring(mail.indexOf('@'))));
        });
        b.on("pagoautorizar", r -> {
            r.require("IDTarjeta", "IDObjeto", "Codigo");
            card(b, r);
            ObjectNode payment = pending(b, r);
            if (!r.get("Codigo").equals(payment.path("Codigo").asText()) || !r.get("IDTarjeta").equals(payment.path("IDTarjeta").asText())) {
                return fail("El código no es válido");
            }
            String id = payment.path("IDObjeto").asText();
            if (!PAID.getOrDefault(b, Set.of()).contains(id)) {
                return fail("La pasarela no aprobó el pago");
            }
            payment.put("Estado", "Pagado");
            SETTLE.get(b).get(id).run();
            return ok("Pago aprobado", null);
        });
    }

    private static JsonNode card(ClubBackend b, Req r) {
        for (JsonNode card : b.select("pay_cards", r, "IDClub", "IDSocio")) {
            if (card.path("IDTarjeta").asText().equals(r.get("IDTarjeta"))) {
                return card;
            }
        }
        throw new ClubBackend.Fail("Tarjeta no encontrada");
    }

    /** The member's pending transaction whose object id (e.g. talonera:12) ends with IDObjeto. */
    private static ObjectNode pending(ClubBackend b, Req r) {
        for (JsonNode payment : b.records("pay_gateway")) {
            if (payment.path("IDObjeto").asText().endsWith(":" + r.get("IDObjeto")) && payment.path("IDSocio").asText().equals(r.userId())
                    && payment.path("Estado").asText().equals("Pendiente")) {
                return (ObjectNode) payment;
            }
        }
        throw new ClubBackend.Fail("No hay un pago pendiente");
    }
}
