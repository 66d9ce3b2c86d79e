/*
 * Tests play on the one game Phone keeps: hits and misses, the six-round gun and its reload, drum
 * blasts, pausing, pauseApp and startApp, and the fifteenth kill. Most tests call Phone.quiet so
 * no terrorist stands or shoots unless the test stands him up.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PlayTest
{
	AntiTerroristUnit game;

	@Before
	public void play()
	{
		game = Phone.start();
		// An earlier test may leave the menu shown or the game paused, so this starts a game only
		// when the canvas is not current and unpauses with the right soft key.
		if(game.display.getCurrent() != game.gameCanvas)
			Phone.startGame();
		Phone.await("the game", () -> game.gamePaint == 2);
		if(game.checkPause)
			Phone.press(Phone.RIGHT_SOFT);
	}

	@Test
	public void aShotKillsAStandingTerroristButNotBesideHimNorOnHisCoveredPart()
	{
		Phone.quiet();
		AntiTerroristUnit.terrorist t = Phone.standUp(2);
		int score = game.score, killed = game.noofkilled;
		game.bullets = 6;
		// The first shot lands 5 past his right edge, the second low at y + 26, on his covered
		// part; neither may kill.
		game.aim.x = t.x + game.man2.getWidth() + 5;
		game.aim.y = t.y + 12;
		Phone.fire();
		game.aim.x = t.x + 10;
		game.aim.y = t.y + 26;
		Phone.fire();
		assertEquals(1, t.status);
		assertEquals(score, game.score);

		Phone.aimAt(t);
		Phone.fire();
		assertEquals(0, t.status);
		assertEquals(score + 1, game.score);
		assertEquals(killed + 1, game.noofkilled);
	}

	@Test
	public void theSeventhShotFiresNothingUntil7Reloads()
	{
		Phone.quiet();
		game.bullets = 6;
		game.aim.y = 5;
		for(int shot = 0; shot < 6; shot++)
			Phone.fire();
		assertEquals(0, game.bullets);
		int reload = game.reload;
		// An empty gun must make the reload field change by itself.
		Phone.await("Reload to blink", () -> game.reload != reload);

		AntiTerroristUnit.terrorist t = Phone.standUp(2);
		Phone.aimAt(t);
		Phone.fire();
		assertEquals(1, t.status);

		Phone.press(Canvas.KEY_NUM7);
		assertEquals(6, game.bullets);
		Phone.fire();
		assertEquals(0, t.status);
		// Key 7 refills only an empty gun: with five left after one shot, five stay.
		Phone.press(Canvas.KEY_NUM7);
		assertEquals(5, game.bullets);
	}

	@Test
	public void shootingADrumBlowsItUpCostsALifeAndKillsTheTerroristsBesideIt()
	{
		Phone.quiet();
		game.livesremained = 5;
		// Terrorists 7 and 8 stand beside the first drum, so one blast costs a life and adds 2 to
		// the score.
		AntiTerroristUnit.terrorist left = Phone.standUp(7), right = Phone.standUp(8);
		int score = game.score;
		Phone.aimAtDrum();
		Phone.fire();
		assertEquals(4, game.livesremained);
		assertEquals(0, left.status);
		assertEquals(0, right.status);
		assertEquals(score + 2, game.score);
		assertEquals(1, game.fcylb1);
		assertTrue(Phone.playing(game.userhits));
	}

	@Test
	public void pauseShowsPausedAndTurnAndAimKeysDoNothingUntilResumed()
	{
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(game.checkPause);
		int x = game.xscreen1, y = game.aim.y;
		// Keys are held, not pressed, so pkey is read while down: -1 while paused, 4 for LEFT once
		// resumed.
		Phone.hold(Phone.LEFT);
		Phone.hold(Phone.DOWN);
		assertEquals(-1, game.pkey);
		Phone.release(Phone.DOWN);
		Phone.release(Phone.LEFT);
		assertEquals(x, game.xscreen1);
		assertEquals(y, game.aim.y);

		Phone.press(Phone.RIGHT_SOFT);
		assertFalse(game.checkPause);
		Phone.hold(Phone.LEFT);
		assertEquals(4, game.pkey);
		Phone.release(Phone.LEFT);
	}

	@Test
	public void theGamePausesItselfWhenItsScreenIsHidden()
	{
		// Hiding the canvas must pause the game; the canvas is put back for the tests that follow.
		game.display.setCurrent(new Form("Call"));
		Phone.await("the pause", () -> game.checkPause);
		game.display.setCurrent(game.gameCanvas);
		Phone.settle();
	}

	@Test
	public void aResumedMidletGoesOnWithTheSameGameOnItsOneTimer() throws Exception
	{
		long timers = Phone.timerThreads();
		MIDletAccess access = MIDletBridge.getMIDletAccess(game);
		// pauseApp then startApp must keep the canvas, state 10 and the count of Timer- threads,
		// so resuming starts no second timer.
		access.pauseApp();
		access.startApp();
		assertSame(game.gameCanvas, game.display.getCurrent());
		assertEquals(10, game.state);
		assertEquals(timers, Phone.timerThreads());
	}

	@Test
	public void theTerroristOnTheStepsStandsUpJustRightOfTheScreen()
	{
		Phone.quiet();
		int x1 = game.xscreen1, x2 = game.xscreen2;
		game.xscreen1 = 268;
		game.xscreen2 = 0;
		// With the scene scrolled to these ends and levelfirecounter back from quiet()'s -1, the
		// game's own tick must stand terrorist 11 up.
		game.ter[11].chance = true;
		game.firecounter = 0;
		game.levelfirecounter = 1;
		Phone.await("the terrorist on the steps", () -> game.ter[11].sflag);
		Phone.quiet();
		game.xscreen1 = x1;
		game.xscreen2 = x2;
	}

	@Test
	public void theLeftSoftKeyGoesBackToTheMenuWhichContinuesTheSameGame()
	{
		Phone.quiet();
		Phone.fire();
		int bullets = game.bullets, x = game.xscreen1;
		Phone.press(Phone.LEFT_SOFT);
		Phone.await("the menu", () -> game.state == 2 && game.display.getCurrent() == game.intro);
		// Item 1 must then continue this game, with the same bullets and scroll.
		assertEquals(1, game.game);
		assertEquals(0, game.gameend);

		Phone.choose(1);
		Phone.await("the game", () -> game.display.getCurrent() == game.gameCanvas);
		assertEquals(bullets, game.bullets);
		assertEquals(x, game.xscreen1);
	}

	@Test
	public void theFifteenthKillStopsTheLevelEvenInADrumBlastPastItAndOnlyKey0GoesOn()
	{
		Phone.quiet();
		int level = game.level;
		Phone.press(Canvas.KEY_NUM0);
		assertEquals(level, game.level);
		game.noofkilled = 13;
		Phone.kill(2);
		// Fourteen kills, one short: two repaints later levelend must still be 0.
		int paints = game.firecounter;
		Phone.await("two paints", () -> game.firecounter >= paints + 2);
		assertEquals(0, game.levelend);
		game.livesremained = 5;
		game.fcylb1 = 0;
		Phone.standUp(7);
		Phone.standUp(8);
		Phone.aimAtDrum();
		Phone.fire();
		// The blast takes the count from 14 to 16, past fifteen, yet the level still ends.
		assertEquals(16, game.noofkilled);
		Phone.await("Press 0 To Continue", () -> game.levelend == 1);

		game.bullets = 6;
		// During the level-end message, fire and keys 5, 7 and 9 change nothing; only key 0 goes
		// on.
		Phone.press(Phone.SELECT, Canvas.KEY_NUM5, Canvas.KEY_NUM7, Canvas.KEY_NUM9);
		assertEquals(6, game.bullets);
		assertEquals(level, game.level);
		assertEquals(1, game.levelend);
		Phone.press(Canvas.KEY_NUM0);
		assertEquals(level + 1, game.level);
	}
}
