/*
 * Exercises the news module, which setUp opens from the home after the logged-in host is built, so
 * every test starts on the news list: section filtering, likes kept per member, comment pages and
 * new comments, a deep link into a news item, and an infinite news module set up by hand. Likes
 * are checked through news(), which reads a news_items row by IDNoticia so its LikesSocios array
 * can be compared as JSON text.
 */
package clubs.zerotwo.com.miclubapp.activities.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.activities.ClubNewsDetailActivity_;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewModuleContext;

/** The news module (3), opened from the home as member 1 (1001) uses it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
        host.act("click Noticias");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    private JsonNode news(String id) {
        return backend.find("news_items", "IDNoticia", id);
    }

    @Test
    public void sectionsFilterTheNewsAndALikeIsKept() throws Exception {
        assertNotNull(host.find("Cena de gala de diciembre"));
        host.act("click Deportes");
        assertNull(host.find("Cena de gala de diciembre"));
        assertNotNull(host.find("Nuevo horario de la piscina"));

        // The first like appends member 1 after the existing 2, giving ["2","1"] and a shown count
        // of 2; the second removes it, back to ["2"] and a count of 1.
        host.act("click likeParent");
        assertEquals("[\"2\",\"1\"]", news("n1").path("LikesSocios").toString());
        assertNotNull(host.find("2"));
        host.act("click likeParent");
        assertEquals("[\"2\"]", news("n1").path("LikesSocios").toString());
        assertNotNull(host.find("1"));
    }

    @Test
    public void aNewsItemShowsItsCommentsPageByPageAndTakesNewOnes() throws Exception {
        host.act("click Torneo de tenis de fin de año");
        assertTrue(host.current() instanceof ClubNewsDetailActivity_);
        // Only the first page of comments is shown at first; sendButton brings the next page in.
        assertNotNull(host.find("Me inscribo en dobles."));
        assertNull(host.find("¿Hay categoría infantil?"));
        host.act("click sendButton");
        assertNotNull(host.find("¿Hay categoría infantil?"));

        // Commenting with an empty field stores nothing, so the count stays at 4; the filled
        // comment becomes the fifth row, index 4, saved with the member's name.
        host.act("click commentButton");
        assertEquals(4, backend.records("news_comments").size());
        host.act("fill eComments=¿Hay parqueadero?");
        host.act("click commentButton");
        JsonNode last = backend.records("news_comments").get(4);
        assertEquals("¿Hay parqueadero?", last.path("Comentario").asText());
        assertEquals("Ana María Pérez", last.path("Nombre").asText());
        assertNotNull(host.find("¿Hay parqueadero?"));

        // A like from the detail screen is stored the same way as one from the list.
        host.act("click likeParent");
        assertEquals("[\"2\",\"1\"]", news("n1").path("LikesSocios").toString());
    }

    @Test
    public void aLinkToANewsItemOpensIt() throws Exception {
        // The link names module, section and item; back returns to the news list rather than
        // leaving the module.
        host.act("open miclub://open?module=news&section=s2&detail=n2");
        assertTrue(host.current() instanceof ClubNewsDetailActivity_);
        assertNotNull(host.find("Cena de gala de diciembre"));
        host.act("back");
        assertFalse(host.current() instanceof ClubNewsDetailActivity_);
        assertNotNull(host.find("Cena de gala de diciembre"));
    }

    @Test
    public void aSectionOfAnInfiniteNewsModuleOpensItsNews() throws Exception {
        Activity main = host.current();
        // The module is set up directly on the current activity with id 200 and the INFINITE type;
        // settle lets the pending work run before a section is clicked, which then opens only that
        // section's news.
        NewModuleContext.getInstance().setupNewsFragment(null, 200, "Boletines", NewModuleContext.TypeNewsAIDModule.INFINITE,
                main, null, show -> { }, main.getFragmentManager(), false);
        host.settle();
        host.act("click Boletín social");
        assertTrue(host.current() instanceof ClubNewsFragmentActivity);
        assertNotNull(host.find("Bazar navideño"));
        assertNull(host.find("Resultados del abierto"));
    }
}
