/*
 * Drives the member-services screens under Robolectric through text commands given to AppHost, and
 * checks both what each screen shows and what ClubBackend holds afterwards. Every test gets a
 * fresh backend in setUp. Its URL is published in the club.server.url property before the
 * logged-in host is built, and tearDown stops the backend and clears the property. Tests may edit
 * backend records mid-flow to force refusals, and started intents are read back from the
 * Robolectric application shadow. The date helper fills date fields through the platform picker
 * dialog, and row climbs to a list row so its buttons can be clicked.
 */
package clubs.zerotwo.com.miclubapp.activities.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubChagePhotoUserActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubCreatePQRActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubPQRDetailActivity_;
import clubs.zerotwo.com.miclubapp.activities.billing.ClubBillingDetailActivity_;
import clubs.zerotwo.com.miclubapp.activities.exchanges.ClubExchangeDetailActivity_;
import clubs.zerotwo.com.miclubapp.activities.faqs.ClubCategoryQuestionsFaqActivity_;

/** Member services I (bills 27, PQRs 15, profile photo 83, exchange requests 34, FAQs 105, benefits 72), opened from the home as member 1 uses them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Created fresh for each test, so records changed by one test, such as a deleted exchange
     * request or a rated question, do not carry into the next.
     */
    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The property is set before LoggedInApp.member() runs, so anything that reads it during
        // login already sees this test's backend.
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
    }

    @After
    public void tearDown() {
        // Clearing the property as well as stopping the server keeps a later test from picking up
        // the URL of a server that is no longer running.
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /**
     * Opens the picker tied to the named field, sets the date on the most recent dialog and
     * confirms with OK; DatePickerDialog months count from zero, so a month argument of 10 selects
     * November.
     */
    private void date(String field, int year, int month, int day) throws Exception {
        host.act("click " + field);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
        host.act("click OK");
    }

    @Test
    public void theBillsOfTwoDatesShowWithTheirTotalAndOpenTheirDetail() throws Exception {
        // Before any search, the list must include FAC-1003 and a total of $ 475.000, while
        // FAC-2001 must be absent.
        host.act("click Facturas");
        assertNotNull(host.find("FAC-1003"));
        assertNotNull(host.find("$ 475.000"));
        assertNull(host.find("FAC-2001"));

        // Searching with neither date set is stopped by a toast; with both dates inside one month,
        // FAC-1003 drops out and the total falls to $ 125.000.
        host.act("click bSearch");
        assertEquals("Seleccione al menos una fecha para buscar.", ShadowToast.getTextOfLatestToast());
        date("setEntryDate", 2026, 10, 1);
        date("setExitDate", 2026, 10, 30);
        host.act("click bSearch");
        assertNull(host.find("FAC-1003"));
        assertNotNull(host.find("$ 125.000"));

        // The detail shows all its fields joined by line breaks in one text, and its date falls
        // inside the searched range; "Ver factura" starts an intent whose data is the file URL
        // under the backend's base URL.
        host.act("click FAC-1002");
        assertTrue(host.current() instanceof ClubBillingDetailActivity_);
        assertNotNull(host.find("Fecha: 2026-11-20\nAlmacén: Cafetería de la piscina\nValor: $ 40.000\nIVA: $ 6.400\n"
                + "Concepto: Bebidas y refrigerios\nObservación: Pendiente de pago\nPendiente"));
        host.find("Ver factura").performClick();
        // getNextStartedActivity returns the intent Robolectric recorded for the click without
        // launching anything.
        Intent file = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(backend.baseUrl() + "/files/placeholder.pdf", file.getDataString());
    }

    @Test
    public void aLinkOpensItsBillAndAnotherMembersBillIsRefused() throws Exception {
        // A deep link with module billing and detail F3 goes straight to that bill's detail, and
        // this bill offers no "Ver factura" button.
        host.act("open miclub://open?module=billing&detail=F3");
        assertTrue(host.current() instanceof ClubBillingDetailActivity_);
        assertNotNull(host.find("FAC-1003"));
        assertNotNull(host.find("Fecha: 2026-12-01\nAlmacén: Administración\nValor: $ 350.000\nIVA: $ 0\n"
                + "Concepto: Cuota de sostenimiento de diciembre"));
        assertNull(host.find("Ver factura"));

        host.act("back");
        // Bill F1 is reassigned to member 2 in the backend after the list has loaded, so the list
        // still shows FAC-1001 but opening it is refused; the expected message starts with a
        // space, and the exact match depends on it.
        backend.find("billing", "IDFactura", "F1").put("IDSocio", "2");
        host.act("click FAC-1001");
        assertNotNull(host.find(" Factura no encontrada"));
    }

    @Test
    public void theMembersPqrsOpenTheirDetailAndANewOneNeedsTypeAreaAndTextThenShowsInTheList() throws Exception {
        // The list must show the answered complaint and no petition; opening the complaint shows
        // area and text in one view and the answer in another.
        host.act("click PQR");
        assertNotNull(host.find("Envíe sus peticiones, quejas y reclamos; el área encargada le responderá."));
        assertNotNull(host.find("Respondida"));
        assertNull(host.find("Petición"));
        host.act("click Queja");
        assertTrue(host.current() instanceof ClubPQRDetailActivity_);
        assertNotNull(host.find("Restaurantes\nEl servicio del almuerzo tardó una hora."));
        assertNotNull(host.find("Reforzamos el personal de cocina los fines de semana."));
        host.act("back");

        // Sending is checked field by field in the order type, area, description, each with its
        // own toast; a description of only spaces counts as missing.
        host.act("click createPQR");
        assertTrue(host.current() instanceof ClubCreatePQRActivity_);
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo Tipo de PQR", ShadowToast.getTextOfLatestToast());
        host.act("click setType");
        host.act("click Reclamo");
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo Área", ShadowToast.getTextOfLatestToast());
        host.act("click setArea");
        host.act("click Deportes");
        host.act("fill setComment=   ");
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo Descripción", ShadowToast.getTextOfLatestToast());
        host.act("fill setComment=Las luces de la cancha 2 no encienden.");
        host.act("click sendButton");
        // After the confirmation dialog the app returns to the main navigation and the list shows
        // the new claim; backend record P3 must carry the chosen area and member 1.
        assertNotNull(host.find("Su reclamo quedó radicada con el número P3"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertNotNull(host.find("Reclamo"));
        assertEquals("Deportes", backend.find("pqr", "IDPqr", "P3").path("Area").asText());
        assertEquals("1", backend.find("pqr", "IDPqr", "P3").path("IDSocio").asText());
    }

    @Test
    public void aPictureFromTheGalleryIsConfirmedAndSentOnceThenTheChangeIsRefused() throws Exception {
        host.act("click Foto de perfil");
        assertTrue(host.current() instanceof ClubChagePhotoUserActivity_);
        // "allow" answers the permission request before a file can be picked; the upload asks for
        // confirmation first and then reports receipt.
        host.act("allow");
        host.act("click Seleccionar archivo");
        host.act("pick stubs/backend/data/files/placeholder.png");
        host.act("click sendButton");
        host.act("click Aceptar");
        assertNotNull(host.find("Su foto fue recibida; el club la revisará"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        // Once the upload is accepted, the member's photo_config flag turns to N, and the stored
        // byte count must equal the picked file's length, so the whole file arrived.
        JsonNode photo = backend.find("photo_config", "IDSocio", "1");
        assertEquals("N", photo.path("PermiteActualizarFoto").asText());
        assertEquals(new File("stubs/backend/data/files/placeholder.png").length(), photo.path("Bytes").asLong());

        // With the flag at N, opening the module again shows a refusal, and accepting it goes back
        // to the main navigation.
        host.act("click Foto de perfil");
        assertNotNull(host.find(" Ya cambió su foto; el club la está revisando"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
    }

    @Test
    public void nothingIsSentWithoutAPictureAndTheCameraGivesOne() throws Exception {
        host.act("click Foto de perfil");
        host.act("allow");
        // Sending with no picture only shows a toast and leaves the flag at S; the camera path
        // then supplies the same file and completes the upload.
        host.act("click sendButton");
        assertEquals("Debe tomar o elegir una foto.", ShadowToast.getTextOfLatestToast());
        assertEquals("S", backend.find("photo_config", "IDSocio", "1").path("PermiteActualizarFoto").asText());

        host.act("click Tomar foto");
        host.act("pick stubs/backend/data/files/placeholder.png");
        host.act("click sendButton");
        host.act("click Aceptar");
        assertNotNull(host.find("Su foto fue recibida; el club la revisará"));
        assertEquals("N", backend.find("photo_config", "IDSocio", "1").path("PermiteActualizarFoto").asText());
    }

    @Test
    public void anExchangeRequestShowsItsSummaryAndBeneficiariesAndIsDeletedOnConfirmation() throws Exception {
        // The list must show the approved request and no pending entry, and the approved request's
        // detail hides the delete button.
        host.act("click Solicitudes de canje");
        assertNotNull(host.find("Club de la Montaña"));
        assertNotNull(host.find("Aprobada"));
        assertNull(host.find("Pendiente"));
        host.act("click Club de la Montaña");
        assertTrue(host.current() instanceof ClubExchangeDetailActivity_);
        assertEquals(View.GONE, host.find("delete").getVisibility());
        host.act("back");

        // The other request's detail shows its summary, its number and its beneficiaries;
        // cancelling the delete dialog must leave record C1 in the backend, and accepting removes
        // it.
        host.act("click Club del Lago");
        assertNotNull(host.find("Canje con Club del Lago del 2026-12-20 al 2026-12-27"));
        assertNotNull(host.find("Solicitud número CJ-0101"));
        assertNotNull(host.find("Sofía Pérez"));
        host.act("click delete");
        host.act("click Cancelar");
        assertNotNull(backend.find("exchanges", "IDCanjeSolicitud", "C1"));
        host.act("click delete");
        host.act("click Aceptar");
        assertNotNull(host.find("Solicitud CJ-0101 eliminada"));
        host.act("click Aceptar");
        assertNull(backend.find("exchanges", "IDCanjeSolicitud", "C1"));
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        // Reopening the list after the deletion shows the remaining request but not the deleted
        // one.
        host.act("back");
        host.act("click Solicitudes de canje");
        assertNotNull(host.find("Club de la Montaña"));
        assertNull(host.find("Club del Lago"));
    }

    @Test
    public void aFaqCategorysQuestionsFilterRateAndTakeAQuestionWithItsEmail() throws Exception {
        // Opening a category lists its own questions and not another category's; the filter keeps
        // questions matching the typed word, so the question about booking notice disappears.
        host.act("click Preguntas frecuentes");
        assertNotNull(host.find("Pagos"));
        host.act("click Reservas");
        assertTrue(host.current() instanceof ClubCategoryQuestionsFaqActivity_);
        assertNotNull(host.find("Resolvemos sus dudas"));
        assertNotNull(host.find("¿Con cuánta anticipación puedo reservar?"));
        assertNull(host.find("¿Qué medios de pago aceptan?"));
        host.act("fill filterText=cancelo");
        host.act("click filterButton");
        assertNull(host.find("¿Con cuánta anticipación puedo reservar?"));

        // Marking the answer useful must leave the question's Utiles count in the backend at 1.
        host.act("click ¿Cómo cancelo una reserva?");
        assertNotNull(host.find("¿Cómo cancelo una reserva?\n\nDesde Mis reservas, hasta dos horas antes."));
        host.act("click Me sirvió");
        assertNotNull(host.find("Gracias por calificar la respuesta"));
        host.act("click Aceptar");
        assertEquals(1, backend.find("faq_questions", "IDPregunta", "Q2").path("Utiles").asInt());

        // The question form checks the question first and then the email, and nothing reaches
        // faq_asked until both are filled; after sending, the question field is emptied.
        host.act("click sendQuestion");
        assertEquals("Falta diligenciar el campo Pregunta", ShadowToast.getTextOfLatestToast());
        host.act("fill comment=¿Se puede reservar para invitados?");
        host.act("click sendQuestion");
        assertEquals("Falta diligenciar el campo Correo electrónico", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.records("faq_asked").size());
        host.act("fill email=ana@correo.co");
        host.act("click sendQuestion");
        assertNotNull(host.find("Su pregunta sobre Reservas fue enviada; le responderemos a ana@correo.co"));
        assertEquals("¿Se puede reservar para invitados?", backend.records("faq_asked").get(0).path("Pregunta").asText());
        assertEquals("", ((EditText) host.find("comment")).getText().toString());
    }

    /** The row of the list that shows the text. */
    private View row(String text) {
        // Walks up the parents of the view holding the text until it reaches the view with id
        // parentLayout, which is the list row; the text must lie inside such a view.
        View view = host.find(text);
        while (view.getId() != R.id.parentLayout) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theBenefitsInForceShowByCategoryAndTheirPhoneAndWebButtonsCallAndOpenThem() throws Exception {
        host.act("click Beneficios");
        // Only benefits in force are listed, and the annual check-up's row has its second image
        // button hidden.
        assertNotNull(host.find("15 % de descuento presentando el carné"));
        assertNull(host.find("Cena de fin de año 2025"));
        assertEquals(View.GONE, row("Chequeo médico anual").findViewById(R.id.imagebutton2).getVisibility());

        // The second image button starts an intent carrying the benefit's web address; the first
        // asks for the call permission, shows the number and, after Aceptar, posts the call.
        row("Descuento en la Trattoria").findViewById(R.id.imagebutton2).performClick();
        assertEquals("https://trattoria.example", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        row("Descuento en la Trattoria").findViewById(R.id.imagebutton1).performClick();
        host.act("allow");
        assertNotNull(host.find("6015550101"));
        host.find("Aceptar").performClick();
        // Idling the main looper runs the posted work, so the call intent has been started before
        // it is read; its scheme-specific part is the bare number.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("6015550101", call.getData().getSchemeSpecificPart());

        // Choosing another category replaces the list with that category's benefits.
        host.act("click benefitCategory");
        host.act("click Salud");
        assertNotNull(host.find("Chequeo médico anual"));
        assertNull(host.find("Descuento en la Trattoria"));
    }
}
