// Stand-in for the club backend: the golf federation actions (players, handicap, golf card, scores).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the fedegolf actions; data in data/fedegolf_config, _players (codJugador, IDSocio of the
 * member whose card it is), _clubs, _fields, _brands (with Slope, Rating, Par) and _games.
 */
final class FedegolfActions {

    private FedegolfActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguracionfedegolf", r -> {
            if (r.userId() == null || r.userId().isEmpty()) {
                return fail("Falta el parámetro IDSocio");
            }
            return ok(b.select("fedegolf_config", r, "IDClub"));
        });
        b.on("getusuarionombrefedegolf", r -> {
            r.require("Nombre");
            String name = r.get("Nombre").trim().toLowerCase();
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode p : b.records("fedegolf_players")) {
                if ((p.path("nombre").asText() + " " + p.path("apellido").asText()).toLowerCase().contains(name)) {
                    found.add(p);
                }
            }
            return found.isEmpty() ? fail("No se encontraron jugadores con ese nombre") : ok(found);
        });
        b.on("getusuariocodigofedegolf", r -> {
            r.require("Codigo");
            return ok(List.of(player(b, r)));
        });
        b.on("carnefedegolf", r -> {
            r.require("IDSocio");
            ObjectNode card = b.find("fedegolf_players", "IDSocio", r.get("IDSocio"));
            return card == null ? fail("El socio no tiene carné de golf") : ok(List.of(card));
        });
        b.on("getclubfedegolf", r -> {
            r.require("Codigo");
            player(b, r);
            return ok(b.records("fedegolf_clubs"));
        });
        b.on("getcanchafedegolf", r -> {
            r.require("Codigo", "IDClubFedegolf");
            player(b, r);
            return ok(fields(b, r.get("IDClubFedegolf"), null));
        });
        b.on("getmarcafedegolf", r -> {
            r.require("Codigo", "IDClubFedegolf", "IDCampo");
            player(b, r);
            return ok(fields(b, r.get("IDClubFedegolf"), r.get("IDCampo")));
        });
        // the course handicap: index x slope / 113 + (course rating - par), rounded
        b.on("gethandicapfedegolf", r -> {
            r.require("Codigo", "IDClubFedegolf", "IDCampo", "IDMarca");
            double index = player(b, r).path("indice").asDouble();
            for (JsonNode tee : fields(b, r.get("IDClubFedegolf"), r.get("IDCampo"))) {
                if (tee.path("cod_marca").asText().equals(r.get("IDMarca"))) {
                    double rating = tee.path("Rating").asDouble() - tee.path("Par").asDouble();
                    return ok((int) Math.round(index * tee.path("Slope").asDouble() / 113 + rating));
                }
            }
            return fail("Marca no encontrada");
        });
        b.on("getgamesjugador", r -> {
            r.require("Codigo");
            player(b, r);
            return ok(games(b, r, null));
        });
        b.on("getgamesfedegolf", r -> {
            r.require("Codigo", "IDJuego");
            List<JsonNode> game = games(b, r, r.get("IDJuego"));
            return game.isEmpty() ? fail("Juego no encontrado") : ok(game);
        });
    }

    /** The player of the request's Codigo; fails when there is none. */
    private static ObjectNode player(ClubBackend b, Req r) {
        ObjectNode player = b.find("fedegolf_players", "codJugador", r.get("Codigo"));
        if (player == null) {
            throw new ClubBackend.Fail("No se encontró el jugador con ese código");
        }
        return player;
    }

    /** The fields of a club (field null) or the tees (brands) of one of its fields. */
    private static List<JsonNode> fields(ClubBackend b, String club, String field) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode f : b.records(field == null ? "fedegolf_fields" : "fedegolf_brands")) {
            if (f.path("cod_club").asText().equals(club) && (field == null || f.path("cod_campo").asText().equals(field))) {
                found.add(f);
            }
        }
        return found;
    }

    /** The games of the request's player, all or the one with that id. */
    private static List<JsonNode> games(ClubBackend b, Req r, String id) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode g : b.records("fedegolf_games")) {
            if (g.path("CodigoJugador").asText().equals(r.get("Codigo")) && (id == null || g.path("Id").asText().equals(id))) {
                found.add(g);
            }
        }
        return found;
    }
}
