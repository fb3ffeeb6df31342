// Stand-in for the club backend: documents (modules 6, 67, 68 and the infinite documents modules): the document types with their files, for members or employees.
package club.backend;

import static club.backend.ClubBackend.ok;

/**
 * Registers the document type actions; data in data/documents_types (per club and "Modulo";
 * "Perfil" Socio or Empleado when only one of them sees it; "Archivos" the type's files).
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
    }
}
