/*
 * Checks that menu item 7 ends the MIDlet and stops its timer.
 */
import static org.junit.Assert.assertThrows;

import java.util.TimerTask;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitEndsTheMidletAndItsTimer()
	{
		AntiTerroristUnit game = Phone.start();
		Phone.choose(7);
		Phone.await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
		// A cancelled java.util.Timer throws IllegalStateException on schedule.
		assertThrows(IllegalStateException.class, () -> game.timer.schedule(new TimerTask()
		{
			public void run()
			{
			}
		}, 0));
	}
}
