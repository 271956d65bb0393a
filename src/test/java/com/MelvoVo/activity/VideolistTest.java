/*
 * Runs the Videolist screen against a local HTTP server that answers the path "/Bible Stories"
 * with three videos as JSON and any other path with 404, with MyLib.server pointed at it before
 * each test. Each test opens the screen for a category, waits for its loading dialog to close,
 * then works the list: rows and favourite marks, saving and filtering favourites, sharing, search
 * and opening the player. The lists checked (aryList, aryFav, aryComapre) live on the application
 * object, which Robolectric creates anew for each test.
 */
package com.MelvoVo.activity;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.MelvoVo.Model.Model;
import com.MelvoVo.R;
import com.MelvoVo.adapter.ListAdpter;
import com.MelvoVo.constant.Constants;
import com.MelvoVo.constant.MyApp;
import com.mylibrary.MyLib;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideolistTest {
    /**
     * Each url holds the video id that rows, favourites and player intents carry as id.
     */
    private static final String VIDEOS = "{\"data\":["
            + "{\"name\":\"Noah's Ark\",\"url\":\"noah1\",\"description\":\"Two by two\"},"
            + "{\"name\":\"David and Goliath\",\"url\":\"david2\",\"description\":\"A giant\"},"
            + "{\"name\":\"Jonah\",\"url\":\"jonah3\",\"description\":\"A big fish\"}]}";

    private HttpServer server;
    private MyApp app;

    @Before
    public void setUp() throws IOException {
        app = (MyApp) RuntimeEnvironment.getApplication();
        Constants.myApp = app;
        app.loadInterAd();
        app.floadInterAd();
        // Port 0 lets the system pick a free port, which is read back below into MyLib.server; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // getPath returns the decoded path, so an encoded space still matches here; -1 as the
            // length sends a 404 with no body.
            boolean known = exchange.getRequestURI().getPath().equals("/Bible Stories");
            byte[] body = VIDEOS.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(known ? body : new byte[0]);
            }
        });
        server.start();
        MyLib.server = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Videolist open(String category) throws InterruptedException {
        Intent intent = new Intent(app, Videolist.class).putExtra("category", category);
        Videolist activity = Robolectric.buildActivity(Videolist.class, intent).setup().get();
        // Waits up to 100 rounds while the dialog shows: 50 ms of real sleep lets the request
        // thread answer, then 300 ms of looper time runs the posted reply. getLatestDialog must
        // not be null, so the screen is expected to show a dialog during setup.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return activity;
    }

    private static ListView list(Videolist activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    private static View row(Videolist activity, int position) {
        ListView list = list(activity);
        // Builds a fresh row view from the adapter, so a row can be read whether or not the list
        // has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static Intent tap(Videolist activity, int position) {
        list(activity).performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsTheCategoryAndMarksSavedFavourites() throws InterruptedException {
        // The saved favourite has only an id, yet aryComapre must then hold the loaded object
        // itself, found by that id.
        Model saved = new Model();
        saved.id = "david2";
        app.aryFav.add(saved);

        Videolist activity = open("Bible Stories");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list(activity).getAdapter().getCount());
        assertEquals("Noah's Ark", ((TextView) row(activity, 0).findViewById(R.id.txttitle)).getText().toString());
        assertEquals("A big fish", ((TextView) row(activity, 2).findViewById(R.id.txtDesc)).getText().toString());
        assertEquals(1, app.aryComapre.size());
        assertTrue(app.aryComapre.get(0) == app.aryList.get(1));
        assertTrue(((CheckBox) row(activity, 1).findViewById(R.id.btnCheckFav)).isChecked());
        assertFalse(((CheckBox) row(activity, 0).findViewById(R.id.btnCheckFav)).isChecked());

        ((ListAdpter) list(activity).getAdapter()).refreshListItem(new ArrayList<>(app.aryList.subList(2, 3)));
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("Jonah", ((TextView) row(activity, 0).findViewById(R.id.txttitle)).getText().toString());
    }

    @Test
    public void anUnknownCategoryClosesTheDialogAndToastsOnFail() throws InterruptedException {
        open("Unknown");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("on fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteBoxSavesAndTheFavoritedTabShowsIt() throws InterruptedException {
        Videolist activity = open("Bible Stories");
        // The box on a freshly built row still reaches the app: checking it is expected to save
        // the whole favourites list as JSON under PrefFavAryList.
        CheckBox fav = (CheckBox) row(activity, 2).findViewById(R.id.btnCheckFav);
        fav.setChecked(true);
        assertTrue(app.aryComapre.contains(app.aryList.get(2)));
        String saved = PreferenceManager.getDefaultSharedPreferences(app).getString("PrefFavAryList", null);
        assertTrue(saved, saved.contains("\"id\":\"jonah3\""));

        ((RadioButton) activity.findViewById(R.id.radioFavSms)).performClick();
        assertEquals(1, list(activity).getAdapter().getCount());
        Intent watch = tap(activity, 0);
        assertEquals("jonah3", watch.getStringExtra("id"));
        // On the favourites tab row 0 is Jonah, yet Position carries 2, its index in the full
        // list.
        assertEquals(2, watch.getIntExtra("Position", -1));

        // fav is the row view built before the tab switch, so unchecking it must still remove the
        // video and save the empty list "[]".
        fav.setChecked(false);
        assertTrue(app.aryComapre.isEmpty());
        assertEquals("[]", PreferenceManager.getDefaultSharedPreferences(app).getString("PrefFavAryList", null));
        ((RadioButton) activity.findViewById(R.id.radioAllSms)).performClick();
        assertEquals(3, list(activity).getAdapter().getCount());
        ((RadioButton) activity.findViewById(R.id.radioFavSms)).performClick();
        // With no favourites left, the favourites tab is expected to clear the adapter and toast
        // instead of showing an empty list.
        assertNull(list(activity).getAdapter());
        assertEquals("No Videos Found in Favorited", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareBoxOpensAChooserWithTheVideoLink() throws InterruptedException {
        Videolist activity = open("Bible Stories");
        ((CheckBox) row(activity, 1).findViewById(R.id.btnCheckShare)).setChecked(true);
        // Read from the application's shadow, not the activity's, so the chooser is expected to be
        // started through the app context.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the watch link for the row's id, followed by a line naming the app's
        // package.
        assertEquals("https://www.youtube.com/watch?v=david2\nApp: com.MelvoVo", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchFiltersByNameAndOpensTheTappedResult() throws InterruptedException {
        Videolist activity = open("Bible Stories");
        activity.searchView.setQuery("", false);
        assertEquals(3, list(activity).getAdapter().getCount());
        // The uppercase JONA still finds Jonah, so the filter ignores case; an empty query shows
        // all three.
        activity.searchView.setQuery("JONA", false);
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("jonah3", tap(activity, 0).getStringExtra("id"));
    }

    @Test
    public void tappingAVideoOpensThePlayerPlayingIt() throws InterruptedException {
        Videolist activity = open("Bible Stories");
        Intent watch = tap(activity, 1);
        assertEquals(FullScreenDemo.class.getName(), watch.getComponent().getClassName());

        FullScreenDemo player = Robolectric.buildActivity(FullScreenDemo.class, watch).setup().get();
        assertEquals("David and Goliath", player.videoplaytitle.getText().toString());
        assertEquals("A giant", player.videoplaydesc.getText().toString());
        Object youTubePlayer = ReflectionHelpers.getField(player, "player");
        assertEquals("david2", ReflectionHelpers.getField(youTubePlayer, "videoId"));

        // 65 s of playing, and one more 100 ms poll of the position
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65100));
        // 65,100 ms of playing reads 01:05, while the 90-minute length reads 1:30:00; the bar
        // reads 1, as 65,100 * 100 / 5,400,000 = 1.2 truncates.
        assertEquals("01:05", player.start.getText().toString());
        assertEquals("1:30:00", player.end.getText().toString());
        assertEquals(1, ((SeekBar) player.findViewById(R.id.seekbar)).getProgress());
    }
}
