/*
 * Plays through levels 2 to 4, ending each with its fifteenth kill and key 0. Each new level must
 * bring five lives and a new lno, level 2 a faster xchs, and winning level 4 ends the game.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class LevelsTest
{
	AntiTerroristUnit game;

	@Before
	public void play()
	{
		game = Phone.start();
		Phone.startGame();
		Phone.quiet();
	}

	/** Ends the level with its fifteenth kill and goes on to the next with key 0. */
	private void nextLevel(int level)
	{
		game.noofkilled = 14;
		// Fifteen kills a level: before level 2 the score is 14, one short, so the kill makes 15.
		game.score = 15 * (level - 1) - 1;
		int quip = game.lno;
		Phone.kill(level < 4 ? 2 : 12);
		Phone.await("Press 0 To Continue", () -> game.levelend == 1);
		Phone.press(Canvas.KEY_NUM0);
		assertEquals(level, game.level);
		assertEquals(0, game.levelend);
		assertEquals(5, game.livesremained);
		assertNotEquals(quip, game.lno);
		Phone.quiet();
	}

	@Test
	public void fifteenKillsEndEachLevelAndKey0GoesOnUntilWinningLevel4EndsTheGame()
	{
		int speed = game.xchs;
		nextLevel(2);
		assertTrue(game.xchs > speed);

		nextLevel(3);
		assertNotNull(game.imgbg2);
		assertEquals(3, game.ter[0].terrorno);
		AntiTerroristUnit.terrorist t = Phone.standUp(2);
		game.aim.x = game.xscreen2 + 40;
		game.aim.y = 30;
		Phone.fire();
		assertEquals(1, game.fcylb2);
		assertEquals(4, game.livesremained);
		assertEquals(0, t.status);

		nextLevel(4);
		game.noofkilled = 14;
		game.score = 59;
		Phone.kill(12);
		// The sixtieth point, fifteen on each of four levels, wins the game.
		assertEquals(60, game.score);
		Phone.await("Good Job", () -> game.display.getCurrent() == game.gameover);
	}
}
