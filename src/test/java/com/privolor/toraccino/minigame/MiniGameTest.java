/*
 * Robolectric tests drive the mini game from the lobby screen through its timed questions to a
 * fail or success dialog, with an ApiStandIn answering the calls and, in one test, a SocketStandIn
 * receiving the socket traffic. setUp signs a user in and sets the media durations the MediaPlayer
 * shadow reports; tearDown destroys the service and stops the socket if a test set them. Tests
 * move the scheduler with StandIns.advance and poll conditions with StandIns.waitFor. The helpers
 * enterGame, answer, showing, until and dialogText are shared by every test that plays.
 */
package com.privolor.toraccino.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.StandIns;
import com.privolor.toraccino.activity.login.LoginActivity;
import com.privolor.toraccino.activity.minigame.MiniGameActivity;
import com.privolor.toraccino.activity.minigame.MiniGameEnterActivity;
import com.privolor.toraccino.service.SocketService;
import com.privolor.toraccino.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import standin.ApiStandIn;
import standin.MiniGame;
import standin.SocketStandIn;

@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {
    /**
     * Each test configures or reads this API through its handlers, URL and user records.
     */
    private ApiStandIn api;
    /**
     * The signed-in account record; the success test reads its silver balance after the reward.
     */
    private ApiStandIn.User user;
    /**
     * Set only by the socket test, so tearDown checks both of these for null.
     */
    private SocketStandIn socket;
    private ServiceController<SocketService> service;

    @Before
    public void setUp() throws Exception {
        // The music and sound clips play on Robolectric's MediaPlayer shadow: the looping music 10 minutes long
        // (the shadow's looping spins once the music ends), each sound clip 100 ms.
        DataSource music = DataSource.toDataSource("android.resource://com.privolor.toraccino/" + R.raw.bg_mini);
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> new ShadowMediaPlayer.MediaInfo(source.equals(music) ? 600000 : 100, 0));
        api = StandIns.api();
        user = StandIns.signIn(api, "6281234567890", "Budi");
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        if (socket != null) {
            socket.stop();
        }
        // lets the sound clips end, so no player thread keeps waiting for its clip
        Thread.sleep(200);
        StandIns.advance(1000);
    }

    @Test
    public void lobbyJoinsAndTheGameRunsUntilAWrongAnswerThenExitsOverTheSocket() throws Exception {
        socket = new SocketStandIn(0, api);
        // The socket URL goes into a system property before the game starts, so the service
        // started from the game connects to this socket.
        System.setProperty("toraccino.socket.url", socket.url());
        MiniGameActivity game = enterGame();
        // Robolectric records started services without running them, so the test builds
        // SocketService itself from the recorded intent.
        Intent started = shadowOf(game).getNextStartedService();
        assertEquals(SocketService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(SocketService.class, started).create();
        // Answering waits until exactly one client has connected, so the exit request checked at
        // the end has somewhere to arrive.
        StandIns.waitFor(() -> socket.clients() == 1);

        // Column 5 of a QUESTIONS row holds the right option letter and column 0 the question
        // text, as answer() and showing() use them.
        answer(game, MiniGame.QUESTIONS[0][5]);
        until(() -> showing(game, 1));
        // The test relies on "D" being a wrong answer for question 1.
        answer(game, "D");
        StandIns.waitFor(() -> dialogText(game, "fail", R.id.title) != null);
        assertEquals("Kamu Gagal", dialogText(game, "fail", R.id.title));
        // The fail dialog stays 2.3 s before the screen finishes; only after finishing is the exit
        // request expected on the socket.
        StandIns.advance(2300);
        assertTrue(game.isFinishing());
        StandIns.waitFor(() -> socket.got("mini-game-exit-request"));
    }

    @Test
    public void aRefusedJoinShowsTheServersMessage() throws Exception {
        MiniGameEnterActivity lobby = Robolectric.buildActivity(MiniGameEnterActivity.class).setup().get();
        // Each press joins once and must start the game screen before the next press, using up all
        // MiniGame.PLAYS joins for the day.
        for (int i = 0; i < MiniGame.PLAYS; i++) {
            lobby.findViewById(R.id.startGame).performClick();
            StandIns.waitFor(() -> shadowOf(lobby).getNextStartedActivityForResult() != null);
            StandIns.advance(2000);
        }
        // One press beyond PLAYS: the join is refused, the server's text appears in the fail
        // dialog's content, and no game screen is started.
        lobby.findViewById(R.id.startGame).performClick();
        StandIns.waitFor(() -> dialogText(lobby, "fail", R.id.content) != null);
        assertEquals("Kesempatan bermain Mini Game kamu hari ini sudah habis", dialogText(lobby, "fail", R.id.content));
        assertNull(shadowOf(lobby).getNextStartedActivityForResult());
    }

    @Test
    public void aQuestionLeftUnansweredFailsWhenItsTimeRunsOut() throws Exception {
        MiniGameActivity game = enterGame();
        // The clock stops 1.5 s short of the question's MiniGame.SECONDS limit with no fail dialog
        // yet; the remaining 1.5 s brings it up.
        StandIns.advance(MiniGame.SECONDS * 1000 - 1500);
        assertNull(dialogText(game, "fail", R.id.title));
        StandIns.advance(1500);
        assertEquals("Kamu Gagal", dialogText(game, "fail", R.id.title));
        StandIns.advance(2300);
        assertTrue(game.isFinishing());
    }

    @Test
    public void answeringEveryQuestionRightEarnsTheSilverReward() throws Exception {
        // The flag is cleared first so the later assertTrue shows that the reward set it.
        AppPreferences.setNeedUpdate(false);
        MiniGameActivity game = enterGame();
        for (int i = 0; i < MiniGame.QUESTIONS.length; i++) {
            // Copied into an effectively final local so the lambda can capture it.
            int number = i;
            until(() -> showing(game, number));
            answer(game, MiniGame.QUESTIONS[i][5]);
        }
        StandIns.waitFor(() -> dialogText(game, "success", R.id.rewardText) != null);
        assertEquals("5 Silver Coin", dialogText(game, "success", R.id.rewardText));
        // A full run of right answers adds 5 silver to the account, matching the reward text.
        assertEquals(5, user.silver);
        assertTrue(AppPreferences.isNeedUpdate());
        StandIns.advance(2300);
        assertTrue(game.isFinishing());
    }

    @Test
    public void anAnswerTheServerRefusesOrCannotGetEndsTheGameAsFailed() throws Exception {
        // Every answer POST gets a 500 reply with an error body.
        api.on("POST", "minigames/answer", call -> new ApiStandIn.Reply(500, ApiStandIn.error("Internal error")));
        MiniGameActivity refused = enterGame();
        // Both games are entered while the API URL still points at the working handler.
        MiniGameActivity unsent = enterGame();
        // Port 1 on loopback refuses the connection, so this game's answer can't reach any server.
        System.setProperty("toraccino.api.url", "http://127.0.0.1:1/");
        answer(unsent, MiniGame.QUESTIONS[0][5]);
        StandIns.waitFor(() -> dialogText(unsent, "fail", R.id.title) != null);
        // The URL is restored so the second game's answer reaches the 500 handler instead.
        System.setProperty("toraccino.api.url", api.url());
        answer(refused, MiniGame.QUESTIONS[0][5]);
        StandIns.waitFor(() -> dialogText(refused, "fail", R.id.title) != null);
        assertEquals("Kamu Gagal", dialogText(refused, "fail", R.id.title));
        StandIns.advance(2300);
        assertTrue(refused.isFinishing() && unsent.isFinishing());
    }

    @Test
    public void anExpiredSessionOpensTheSignInFromTheAnswerTheQuestionAndTheJoin() throws Exception {
        MiniGameActivity game = enterGame();
        // After the token is replaced, the answer, a new game screen loading its question, and a
        // lobby join must each open the login screen.
        AppPreferences.setToken("expired");
        answer(game, MiniGame.QUESTIONS[0][5]);
        StandIns.waitFor(() -> opensSignIn(game));
        MiniGameActivity next = Robolectric.buildActivity(MiniGameActivity.class).setup().get();
        StandIns.waitFor(() -> opensSignIn(next));
        MiniGameEnterActivity lobby = Robolectric.buildActivity(MiniGameEnterActivity.class).setup().get();
        lobby.findViewById(R.id.startGame).performClick();
        StandIns.waitFor(() -> opensSignIn(lobby));
    }

    /**
     * Consumes the next started activity rather than peeking, so each poll checks a fresh intent.
     */
    private static boolean opensSignIn(Activity game) {
        Intent next = shadowOf(game).getNextStartedActivity();
        return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** Lobby → start → the join at the stand-in → the game screen showing its first question. */
    private MiniGameActivity enterGame() throws Exception {
        MiniGameEnterActivity lobby = Robolectric.buildActivity(MiniGameEnterActivity.class).setup().get();
        lobby.findViewById(R.id.startGame).performClick();
        // Peeking waits without consuming; the next line then takes the intent.
        StandIns.waitFor(() -> shadowOf(lobby).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(lobby).getNextStartedActivityForResult().intent;
        assertEquals(MiniGameActivity.class.getName(), intent.getComponent().getClassName());
        // The lobby marks the game it starts with isactive set to 1.
        assertEquals(1, intent.getIntExtra("isactive", 0));
        MiniGameActivity game = Robolectric.buildActivity(MiniGameActivity.class, intent).setup().get();
        // The game shows its first question only while its timers run, hence until() rather than a
        // plain wait.
        until(() -> showing(game, 0));
        assertFalse(game.isFinishing());
        return game;
    }

    private static void answer(MiniGameActivity game, String letter) {
        int[] options = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};
        // "ABCD".indexOf maps the letter to its option id: "C" gives index 2 and R.id.optionC; any
        // other letter gives -1 and throws.
        game.findViewById(options["ABCD".indexOf(letter)]).performClick();
    }

    private static boolean showing(MiniGameActivity game, int index) {
        // Both checks are needed: the layout must be visible and its text must match row index of
        // QUESTIONS.
        return game.findViewById(R.id.questionLayout).getVisibility() == View.VISIBLE
                && MiniGame.QUESTIONS[index][0].equals(((TextView) game.findViewById(R.id.questionTxt)).getText().toString());
    }

    /** Waits for the condition while the screen's timers run. */
    private static void until(Callable<Boolean> condition) throws Exception {
        StandIns.waitFor(() -> {
            // Each poll first moves the clock 100 ms, so timer-driven changes on the screen keep
            // going while waiting.
            StandIns.advance(100);
            return condition.call();
        });
    }

    private static String dialogText(FragmentActivity activity, String tag, int id) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null until a fragment with the tag exists and has a view, so waitFor can poll on it;
        // after that, the text of the view with the given id.
        return dialog == null || dialog.getView() == null ? null
                : ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }
}
