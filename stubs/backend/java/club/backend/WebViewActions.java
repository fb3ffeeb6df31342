// Stand-in for the club backend: web modules (55, 56): a module's page and header; the payment code a member gives for a bill.
package club.backend;

import static club.backend.ClubBackend.ok;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers the web module actions; data in data/webview_modules (per club and IDModulo) and
 * webview_payment_codes (the codes members gave, per bill).
 */
final class WebViewActions {

    private WebViewActions() {
    }

    static void register(ClubBackend b) {
        b.on("getmodulowebview", r -> {
            r.require("IDModulo", "IDSocio");
            return ok(b.select("webview_modules", r, "IDClub", "IDModulo"));
        });
        b.on("setcodigopago", r -> {
            r.require("IDSocio", "IDFactura", "Codigo");
            b.records("webview_payment_codes").addObject().put("IDSocio", r.userId()).put("IDFactura", r.get("IDFactura"))
                    .put("Codigo", r.get("Codigo")).put("Fecha", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return ok("Código de pago registrado para la factura " + r.get("IDFactura"), null);
        });
    }
}
