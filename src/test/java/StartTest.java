/*
 * Walks the start-up: the loading bar counts up on the intro screen in state 0, state 1 plays the
 * intro tune and blinks, and the left soft key reaches the menu at item 1.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
	@Test
	public void loadingBarGrowsThenTheIntroBlinksWithItsTuneAndTheLeftSoftKeyGoesOnToTheMenu()
	{
		AntiTerroristUnit game = Phone.start();
		Phone.await("the loading bar to grow", () -> game.display.getCurrent() == game.intro && game.state == 0 && game.count > 5);
		Phone.await("the intro", () -> game.state == 1);
		assertTrue(Phone.playing(game.intros));
		int blink = game.introcnt;
		Phone.await("the arrow to blink", () -> game.introcnt != blink);

		Phone.press(Phone.LEFT_SOFT);
		Phone.await("the menu", () -> game.state == 2);
		assertEquals(1, game.no);
	}
}
