/*
 * Ends games by losing the last life and checks the top score kept in the record store DBNAME, the
 * game-over tune, and that SELECT leads back to a menu whose item 1 starts a fresh game.
 * gameOverWith sets a score and one life, then shoots a drum so the game ends at once with that
 * score.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class GameOverTest
{
	AntiTerroristUnit game;

	@Before
	public void play()
	{
		game = Phone.start();
		Phone.startGame();
		Phone.quiet();
	}

	static int storedTopScore() throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore(AntiTerroristUnit.DBNAME, false);
		// The top score is the first byte of record 1, read as a signed byte.
		int top = rs.getRecord(1)[0];
		rs.closeRecordStore();
		return top;
	}

	/** Ends the game with the given score: the last life goes on a drum. */
	private void gameOverWith(int score)
	{
		game.score = score;
		game.livesremained = 1;
		Phone.aimAtDrum();
		Phone.fire();
		Phone.await("the game over", () -> game.display.getCurrent() == game.gameover);
		game.gameover.serviceRepaints();
	}

	@Test
	public void theFifthLifeLostFailsTheMissionWithItsTuneKeepsTheTopScoreAndPlayAgainStartsAFreshGame() throws Exception
	{
		// Starting at the stored top and killing terrorist 2 leaves the score at top + 1, which
		// must replace it.
		int top = game.HighScoreDisplayDB();
		game.score = top;
		Phone.kill(2);
		// A small levelscounter, in place of quiet()'s 1000, lets a stood-up terrorist shoot
		// within the wait.
		game.levelscounter = 12;
		while(game.livesremained > 1)
		{
			int lives = game.livesremained;
			Phone.standUp(3);
			Phone.await("a terrorist to shoot", () -> game.livesremained < lives);
			Phone.await("the flash to end", () -> game.flashcount == 0);
			assertSame(game.gameCanvas, game.display.getCurrent());
		}
		Phone.standUp(3);
		Phone.await("Mission Failed", () -> game.display.getCurrent() == game.gameover);
		assertTrue(Phone.playing(game.gameovers));
		// The store is read only after highscorecheck clears.
		Phone.await("the top score", () -> !game.highscorecheck);
		assertEquals(top + 1, storedTopScore());

		Phone.press(Phone.SELECT);
		Phone.await("the menu", () -> game.state == 2 && game.display.getCurrent() == game.intro);
		// game is 0 here, not 1 as after the left soft key, so item 1 starts afresh.
		assertEquals(0, game.game);
		Phone.choose(1);
		Phone.await("a fresh game", () -> game.display.getCurrent() == game.gameCanvas);
		assertEquals(1, game.level);
		assertEquals(0, game.score);
		assertEquals(5, game.livesremained);
	}

	@Test
	public void topScoreShowsTheBestScoreKeptInTheRecordStore() throws Exception
	{
		gameOverWith(game.HighScoreDisplayDB() + 2);
		int top = storedTopScore();
		Phone.press(Phone.LEFT_SOFT);
		Phone.choose(5);
		Phone.await("the top score", () -> game.state == 5);
		assertEquals(top, game.HighScoreDisplayDB());
		Phone.press(Phone.SELECT);
		Phone.await("the menu", () -> game.state == 2);
	}

	@Test
	public void theTopScoreIsReplacedOnlyByAHigherOne() throws Exception
	{
		gameOverWith(game.HighScoreDisplayDB() + 3);
		int top = storedTopScore();
		Phone.press(Phone.SELECT);
		Phone.startGame();
		Phone.quiet();
		// A lower score must leave the stored top unchanged.
		gameOverWith(top - 1);
		assertEquals(top, storedTopScore());
	}
}
