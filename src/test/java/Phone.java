import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the game headless in MicroEmulator, as the phone does, and presses the phone's keys. */
class Phone
{
	/**
	 * These are the device key codes for the arrows, select and soft keys, which are negative,
	 * unlike the KEY_NUM codes.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static AntiTerroristUnit game;

	static AntiTerroristUnit start()
	{
		// One MIDlet serves the whole test run, so each test sets up the state it needs itself.
		if(game == null)
		{
			// The cast below works only if the game's class comes from the system class loader.
			// The screen is 96 by 65 pixels.
			Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "96", "65", "AntiTerroristUnit"});
			game = (AntiTerroristUnit) MIDletBridge.getCurrentMIDlet();
		}
		return game;
	}

	static void hold(int key)
	{
		MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyPressed(key);
		settle();
	}

	static void release(int key)
	{
		MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyReleased(key);
		settle();
	}

	static void press(int... keys)
	{
		for(int key : keys)
		{
			hold(key);
			release(key);
		}
	}

	/** Waits until the phone has handled the keys pressed so far. */
	static void settle()
	{
		CountDownLatch done = new CountDownLatch(1);
		// The display runs this after the events queued before it, so the countdown means the key
		// has been handled.
		game.display.callSerially(done::countDown);
		try
		{
			done.await();
		}
		catch(InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	static void await(String what, BooleanSupplier reached)
	{
		// Polls every 5 ms and fails the test after 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while(!reached.getAsBoolean())
		{
			if(System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try
			{
				Thread.sleep(5);
			}
			catch(InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	/** From wherever the game is, back to its menu. */
	static void toMenu()
	{
		start();
		await("the intro", () -> game.state != 0);
		// During play the left soft key goes back to the menu, and on the other screens SELECT
		// does.
		if(game.state == 10 && game.display.getCurrent() == game.gameCanvas)
			press(LEFT_SOFT);
		else if(game.state != 2)
			press(SELECT);
		await("the menu", () -> game.state == 2 && game.display.getCurrent() == game.intro);
	}

	/** Moves the menu to item no, 1 to 7, and chooses it. */
	static void choose(int no)
	{
		toMenu();
		// DOWN alone reaches every item, because the menu wraps from 7 to 1.
		while(game.no != no)
			press(DOWN);
		press(SELECT);
	}

	static void startGame()
	{
		choose(1);
		await("the game", () -> game.display.getCurrent() == game.gameCanvas && game.gamePaint == 2);
	}

	/** Keeps terrorists from standing up or shooting by themselves: the test decides who stands. */
	static void quiet()
	{
		game.levelfirecounter = -1;
		game.levelscounter = 1000;
		// Null slots are skipped. Clearing sflag takes down anyone already standing.
		for(int j = 0; j < game.ter.length; j++)
			if(game.ter[j] != null)
				game.ter[j].sflag = false;
	}

	/** Stands terrorist j up, as the game does when his turn comes. */
	static AntiTerroristUnit.terrorist standUp(int j)
	{
		AntiTerroristUnit.terrorist t = game.ter[j];
		t.status = 1;
		// A scounter of 0 restarts his count toward shooting.
		t.scounter = 0;
		t.sflag = true;
		return t;
	}

	/** Puts the aim on a point of a standing terrorist that no part of the scene covers. */
	static void aimAt(AntiTerroristUnit.terrorist t)
	{
		// This point lies inside his image, and PlayTest shows that y + 26 is covered.
		game.aim.x = t.x + 10;
		game.aim.y = t.y + 12;
	}

	/** Puts the aim on the warehouse's first drum. */
	static void aimAtDrum()
	{
		game.aim.x = game.xscreen1 + 210;
		game.aim.y = 50;
	}

	static void fire()
	{
		press(SELECT);
	}

	/** Stands terrorist j up and shoots him, reloading first if the gun is empty. */
	static void kill(int j)
	{
		AntiTerroristUnit.terrorist t = standUp(j);
		// Key 7 reloads, since a shot from an empty gun hits nothing.
		if(game.bullets == 0)
			press(javax.microedition.lcdui.Canvas.KEY_NUM7);
		aimAt(t);
		fire();
		assertEquals(0, t.status);
	}

	static long timerThreads()
	{
		// java.util.Timer names its threads Timer-0, Timer-1 and so on, so this counts the live
		// timers.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	static boolean playing(com.nokia.mid.sound.Sound s)
	{
		return s.getState() == com.nokia.mid.sound.Sound.SOUND_PLAYING;
	}
}
