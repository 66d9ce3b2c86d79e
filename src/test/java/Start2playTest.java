/*
 * Plays level 1 through the real keys and timer: holding RIGHT scrolls the scene, KEY_NUM4 scrolls
 * it back and KEY_NUM2 raises the aim. It then waits for the game itself to stand a terrorist up,
 * shoots him with KEY_NUM5 and waits to be shot.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class Start2playTest
{
	@Test
	public void start2playTurnsAimsShootsAndIsShotAt()
	{
		AntiTerroristUnit game = Phone.start();
		Phone.startGame();
		assertEquals(1, game.level);
		int x = game.xscreen1;
		Phone.hold(Phone.RIGHT);
		Phone.await("the scene to scroll", () -> game.xscreen1 != x);
		Phone.release(Phone.RIGHT);
		Phone.hold(Canvas.KEY_NUM4);
		Phone.await("the scene to scroll back", () -> game.xscreen1 >= x);
		Phone.release(Canvas.KEY_NUM4);
		int y = game.aim.y;
		Phone.hold(Canvas.KEY_NUM2);
		Phone.await("the aim to rise", () -> game.aim.y < y);
		Phone.release(Canvas.KEY_NUM2);

		AntiTerroristUnit.terrorist[] standing = new AntiTerroristUnit.terrorist[1];
		Phone.await("a terrorist to stand up", () -> {
			for(AntiTerroristUnit.terrorist t : game.ter)
				if(t.sflag && t.status == 1 && t.scounter < game.levelscounter - 3 && t.x > 0 && t.x < 80)
					standing[0] = t;
			return standing[0] != null;
		});
		Phone.aimAt(standing[0]);
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(0, standing[0].status);
		// A fresh game starts at score 0 with 6 bullets, so one kill gives 1 and 5.
		assertEquals(1, game.score);
		assertEquals(5, game.bullets);
		assertTrue(Phone.playing(game.opponenthits));

		// Phone.quiet is never called here, so terrorists shoot on their own.
		Phone.await("a terrorist to shoot", () -> game.livesremained < 5);
		Phone.await("the screen to flash red", () -> game.flashcount > 0);
	}
}
