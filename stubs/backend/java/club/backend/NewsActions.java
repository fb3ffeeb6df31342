// Stand-in for the club backend: news (modules 3, 66, 81 and the infinite news modules): configuration, sections, news, likes, comments.
package club.backend;

import static club.backend.ClubBackend.fail;
import static club.backend.ClubBackend.ok;
import static club.backend.FormsActions.member;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers the news actions of each news module (the action suffix names the module; the infinite
 * modules send theirs as IDModulo); data in data/news_config (per club), news_sections and
 * news_items (per club and "Modulo"; LikesSocios = the members who like the item) and
 * news_comments (newest last, answered newest first, by pages of COMMENTS_PAGE).
 */
final class NewsActions {

    static final int COMMENTS_PAGE = 3;

    private NewsActions() {
    }

    static void register(ClubBackend b) {
        b.on("getconfiguracionnoticias", r -> config(b, r, "Normal"));
        b.on("getconfiguracionnoticiasinfinitas", r -> config(b, r, "Infinita"));
        String[][] modules = {{"3", "", "getseccion"}, {"66", "2", "getseccionnoticia2"}, {"81", "3", "getseccionnoticia3"},
                {"", "infinitas", "getseccionnoticiasinfinitas"}};
        for (String[] m : modules) {
            String module = m[0];
            String suffix = m[1];
            b.on(m[2], r -> ok(ofModule(b, "news_sections", r, module(r, module), "IDClub")));
            b.on("getnoticias" + suffix, r -> news(b, r, module(r, module)));
            b.on("setlikenoticias" + suffix, r -> like(b, r, module(r, module)));
            b.on("setcomentarnoticias" + suffix, r -> comment(b, r, module(r, module)));
            b.on("getcomentariosnoticias" + suffix, r -> comments(b, r, module(r, module)));
        }
    }

    /** The module of the action, else (infinite modules) the request's IDModulo, which must come. */
    static String module(Req r, String module) {
        if (!module.isEmpty()) {
            return module;
        }
        r.require("IDModulo");
        return r.get("IDModulo");
    }

    /** The records of name matching the request's values for keys whose "Modulo" is module. */
    private static List<JsonNode> ofModule(ClubBackend b, String name, Req r, String module, String... keys) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode record : b.select(name, r, keys)) {
            if (record.path("Modulo").asText().equals(module)) {
                found.add(record);
            }
        }
        return found;
    }

    private static ClubBackend.Answer config(ClubBackend b, Req r, String kind) {
        member(b, r);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode c : b.select("news_config", r, "IDClub", "IDModulo")) {
            if (c.path("Tipo").asText().equals(kind)) {
                found.add(c);
            }
        }
        return found.isEmpty() ? fail("El módulo de noticias no está configurado") : ok(found);
    }

    private static ClubBackend.Answer news(ClubBackend b, Req r, String module) {
        member(b, r);
        ArrayNode list = b.mapper.createArrayNode();
        for (JsonNode item : ofModule(b, "news_items", r, module, "IDClub", "IDSeccion")) {
            ObjectNode copy = item.deepCopy();
            JsonNode likes = copy.remove("LikesSocios");
            copy.put("Likes", likes == null ? 0 : likes.size());
            copy.put("LikeSocio", likes != null && contains(likes, r.userId()) ? "S" : "N");
            list.add(copy);
        }
        return ok(list);
    }

    private static ClubBackend.Answer like(ClubBackend b, Req r, String module) {
        r.require("IDNoticia", "HacerLike");
        member(b, r);
        ObjectNode item = item(b, r, module);
        ArrayNode likes = item.withArray("LikesSocios");
        boolean liked = contains(likes, r.userId());
        if (r.get("HacerLike").equals("S")) {
            if (!liked) {
                likes.add(r.userId());
            }
            return ok("Te gusta esta noticia", null);
        }
        if (!r.get("HacerLike").equals("N")) {
            return fail("Valor de HacerLike inválido");
        }
        for (int i = likes.size() - 1; i >= 0; i--) {
            if (likes.get(i).asText().equals(r.userId())) {
                likes.remove(i);
            }
        }
        return ok("Ya no te gusta esta noticia", null);
    }

    private static ClubBackend.Answer comment(ClubBackend b, Req r, String module) {
        r.require("IDNoticia", "Comentario");
        JsonNode member = member(b, r);
        item(b, r, module);
        ArrayNode all = b.records("news_comments");
        all.addObject().put("IDComentario", "c" + (all.size() + 1)).put("IDNoticia", r.get("IDNoticia"))
                .put("Comentario", r.get("Comentario")).put("IDSocio", r.userId())
                .put("Nombre", member.path("Nombre").asText()).put("Foto", member.path("Foto").asText())
                .put("Fecha", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ok("Comentario publicado", null);
    }

    private static ClubBackend.Answer comments(ClubBackend b, Req r, String module) {
        r.require("IDNoticia", "Pagina");
        member(b, r);
        item(b, r, module);
        int page;
        try {
            page = Integer.parseInt(r.get("Pagina"));
        } catch (NumberFormatException e) {
            return fail("Página inválida");
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode c : b.records("news_comments")) {
            if (c.path("IDNoticia").asText().equals(r.get("IDNoticia"))) {
                found.add(0, c);
            }
        }
        int from = Math.max(0, (page - 1) * COMMENTS_PAGE);
        return ok(found.subList(Math.min(from, found.size()), Math.min(from + COMMENTS_PAGE, found.size())));
    }

    /** The news item IDNoticia of the module; fails when unknown. */
    private static ObjectNode item(ClubBackend b, Req r, String module) {
        ObjectNode item = b.find("news_items", "IDNoticia", r.get("IDNoticia"));
        if (item == null || !item.path("Modulo").asText().equals(module)) {
            throw new ClubBackend.Fail("Noticia no encontrada");
        }
        return item;
    }

    private static boolean contains(JsonNode list, String value) {
        for (JsonNode x : list) {
            if (x.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
