// Stand-in for the club backend: galleries (modules 5 and 150): sections and the galleries of a section, for members or employees.
package club.backend;

import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the gallery actions of modules 5 and 150; data in data/gallery_sections and
 * galleries (per club and "Modulo"; "Perfil" Socio or Empleado when only one of them sees it).
 */
final class GalleryActions {

    private GalleryActions() {
    }

    static void register(ClubBackend b) {
        String[][] modules = {{"5", "getsecciongaleria", "getgaleria", "getgaleriaempleados"},
                {"150", "getsecciongaleria2", "getgaleria2", "getgaleriaempleados2"}};
        for (String[] m : modules) {
            b.on(m[1], r -> ok(ofModule(b, "gallery_sections", r, m[0], null)));
            b.on(m[2], r -> ok(ofModule(b, "galleries", r, m[0], "Socio", "IDSeccion")));
            b.on(m[3], r -> ok(ofModule(b, "galleries", r, m[0], "Empleado", "IDSeccion")));
        }
    }

    /** The records of name of the request's club (and the other keys) in module, that profile (null: any) sees. */
    static List<JsonNode> ofModule(ClubBackend b, String name, Req r, String module, String profile, String... keys) {
        if (r.userId() == null) {
            throw new ClubBackend.Fail("Falta el parámetro IDSocio");
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode record : b.select(name, r, keys)) {
            if (ClubBackend.match(record, "IDClub", r.get("IDClub")) && record.path("Modulo").asText().equals(module)
                    && ClubBackend.match(record, "Perfil", profile)) {
                found.add(record);
            }
        }
        return found;
    }
}
