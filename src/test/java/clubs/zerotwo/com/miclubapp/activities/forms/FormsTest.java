/*
 * Runs the form screen, the member search screen and the self-diagnosis flow under Robolectric
 * against a ClubBackend that is started fresh for each test. The app reaches that backend through
 * the club.server.url system property. setUp logs member 1001 in through the app context and
 * writes member info with id "1" and a display name, and the self-diagnosis answers and history
 * carry that id and name. Tests act through AppHost by visible text or view id, then check toasts,
 * visible text and the records the backend stored.
 */
package clubs.zerotwo.com.miclubapp.activities.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.employees.activities.ClubSimpleMemberFilterActivity_;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldOption;

/** The form engine and the self-diagnosis (module 99), run as a member uses them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    private ClubBackend backend;
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The backend's url is handed to the app through the property before any screen opens, so
        // every request in this test reaches this instance.
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        host = new AppHost();
        ClubContext context = ((ClubApplication) app).getContext();
        // The member id "1" and the name written below are what the self-diagnosis later sends as
        // IDBeneficiario and shows in the history.
        context.logaxz(app, SCManager.getInstance().createDatAndEnc("1001", "clave1001"), "84");
        ClubMember member = new ClubMember();
        member.idMember = "1";
        member.memberName = "Ana María Pérez";
        context.writeMemberInfo(member);
    }

    @After
    public void tearDown() {
        // Stopping the backend and clearing the property in each test keeps records stored by one
        // test out of the next.
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /**
     * Keeps the long field list readable with one call per field. required is "S" or "N", and
     * values is a comma-separated option list such as "Tenis,Golf", or null.
     */
    private ClubField field(String id, String name, String type, String required, String values) {
        return new ClubField(id, name, type, required, values);
    }

    private ClubFieldOption option(String id, String name) {
        // idSelection is left unset here and is filled only when a member is picked for this
        // option.
        ClubFieldOption option = new ClubFieldOption();
        option.id = id;
        option.name = name;
        return option;
    }

    /** Opens the screen the form's view starts, acts there, and gives its result back to the form. */
    private void pickIn(Activity form, View opener, String... steps) throws Exception {
        opener.performClick();
        host.settle();
        Activity picker = host.current();
        for (String step : steps) {
            host.act(step);
        }
        // receiveResult finds the request by the picker's own starting intent, so the form gets
        // the picker's result code and data as the answer to the request it made.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        host.settle();
    }

    private String toast() {
        // The main looper is idled first so a toast posted by the last action is shown before the
        // latest text is read; otherwise an earlier toast, or none, could be read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFormPaintsEachTypeAsksForTheFirstEmptyRequiredFieldAndKeepsTheAnswers() throws Exception {
        ClubFormActivity_ form = (ClubFormActivity_) host.open(new Intent(app, ClubFormActivity_.class));
        // The form gets a bare LinearLayout and a field list set directly, so the test decides
        // exactly which fields are painted.
        form.parentFields = new LinearLayout(form);
        form.setContentView(form.parentFields);
        ClubField partners = field("8", "Compañeros", "SOCIOUNICO", "N", null);
        partners.valuesList = List.of(option("81", "Pareja 1"), option("82", "Pareja 2"));
        // There is one field per type. Only Nombre (TEXT), Deporte (RADIO) and Sede (OUTERSELECT)
        // are required.
        form.fields = new ArrayList<>(List.of(field("1", "Datos", "TITULO", "N", null), field("2", "Nombre", "TEXT", "S", null),
                field("3", "Edad", "NUMBER", "N", null), field("4", "Correo", "EMAIL", "N", null), field("5", "Notas", "TEXTAREA", "N", null),
                field("6", "Deporte", "RADIO", "S", "Tenis,Golf"), field("7", "Días", "CHECKBOX", "N", "Lunes,Martes,Jueves"),
                partners, field("9", "Nivel", "RATING", "N", null), field("10", "Sede", "OUTERSELECT", "S", "Norte,Sur"),
                field("11", "Fecha", "DATE", "N", null), field("12", "Hora", "TIME", "N", null),
                field("13", "Foto", "IMAGEN", "N", null), field("14", "Soporte", "IMAGENARCHIVO", "N", null)));
        form.repaintFields();
        host.settle();
        // Fourteen children means every field gets one view, the TITULO header included.
        assertEquals(14, form.parentFields.getChildCount());
        for (ClubField field : form.fields) {
            assertNotNull(field.name, host.find(field.name));
        }

        // checkFields(true) reports the first empty required field in list order, so Nombre is
        // named before Deporte and Sede.
        assertFalse(form.checkFields(true));
        assertEquals("Falta diligenciar el campo Nombre", toast());
        ((EditText) form.getFieldViewById("2")).setText("Ana");
        host.act("click Golf");
        host.act("click Lunes");
        host.act("click Jueves");
        ((RatingBar) form.getFieldViewById("9")).setRating(4);
        // With Nombre and Deporte filled, Sede is now the first required field still empty.
        assertFalse(form.checkFields(true));
        assertEquals("Falta diligenciar el campo Sede", toast());

        // The SOCIOUNICO view is a group with one child per option, and each child opens the
        // member search.
        ViewGroup options = (ViewGroup) form.getFieldViewById("8");
        pickIn(form, options.getChildAt(0), "fill filterText=carlos", "click filterButton", "click Carlos Gómez");
        assertEquals("Carlos Gómez", ((TextView) options.getChildAt(0).findViewById(R.id.selected)).getText().toString());
        // Picking the member already chosen for the first option is refused with a message, so the
        // second option stays unselected.
        pickIn(form, options.getChildAt(1), "click filterButton", "click Carlos Gómez");
        assertNotNull(host.find("Carlos Gómez ya fue elegido en otra opción."));

        pickIn(form, (View) form.getFieldViewById("10"), "click Sur");
        assertTrue(form.checkFields(true));
        List<String> answers = new ArrayList<>();
        for (ClubField field : form.fields) {
            answers.add(field.valueSelected);
        }
        // Indexes 1 to 9 run from Nombre to Sede. Checkbox picks are joined with commas, the
        // rating of 4 reads back as "4.0", and Compañeros stays empty because its picks are kept
        // on its options.
        assertEquals(List.of("Ana", "", "", "", "Golf", "Lunes,Jueves", "", "4.0", "Sur"), answers.subList(1, 10));
        // The picked member's id is stored on the first option rather than in the field's
        // valueSelected.
        assertEquals("2", partners.valuesList.get(0).idSelection);
    }

    @Test
    public void theMemberSearchFindsHoldersByNameOrNumberAndSaysWhenNoneMatches() throws Exception {
        host.open(new Intent(app, ClubSimpleMemberFilterActivity_.class).putExtra("TITLE_EXTRA", "Buscar pareja"));
        assertNotNull(host.find("Buscar pareja"));
        host.act("fill filterText=Zoe");
        host.act("click filterButton");
        // "Zoe" matches no holder, so the empty-result message is shown.
        assertNotNull(host.find("No se encontraron socios"));

        // Dismisses the empty-result message before the next search.
        host.act("click Aceptar");
        // A search by holder number lists only the holder with that number.
        host.act("fill filterText=1002");
        host.act("click filterButton");
        assertNotNull(host.find("Carlos Gómez"));
        assertNull(host.find("Ana María Pérez"));
        // The single letter "p" matches Ana María Pérez, but Sofía Pérez, a beneficiary in the
        // self-diagnosis tests, is not listed.
        host.act("fill filterText=p");
        host.act("click filterButton");
        assertNotNull(host.find("Ana María Pérez"));
        assertNull(host.find("Sofía Pérez"));
    }

    private void openSelfDiagnosis() throws Exception {
        // Starts from the launcher intent so the home is shown, then opens the self-diagnosis by
        // its menu label.
        host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.act("click Autodiagnóstico");
    }

    private JsonNode lastSent() {
        // Returns the latest stored answer set; callers read it right after a send.
        ArrayNode sent = backend.records("forms_diagnosis_answers");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void theSelfDiagnosisAsksTheFirstQuestionThenTheRestSendsTheAnswersAndShowsTheHistory() throws Exception {
        openSelfDiagnosis();
        // The first page shows only the first question, so pressing Continuar with it empty gives
        // the required-field toast.
        host.act("click Continuar");
        assertEquals("Falta diligenciar el campo ¿Vendrá hoy al club?", toast());
        host.act("click Sí");
        host.act("click Continuar");
        // After answering "Sí", the remaining questions appear and Enviar checks them.
        host.act("click Sí, tengo");
        host.act("click Enviar");
        assertEquals("Falta diligenciar el campo Temperatura (°C)", toast());

        host.act("fill editText=38");
        // With a temperature of 38, the result shown is the refusal message.
        host.act("click Enviar");
        assertNotNull(host.find("No puede ingresar al club: consulte a su médico."));
        assertEquals("1", lastSent().path("IDBeneficiario").asText());
        // All four answers are sent together, the first question's answer included.
        assertEquals(4, lastSent().path("Respuestas").size());

        host.act("click Aceptar");
        assertNotNull(host.find("Continuar"));
        host.act("click Ver historial");
        // The history lists the new entry first, with the Fecha the backend stored, followed by an
        // older entry already in the backend data.
        assertNotNull(host.find("Historial de autodiagnósticos:\n" + lastSent().path("Fecha").asText()
                + " - Ana María Pérez: No puede ingresar al club: consulte a su médico.\n2024-05-02 08:15 - Ana María Pérez: Puede ingresar al club."));
    }

    @Test
    public void aBeneficiaryWhoWillNotComeAnswersOnlyTheFirstQuestion() throws Exception {
        openSelfDiagnosis();
        // Cambiar switches the person answering from the holder to a beneficiary.
        host.act("click Cambiar");
        host.act("click Sofía Pérez");
        host.act("click No");
        host.act("click Continuar");

        assertNotNull(host.find("Registro recibido: no vendrá al club hoy."));
        // Answering "No" ends the flow after the first question, so one answer is sent under the
        // beneficiary's id "11" and name.
        assertEquals("11", lastSent().path("IDBeneficiario").asText());
        assertEquals("Sofía Pérez", lastSent().path("Nombre").asText());
        assertEquals(1, lastSent().path("Respuestas").size());
    }

    @Test
    public void withoutQuestionsOrHistoryTheSelfDiagnosisSaysSo() throws Exception {
        // Both collections are emptied before the screen opens, so it shows the no-questions
        // message without a Continuar button, and the history gives a toast instead of a list.
        backend.records("forms_diagnosis").removeAll();
        backend.records("forms_diagnosis_answers").removeAll();
        openSelfDiagnosis();
        assertNotNull(host.find("No hay autodiagnóstico disponible."));
        assertNull(host.find("Continuar"));

        host.act("click Ver historial");
        assertEquals("Aún no tiene autodiagnósticos.", toast());
    }
}
