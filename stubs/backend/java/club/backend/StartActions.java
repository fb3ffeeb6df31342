// Stand-in for the club backend: the actions of the start flow (token, labels, club, login, member, submodules, notifications).
package club.backend;

import static club.backend.ClubBackend.decode;
import static club.backend.ClubBackend.encode;
import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Registers the start-flow actions; data in data/tokens, labels, clubs, members, submodules, notifications. */
final class StartActions {

    private StartActions() {
    }

    static void register(ClubBackend b) {
        b.on("gettoken", r -> {
            r.require("Usuario", "Clave");
            for (JsonNode user : b.records("tokens")) {
                if (user.path("Usuario").asText().equals(r.get("Usuario")) && user.path("Clave").asText().equals(r.get("Clave"))) {
                    return ok(List.of(Map.of("Token", b.newToken(), "Vigencia", ClubBackend.TOKEN_SECONDS)));
                }
            }
            return fail("Usuario o clave de token incorrectos");
        });
        b.on("getlabels", r -> ok(b.json("labels")));
        // the member the request names, else the one who last logged in: the app's start names none
        String[] loggedIn = {null};
        b.on("siteoption", r -> {
            r.require("IDClub");
            List<JsonNode> clubs = b.select("clubs", r, "IDClub");
            if (clubs.isEmpty()) {
                return fail("Club no encontrado");
            }
            ObjectNode member = member(b, r.userId() == null ? loggedIn[0] : r.userId());
            String today = LocalDate.now().toString();
            boolean birthday = member != null && member.path("FechaNacimiento").asText().endsWith(today.substring(4))
                    && !member.path("CumpleanosLeido").asText().startsWith(today.substring(0, 4));
            return ok(List.of(((ObjectNode) clubs.get(0).deepCopy()).put("MostrarMensajeCumpleanos", birthday ? "S" : "N")));
        });
        b.on("getsocio", r -> {
            r.require("data");
            String[] login = decode(r.get("data")).split("\\|", 2);
            ObjectNode member = b.find("members", "Usuario", login[0]);
            if (member == null || login.length < 2 || !member.path("Clave").asText().equals(login[1])
                    || !ClubBackend.match(member, "IDClub", r.get("IDClub"))) {
                return fail("Usuario o clave incorrectos");
            }
            loggedIn[0] = member.path("IDSocio").asText();
            return ok(encode(b.text(shown(member))));
        });
        b.on("getinfosocio", r -> {
            r.require("data");
            ObjectNode member = member(b, decode(r.get("data")));
            return member == null ? fail("Socio no encontrado") : ok(encode(b.text(shown(member))));
        });
        ClubBackend.Handler setToken = r -> {
            r.require("Token");
            ObjectNode member = member(b, r.userId());
            if (member == null) {
                return fail("Socio no encontrado");
            }
            b.remove("pushtokens", "IDSocio", r.userId());
            b.records("pushtokens").addObject().put("IDSocio", r.userId()).put("Token", r.get("Token"));
            return ok("Token registrado", null);
        };
        b.on("settoken", setToken);
        b.on("settokenempleado", setToken);
        b.on("setcerrarsesion", r -> {
            if (member(b, r.userId()) == null) {
                return fail("Socio no encontrado");
            }
            b.remove("pushtokens", "IDSocio", r.userId());
            return ok("Sesión cerrada", null);
        });
        // password changes: the new first password (and second one, with both), or the second alone
        ClubBackend.Handler changePassword = r -> {
            r.require("Clave");
            ObjectNode member = member(b, r.userId());
            if (member == null) {
                return fail("Socio no encontrado");
            }
            boolean second = r.get("action").equals("setcambiarsegundaclave");
            member.put(second ? "SegundaClave" : "Clave", r.get("Clave")).put(second ? "CambiarSegundaClave" : "CambiarClave", "N");
            if (r.get("SegundaClave") != null) {
                member.put("SegundaClave", r.get("SegundaClave")).put("CambiarSegundaClave", "N");
            }
            if (r.get("Correo") != null) {
                member.put("Correo", r.get("Correo"));
            }
            return ok("Clave actualizada", null);
        };
        b.on("setcambiarclave", changePassword);
        b.on("setcambiarclaveempleado", changePassword);
        b.on("setcambiarsegundaclave", changePassword);
        b.on("getsubmodulo", r -> {
            r.require("IDModulo");
            // a submodule's own IDModulo is the module it opens; the list it belongs to is IDModuloPadre
            return ok(b.select("submodules", r, "IDClub").stream()
                    .filter(s -> s.path("IDModuloPadre").asText().equals(r.get("IDModulo"))).toList());
        });
        b.on("getnotificaciones", r -> {
            r.require("IDSocio");
            return ok(b.select("notifications", r, "IDClub", "IDSocio"));
        });
    }

    /** The member or employee with that id (IDSocio), or null. */
    private static ObjectNode member(ClubBackend b, String id) {
        return id == null || id.isEmpty() ? null : b.find("members", "IDSocio", id);
    }

    /** The member as the app gets it: without the passwords. */
    private static ObjectNode shown(ObjectNode member) {
        ObjectNode copy = member.deepCopy();
        copy.remove("Clave");
        copy.remove("SegundaClave");
        return copy;
    }
}
