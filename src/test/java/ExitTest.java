import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitEndsTheMidlet()
	{
		AntiTerroristUnit game = Phone.start();
		Phone.choose(7);
		Phone.await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
	}
}
