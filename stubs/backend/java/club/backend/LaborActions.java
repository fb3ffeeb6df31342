// Stand-in for the club backend: the labour module (118) and the work check-in (163).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.first;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;

/**
 * Registers the labour actions; data in data/labor_config (one record per club and employee, with
 * the pending vacation periods, compensatory days, permission reasons and the approver IDJefe),
 * labor_requests (the requests sent, pending until their approver answers), labor_filters (the
 * approval list's filters, by module),
 * labor_checking_config (per club) and labor_checking (each check-in and check-out).
 */
final class LaborActions {

    private LaborActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguracionlaboral", r -> ok(mine(b, r)));
        b.on("getlaboralcalculafechafin", r -> endDate(b, r));
        b.on("setlaboralvacaciones", r -> request(b, r, "Vacaciones"));
        b.on("setlaboralcompensatorio", r -> request(b, r, "Compensatorio"));
        b.on("setlaboralpermiso", r -> permission(b, r));
        b.on("getfiltrosolicitudeslaboralesporaprobar", r -> ok(b.select("labor_filters", r, "IDClub")));
        b.on("getsolicitudeslaboralesporaprobar", r -> ok(toApprove(b, r)));
        b.on("setsolicitudlaboralvacaciones", r -> answer(b, r));
        b.on("getconfiguracioncheckinglaboral", r -> ok(checkingConfig(b, r)));
        b.on("getmicheckinglaboral", r -> ok(checking(b, r)));
        b.on("setcheckinglaboral", r -> check(b, r));
    }

    /** The labour configuration of the request's club and user. */
    private static List<JsonNode> mine(ClubBackend b, Req r) {
        r.require("IDClub");
        if (r.userId() == null) {
            throw new ClubBackend.Fail("Falta el parámetro IDUsuario");
        }
        return b.select("labor_config", r).stream()
                .filter(x -> x.path("IDClub").asText().equals(r.get("IDClub")) && x.path("IDSocio").asText().equals(r.userId()))
                .toList();
    }

    private static ObjectNode config(ClubBackend b, Req r) {
        List<JsonNode> found = mine(b, r);
        if (found.isEmpty()) {
            throw new ClubBackend.Fail("Usuario sin configuración laboral");
        }
        return (ObjectNode) found.get(0);
    }

    private static int days(Req r) {
        try {
            int days = Integer.parseInt(r.get("Dias"));
            if (days > 0) {
                return days;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ClubBackend.Fail("Días inválidos");
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new ClubBackend.Fail("Fecha inválida");
        }
    }

    /** The working day after Dias working days (Monday to Friday) taken from FechaInicio. */
    private static LocalDate returnDate(LocalDate start, int days) {
        LocalDate day = start;
        for (int taken = 0; taken < days; day = day.plusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                taken++;
            }
        }
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.plusDays(1);
        }
        return day;
    }

    /** getlaboralcalculafechafin: the return date (after the days off, DiasNormales when sent) and the allowed range of money days. */
    private static ClubBackend.Answer endDate(ClubBackend b, Req r) {
        r.require("FechaInicio", "Dias");
        ObjectNode config = config(b, r);
        LocalDate end = returnDate(date(r.get("FechaInicio")), Integer.parseInt(r.get("DiasNormales", String.valueOf(days(r)))));
        ObjectNode data = new com.fasterxml.jackson.databind.ObjectMapper().createObjectNode();
        data.put("Fecha", end.toString()).put("Mensaje", "Regresa a trabajar el " + end)
                .put("MinimoDiasDinero", config.path("MinimoDiasDinero").asInt())
                .put("MaximoDiasDinero", config.path("MaximoDiasDinero").asInt());
        return ok(data);
    }

    /** A vacations or compensatory request: checks the days the user has, takes them and stores it. */
    private static ClubBackend.Answer request(ClubBackend b, Req r, String module) {
        r.require("FechaInicio", "FechaFin", "Dias");
        ObjectNode config = config(b, r);
        int days = days(r);
        if (!date(r.get("FechaFin")).isAfter(date(r.get("FechaInicio")))) {
            return fail("La fecha de regreso debe ser posterior a la de inicio");
        }
        if (module.equals("Compensatorio")) {
            if (days > config.path("DiasCompensatorio").asInt()) {
                return fail("No tiene suficientes días compensatorios");
            }
            config.put("DiasCompensatorio", config.path("DiasCompensatorio").asInt() - days);
        } else {
            int money = Integer.parseInt(r.get("DiasDinero", "0"));
            if (money < config.path("MinimoDiasDinero").asInt() || money > config.path("MaximoDiasDinero").asInt()) {
                return fail("Días en dinero fuera del rango permitido");
            }
            int pending = 0;
            for (JsonNode period : config.path("VacacionesPeriodo")) {
                pending += period.path("Dias").asInt();
            }
            if (days > pending) {
                return fail("No tiene suficientes días de vacaciones pendientes");
            }
            int left = days;
            for (JsonNode period : config.path("VacacionesPeriodo")) {
                int take = Math.min(left, period.path("Dias").asInt());
                ((ObjectNode) period).put("Dias", period.path("Dias").asInt() - take);
                left -= take;
            }
        }
        store(b, r, config, module, days).put("DiasDinero", r.get("DiasDinero", "0"));
        return ok("Solicitud de " + module.toLowerCase() + " enviada: " + days + " días desde el " + r.get("FechaInicio"), null);
    }

    /** Stores a pending request of the user, for the approver the user's configuration names. */
    private static ObjectNode store(ClubBackend b, Req r, ObjectNode config, String module, int days) {
        ObjectNode stored = b.records("labor_requests").addObject();
        return stored.put("IDSolicitud", "S" + b.records("labor_requests").size()).put("IDClub", r.get("IDClub"))
                .put("IDSocio", r.userId()).put("IDJefe", config.path("IDJefe").asText()).put("Modulo", module)
                .put("Estado", "Pendiente").put("Solicitante", config.path("Nombre").asText())
                .put("Cargo", config.path("Cargo").asText()).put("DiasTomar", String.valueOf(days))
                .put("FechaInicio", r.get("FechaInicio")).put("FechaFin", r.get("FechaFin"))
                .put("Comentario", r.get("Comentario", ""));
    }

    /** setlaboralpermiso: a reason of the user's configuration, dates in order, days and paid or not. */
    private static ClubBackend.Answer permission(ClubBackend b, Req r) {
        r.require("IDMotivo", "FechaInicio", "FechaFin", "Dias", "Remunerado");
        ObjectNode config = config(b, r);
        int days = days(r);
        JsonNode reason = first(config.path("MotivoPermiso"), "IDMotivo", r.get("IDMotivo"));
        if (reason == null) {
            return fail("Motivo de permiso desconocido");
        }
        if (date(r.get("FechaFin")).isBefore(date(r.get("FechaInicio")))) {
            return fail("La fecha de fin no puede ser anterior a la de inicio");
        }
        boolean paid = r.get("Remunerado").equals("S");
        store(b, r, config, "Permiso", days).put("Motivo", reason.path("Nombre").asText()).put("Remunerado", r.get("Remunerado"))
                .put("DetalleHtml", "<p><b>Motivo:</b> " + reason.path("Nombre").asText() + "<br><b>Remunerado:</b> " + (paid ? "Sí" : "No") + "</p>");
        return ok("Solicitud de permiso enviada: " + reason.path("Nombre").asText() + ", " + days + " días desde el " + r.get("FechaInicio"), null);
    }

    /** The pending requests the user approves, of the module IDFiltro names (all when empty). */
    private static List<JsonNode> toApprove(ClubBackend b, Req r) {
        r.require("IDClub");
        return b.select("labor_requests", r, "IDClub").stream()
                .filter(x -> x.path("IDJefe").asText().equals(r.userId())
                        && x.path("Estado").asText().equals("Pendiente") && r.get("IDFiltro", x.path("Modulo").asText()).equals(x.path("Modulo").asText()))
                .toList();
    }

    /** setsolicitudlaboralvacaciones: the approver approves (Aprueba S) or rejects a pending request, with a comment. */
    private static ClubBackend.Answer answer(ClubBackend b, Req r) {
        r.require("IDSolicitud", "Aprueba", "Comentarios");
        ObjectNode request = b.find("labor_requests", "IDSolicitud", r.get("IDSolicitud"));
        if (request == null || !request.path("IDJefe").asText().equals(r.userId())) {
            return fail("Solicitud desconocida");
        }
        if (!request.path("Estado").asText().equals("Pendiente")) {
            return fail("La solicitud ya fue respondida");
        }
        String state = r.get("Aprueba").equals("S") ? "Aprobada" : "Rechazada";
        request.put("Estado", state).put("ComentarioAprobador", r.get("Comentarios"));
        return ok("Solicitud de " + request.path("Solicitante").asText() + " " + state.toLowerCase(), null);
    }

    private static JsonNode checkingConfig(ClubBackend b, Req r) {
        r.require("IDClub");
        for (JsonNode x : b.records("labor_checking_config")) {
            if (x.path("IDClub").asText().equals(r.get("IDClub"))) {
                return x;
            }
        }
        throw new ClubBackend.Fail("Módulo sin configuración");
    }

    /** The user's last check-in or check-out, or null when there is none. */
    private static JsonNode lastCheck(ClubBackend b, Req r) {
        JsonNode last = null;
        for (JsonNode x : b.records("labor_checking")) {
            if (x.path("IDClub").asText().equals(r.get("IDClub")) && x.path("IDSocio").asText().equals(r.userId())) {
                last = x;
            }
        }
        return last;
    }

    /** getmicheckinglaboral: entry is active while the user is out, exit while in. */
    private static JsonNode checking(ClubBackend b, Req r) {
        config(b, r);
        JsonNode last = lastCheck(b, r);
        boolean in = last != null && last.path("EsEntrada").asText().equals("S");
        ObjectNode state = new com.fasterxml.jackson.databind.ObjectMapper().createObjectNode();
        return state.put("ActivarIconoEntrada", in ? "N" : "S").put("ActivarIconoSalida", in ? "S" : "N");
    }

    /** setcheckinglaboral: an entry when out, an exit when in, stored with the position. */
    private static ClubBackend.Answer check(ClubBackend b, Req r) {
        r.require("EsEntrada", "Latitud", "Longitud");
        ObjectNode config = config(b, r);
        boolean entry = r.get("EsEntrada").equals("S");
        JsonNode last = lastCheck(b, r);
        boolean in = last != null && last.path("EsEntrada").asText().equals("S");
        if (entry == in) {
            return fail(entry ? "Ya registró su ingreso" : "No ha registrado su ingreso");
        }
        b.records("labor_checking").addObject().put("IDClub", r.get("IDClub")).put("IDSocio", r.userId())
                .put("EsEntrada", r.get("EsEntrada")).put("Latitud", r.get("Latitud")).put("Longitud", r.get("Longitud"));
        return ok((entry ? "Ingreso" : "Salida") + " registrado para " + config.path("Nombre").asText(), null);
    }
}
