/*
 * Tests the seven-item menu: moving with UP, DOWN and keys 2 and 8, wrapping at both ends, the
 * paged screens of items 2, 3 and 6, and item 4's sound switch. no is the chosen item, and add
 * drops by 10 for each item past the fifth, scrolling the list.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class MenuTest
{
	AntiTerroristUnit game;

	@Before
	public void toMenu()
	{
		game = Phone.start();
		Phone.toMenu();
	}

	@Test
	public void upAndDownMoveThroughTheItemsScrollingTheListAndFireChooses()
	{
		while(game.no != 1)
			Phone.press(Phone.UP);
		// From item 1 these four presses reach 5, so KEY_NUM8 moves down like DOWN.
		Phone.press(Phone.DOWN, Canvas.KEY_NUM8, Phone.DOWN, Phone.DOWN);
		assertEquals(5, game.no);
		assertEquals(0, game.add);
		Phone.press(Canvas.KEY_NUM8);
		assertEquals(6, game.no);
		assertEquals(-10, game.add);
		// From 6 back to 2: KEY_NUM2 moves up like UP.
		Phone.press(Canvas.KEY_NUM2, Phone.UP, Phone.UP, Phone.UP);
		assertEquals(2, game.no);

		// With item 2 selected, the left soft key chooses it like FIRE.
		Phone.press(Phone.LEFT_SOFT);
		Phone.await("the story", () -> game.state == 3);
	}

	@Test
	public void theMenuWrapsAtBothEnds()
	{
		while(game.no != 1)
			Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		assertEquals(7, game.no);
		assertEquals(-20, game.add);
		Phone.press(Phone.DOWN);
		assertEquals(1, game.no);
		assertEquals(0, game.add);
	}

	/** Chooses a menu item, turns its pages down past the last and back up one, and leaves with FIRE. */
	private void pages(int no, int state, int last)
	{
		Phone.choose(no);
		Phone.await("the pages", () -> game.state == state);
		// One press more than last checks that DOWN stops at the last page.
		for(int page = 1; page <= last + 1; page++)
			Phone.press(Phone.DOWN);
		assertEquals(last, game.page);
		Phone.press(Phone.UP);
		assertEquals(last - 1, game.page);
		Phone.press(Phone.SELECT);
		Phone.await("the menu", () -> game.state == 2);
	}

	@Test
	public void game2playTellsTheStoryOnFourPages()
	{
		pages(2, 3, 3);
	}

	@Test
	public void how2playShowsTheControlsOnFourPages()
	{
		pages(3, 4, 3);
	}

	@Test
	public void aboutHasThreePages()
	{
		pages(6, 6, 2);
	}

	@Test
	public void withSoundOffTheHitAndGameOverTunesAreNotPlayed()
	{
		Phone.choose(4);
		Phone.await("the sound to go off", () -> game.sound == 1);
		Phone.startGame();
		Phone.quiet();
		AntiTerroristUnit.terrorist t = Phone.standUp(2);
		Phone.aimAt(t);
		Phone.fire();
		assertEquals(0, t.status);
		// With one life left the drum blast ends the game.
		game.livesremained = 1;
		Phone.aimAtDrum();
		Phone.fire();
		Phone.await("the game over", () -> game.display.getCurrent() == game.gameover);
		assertFalse(Phone.playing(game.opponenthits));
		assertFalse(Phone.playing(game.userhits));
		assertFalse(Phone.playing(game.gameovers));

		// Item 4 again turns sound back on for the tests that share this game.
		Phone.choose(4);
		Phone.await("the sound to go on", () -> game.sound == 0);
	}
}
