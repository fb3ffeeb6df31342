/*
 * Exercises the acknowledgements module as member 1001 and as an employee: setUp starts a fresh
 * ClubBackend, logs in through LoggedInApp.member and taps "Reconocimientos", so every test begins
 * on the module's main screen. The send helper fills, sends and confirms the open form, then looks
 * up the record the backend stored by its message text. The tests cover an acknowledgement to a
 * person and its history, category counts and buttons, a group acknowledgement by an employee, and
 * refusal of an empty message.
 */
package clubs.zerotwo.com.miclubapp.activities.aknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;

/** Acknowledgements (module 108) from the home of member 1001 (Ana, id 1), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AcknowledgeTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        // The login runs after the property is set, so the app it launches talks to this backend.
        host = LoggedInApp.member();
        host.act("click Reconocimientos");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /** Writes the message in the open form and sends it; answers what the stand-in stored. */
    private JsonNode send(String message) throws Exception {
        host.act("fill message=" + message);
        host.act("click sendButton");
        host.act("click Aceptar");
        // The record is found by its message text, so each test sends a message no other record in
        // acknowledge_sent holds.
        return backend.find("acknowledge_sent", "Mensaje", message);
    }

    @Test
    public void anAcknowledgementSentToAPersonIsStoredAndListedInTheHistory() throws Exception {
        // recImage1 opens the create form for the first category.
        host.act("click recImage1");
        assertTrue(host.current() instanceof ClubCreateAknowledgeActivity_);
        assertNotNull(host.find("Trabajo en equipo"));
        Spinner recipient = host.current().findViewById(R.id.recipient);
        // Entry 3 of the recipient spinner is the person Carlos Gómez; choosing it stores
        // IDSocioReconocido "2", with sender "1" and category "1".
        assertEquals("Persona: Carlos Gómez", recipient.getItemAtPosition(3));
        recipient.setSelection(3);
        JsonNode saved = send("Excelente atención en la cancha");
        assertEquals("1", saved.path("IDSocio").asText());
        assertEquals("2", saved.path("IDSocioReconocido").asText());
        assertEquals("1", saved.path("IDCategoria").asText());

        // The history lists the sent acknowledgement with its recipient and message.
        host.act("click historyButton");
        assertTrue(host.current() instanceof ClubHistoryAknowledgeActivity_);
        assertNotNull(host.find("Carlos Gómez"));
        assertNotNull(host.find("Excelente atención en la cancha"));
    }

    @Test
    public void theReceivedOnesOfACategoryCountThoseSentToTheMembersGroup() throws Exception {
        // The first row of aknowledgeList2 is the "Acto seguro" category, with a count of 1
        // received.
        ViewGroup security = (ViewGroup) ((ViewGroup) host.current().findViewById(R.id.aknowledgeList2)).getChildAt(0);
        assertEquals("Acto seguro", ((TextView) security.findViewById(R.id.nameCategory)).getText().toString());
        assertEquals("1", ((TextView) security.findViewById(R.id.countCategory)).getText().toString());
        host.act("click Acto seguro");
        assertTrue(host.current() instanceof ClubVotingsAknowledgeActivity_);
        assertNotNull(host.find("Buen uso del equipo de protección"));
        assertNotNull(host.find("Carlos Gómez"));
        host.act("back");
        // Only the security categories that allow it get a create button.
        assertEquals(1, ((ViewGroup) host.current().findViewById(R.id.parentBottomButtons)).getChildCount());
        assertEquals(2, ((ViewGroup) host.current().findViewById(R.id.parentTopButtons)).getChildCount());
        // detailButton shows the module's description text in ClubTextDetailActivity_.
        host.act("click detailButton");
        assertTrue(host.current() instanceof ClubTextDetailActivity_);
        assertEquals("Reconozca a un compañero o a un grupo que dejó huella con su trabajo.",
                ((TextView) host.current().findViewById(R.id.body)).getText().toString().trim());
    }

    @Test
    public void anEmployeeSeesTheGroupsReceivedOnesAndAcknowledgesTheGroup() throws Exception {
        // Replaces the host with an employee session, so the module has to be opened again from
        // the new home.
        host = LoggedInApp.start("E501", "clave501", "501", "Empleado");
        host.act("click Reconocimientos");
        assertNotNull(host.find("Acto seguro"));
        host.act("click recImage1");
        JsonNode saved = send("Gracias por el apoyo en el torneo");
        assertEquals("501", saved.path("IDSocio").asText());
        // An employee's acknowledgement is stored with IDGrupo "1" as well as the sender's id.
        assertEquals("1", saved.path("IDGrupo").asText());
    }

    @Test
    public void sendingWithoutAMessageIsRefusedAndStoresNothing() throws Exception {
        // The count is taken first, so the check proves nothing was added instead of relying on a
        // fixed size.
        int before = backend.records("acknowledge_sent").size();
        host.act("click recImage1");
        host.act("click sendButton");
        // The text shown is the server's message with its leading space, so the request reaches
        // the backend and is refused there.
        assertNotNull(host.find(" Falta el parámetro Mensaje"));
        assertEquals(before, backend.records("acknowledge_sent").size());
    }
}
