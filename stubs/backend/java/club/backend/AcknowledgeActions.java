// Stand-in for the club backend: the acknowledgements actions (configuration, categories with the received ones, whom to acknowledge, send, sent history).
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the acknowledgements actions; data in data/acknowledge_config (per club),
 * acknowledge_categories (each in a category group, IDGrupo: the config's IDModuloHuella or
 * IDModuloSeguridad), acknowledge_groups (co-worker groups with their Integrantes, member ids) and
 * acknowledge_sent (who sent it, IDSocio, to a group IDGrupo or one person of it, IDSocioReconocido).
 * A member received an acknowledgement another sent to him or to a group he belongs to.
 */
final class AcknowledgeActions {

    private AcknowledgeActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguracionreconocimiento", r -> {
            require(r, "IDClub");
            return ok(b.select("acknowledge_config", r, "IDClub"));
        });
        b.on("getcategoriareconocimiento", r -> {
            require(r, "IDClub", "IDGrupo");
            List<JsonNode> categories = new ArrayList<>();
            for (JsonNode one : b.select("acknowledge_categories", r, "IDClub", "IDGrupo")) {
                ArrayNode received = JsonNodeFactory.instance.arrayNode();
                for (JsonNode sent : b.records("acknowledge_sent")) {
                    if (sent.path("IDCategoria").asText().equals(one.path("IDCategoria").asText()) && receivedBy(b, sent, r.userId())) {
                        received.addObject().put("Nombre", name(b, sent.path("IDSocio").asText()))
                                .put("Mensaje", sent.path("Mensaje").asText()).put("Fecha", sent.path("Fecha").asText());
                    }
                }
                ObjectNode category = one.deepCopy();
                category.put("Total", String.valueOf(received.size())).set("Reconocimientos", received);
                categories.add(category);
            }
            return ok(categories);
        });
        b.on("getgruporeconocimiento", r -> {
            require(r, "IDClub");
            ArrayNode choices = JsonNodeFactory.instance.arrayNode();
            for (JsonNode group : b.select("acknowledge_groups", r, "IDClub")) {
                String id = group.path("IDGrupo").asText();
                choices.addObject().put("IDGrupo", id).put("Nombre", group.path("Nombre").asText());
                for (JsonNode member : group.path("Integrantes")) {
                    if (!member.asText().equals(r.userId())) {
                        choices.addObject().put("IDGrupo", id).put("Nombre", name(b, member.asText())).put("IDSocio", member.asText());
                    }
                }
            }
            return ok(choices);
        });
        b.on("getreconocimientoenviado", r -> {
            require(r, "IDClub");
            ArrayNode history = JsonNodeFactory.instance.arrayNode();
            for (JsonNode sent : b.select("acknowledge_sent", r, "IDClub")) {
                if (sent.path("IDSocio").asText().equals(r.userId())) {
                    String person = sent.path("IDSocioReconocido").asText();
                    history.addObject()
                            .put("Nombre", person.isEmpty() ? b.find("acknowledge_groups", "IDGrupo", sent.path("IDGrupo").asText()).path("Nombre").asText() : name(b, person))
                            .put("Mensaje", sent.path("Mensaje").asText()).put("Fecha", sent.path("Fecha").asText())
                            .put("Categoria", b.find("acknowledge_categories", "IDCategoria", sent.path("IDCategoria").asText()).path("Nombre").asText());
                }
            }
            return ok(history);
        });
        b.on("setreconocimiento", r -> {
            require(r, "IDClub", "IDCategoria", "IDGrupo", "Mensaje");
            String person = r.get("IDSocioReconocido", "");
            ObjectNode group = b.find("acknowledge_groups", "IDGrupo", r.get("IDGrupo"));
            if (b.find("members", "IDSocio", r.userId()) == null) {
                return fail("Socio no encontrado");
            }
            if (b.select("acknowledge_categories", r, "IDClub", "IDCategoria").isEmpty()) {
                return fail("Categoría no encontrada");
            }
            if (group == null || !person.isEmpty() && !contains(group, person)) {
                return fail("Grupo o persona no encontrados");
            }
            if (person.equals(r.userId())) {
                return fail("No puede reconocerse a sí mismo");
            }
            b.records("acknowledge_sent").addObject().put("IDClub", r.get("IDClub"))
                    .put("IDReconocimiento", String.valueOf(b.records("acknowledge_sent").size()))
                    .put("IDSocio", r.userId()).put("IDCategoria", r.get("IDCategoria")).put("IDGrupo", r.get("IDGrupo"))
                    .put("IDSocioReconocido", person).put("Mensaje", r.get("Mensaje")).put("Fecha", LocalDate.now().toString());
            return ok("Reconocimiento enviado", null);
        });
    }

    /** The keys and the user: IDSocio of a member, IDUsuario of an employee. */
    private static void require(Req r, String... keys) {
        r.require(keys);
        if (r.userId() == null) {
            throw new ClubBackend.Fail("Falta el parámetro IDSocio");
        }
    }

    /** Sent to the member, or to the whole of a group the member belongs to, by someone else. */
    private static boolean receivedBy(ClubBackend b, JsonNode sent, String member) {
        String person = sent.path("IDSocioReconocido").asText();
        ObjectNode group = b.find("acknowledge_groups", "IDGrupo", sent.path("IDGrupo").asText());
        if (sent.path("IDSocio").asText().equals(member)) {
            return false;
        }
        return person.isEmpty() ? group != null && contains(group, member) : person.equals(member);
    }

    private static boolean contains(JsonNode group, String member) {
        for (JsonNode one : group.path("Integrantes")) {
            if (one.asText().equals(member)) {
                return true;
            }
        }
        return false;
    }

    private static String name(ClubBackend b, String member) {
        ObjectNode one = b.find("members", "IDSocio", member);
        return one == null ? "" : one.path("Nombre").asText();
    }
}
