// Stand-in for the club backend: documents (modules 6, 67, 68 and the infinite documents modules): the document types with their files, for members or employees; personal documents (73) with their terms.
package club.backend;

import static club.backend.ClubBackend.ok;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers the document actions; data in data/documents_types (per club and "Modulo"; "Perfil"
 * Socio or Empleado when only one of them sees it; "Archivos" the type's files) and
 * personal_documents (per club and member, with the terms the member accepts before opening).
 */
final class DocumentsActions {

    private DocumentsActions() {
    }

    static void register(ClubBackend b) {
        String[][] modules = {{"6", "getdocumentodinamico", "getdocumentodinamicofuncionario"},
                {"67", "getdocumentodinamico2", "getdocumentodinamicofuncionario2"},
                {"68", "getdocumentodinamico3", "getdocumentodinamicofuncionario3"},
                {"", "getdocumentodinamicoinfinito", "getdocumentofuncionariodinamicoinfinito"}};
        for (String[] m : modules) {
            b.on(m[1], r -> ok(GalleryActions.ofModule(b, "documents_types", r, NewsActions.module(r, m[0]), "Socio")));
            b.on(m[2], r -> ok(GalleryActions.ofModule(b, "documents_types", r, NewsActions.module(r, m[0]), "Empleado")));
        }
        b.on("getdocumentopersonal", r -> {
            r.require("IDSocio");
            return ok(b.select("personal_documents", r, "IDClub", "IDSocio"));
        });
        b.on("setaceptadocumentopersonal", r -> {
            r.require("IDSocio", "IDDocumentoPersonal");
            ObjectNode document = b.find("personal_documents", "IDDocumentoPersonal", r.get("IDDocumentoPersonal"));
            if (document == null || !document.path("IDSocio").asText().equals(r.userId())) {
                return ClubBackend.fail("Documento no encontrado");
            }
            document.put("TerminosAceptados", "S")
                    .put("FechaAceptacionTerminos", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return ok("Términos aceptados", null);
        });
    }
}
