/*
 * Runs a side-scrolling shooting gallery as a MIDlet. A Timer fires FieldMover every 80 ms, and
 * the shared state field decides whether each tick advances the Intro menu canvas or the
 * GameCanvas; both canvases paint from fields kept on the MIDlet. In play, the two background tile
 * offsets xscreen1 and xscreen2 place the scenery, the bar and the terrorists each frame. setter1
 * or setter2 chooses who appears, monitorterror counts each visible terrorist down to its shot at
 * the player, and cshoot with the shootN tests settles the player's shots. Fifteen kills end
 * levels 1 to 3; a kill total of 15 on level 4, a score of 60 or running out of lives hands over
 * to Gameover, which keeps the best score in a record store. Key handlers mostly set flags such as
 * pkey, fire and checkPause for the timer thread to act on, and GameCanvas paint, keyPressed and
 * scroll are synchronized on the canvas.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class AntiTerroristUnit extends MIDlet {       
      
	Display display;
	Intro intro;
	GameCanvas gameCanvas;
	/**
	 * Replaced by a new Gameover on each End call, because its constructor does the game-over
	 * reset.
	 */
	Gameover gameover;
	
	
	/**
	 * Given this MIDlet so its run method can route each tick by state; scheduled in startApp and
	 * stopped with the timer in destroyApp.
	 */
	FieldMover mover= new FieldMover(this);
	Timer timer = new Timer();
	
	
	/**
	 * Counts unpaused game frames since the canvas was last entered, capped at 2. scroll treats a
	 * hidden canvas as an interruption and pauses only once this reaches 2, so the gap between
	 * choosing to play and the canvas becoming visible does not pause the game.
	 */
	public int gamePaint;
	/**
	 * Toggled by key code -7 and set by scroll when the game canvas is hidden. While it is true,
	 * paint shows PAUSED, scroll moves nothing and gameplay keys other than -7 are ignored.
	 */
	public boolean checkPause;
	public Image imgmenu,loading,imggameover,imgintro,imgbg1,imgbg2,imgmenut,imglevel;	
	/**
	 * state drives the screens: 0 loading, 1 intro, 2 menu, 3 story, 4 how to play, 5 top score, 6
	 * about, 7 exit, 10 in game and 15 game over. no is the selected menu item 1 to 7, add shifts
	 * the menu rows up by 0, 10 or 20 pixels, and page is the page within an info screen. fire is
	 * a pending select press, sound 0 means on, game is 1 once a game frame has been painted, and
	 * gameend is 1 after a game over.
	 */
	int add,state,count,pauseCount,selectx,selecty,selectno,up,down,right,left,fire,sound=0,w,h,introcnt,game,no,page,gameend;
	/**
	 * Kills over the whole game; noofkilled counts the same kills per level and is reset on level
	 * change, while score is reset only by initialize.
	 */
	int score;
	
	/**
	 * Record store holding a single record, ID 1, whose one byte is the top score.
	 */
	static final String DBNAME = "AntiTerroristUnit";
	
	/**
	 * Lets Gameover.paint write a new high score at most once per game; initialize and the
	 * GameCanvas constructor set it back to true.
	 */
	public boolean highscorecheck = true;
	public boolean highscoretext = false;
	
	Image  target,box2,flash,box3,box4,lamp1,lamp2,drum,bar,steps,man0,man1,man2,man3,man4,mans0,mans1,mans2,mans3,mans4,rev1,bullet,ex1,ex3,ex5,wint1,wint2,side1,window,cupboard,table,fridge,sidet2,cylinder,ltable;
	/**
	 * xscreen1 and xscreen2 are the left edges of the two background tiles, xchs is the pixels
	 * moved per tick, and fscreen1/fscreen2 say whether a tile is drawn. fcylb1/fcylb2 track a
	 * drum or cylinder group: 0 intact, 1 to 6 explosion frame, -1 destroyed, with cx/cy marking
	 * where its explosion is drawn. pkey is the held direction (2 up, 8 down, 4 left, 6 right, -1
	 * none), flashcount is the frame of the incoming-fire flash, and who is the shooter's index.
	 */
	int xscreen1,xscreen2,xchs,level,fscreen1,fscreen2,barx,bullets,reload,fcylb1,fcylb2,cx1,cy1,cx2,cy2,pfkey,pkey,livesremained,flashcount,who;
	
	/**
	 * noofkilled counts kills this level. firecounter counts frames toward the next spawn attempt,
	 * which comes when it reaches levelfirecounter, and levelscounter is how many counted ticks a
	 * shown terrorist waits before firing. levelend 1 holds the level-complete screen, and lno (0
	 * or 1) picks its message.
	 */
	int noofkilled,firecounter,levelscounter,levelend,levelfirecounter,lno;
		
	target aim;
	/**
	 * Levels 1 and 2 use all 15 slots; levels 3 and 4 read the first 13.
	 */
	terrorist ter[]= new terrorist[15];
	
	/**
	 * random drives the spawn coin flips; lineno is read once per new game to pick lno.
	 */
	Random random = new Random();
	Random lineno = new Random();
	
	/**
	 * Scratch space shared by the four loads below; loadSound copies what it read into a fresh
	 * array before the next load overwrites this one.
	 */
	byte[] soundBuffer = new byte[100];
	/**
	 * Field initializers run before the constructor body; a failed load leaves the field null.
	 */
	Sound intros = loadSound(this, "/intro.ott", soundBuffer);
	Sound gameovers = loadSound(this, "/over.ott", soundBuffer);
	Sound userhits = loadSound(this, "/userhit.ott", soundBuffer);
	Sound opponenthits = loadSound(this, "/ohit.ott", soundBuffer);
		
	/**
	 * GameCanvas is built before aim because its constructor stores the screen size in w and h,
	 * which target's constructor reads to centre the crosshair.
	 */
	public AntiTerroristUnit(){		
		intro = new Intro(this);
		gameCanvas = new GameCanvas(this);
		display = Display.getDisplay(this);
		aim = new target(3,50,50); 

	}

	/**
	 * Called on game over from paint or cshoot; the new Gameover's constructor also resets the
	 * cast and state before it is shown.
	 */
	public void End()
	{		
		gameover= new Gameover(this);
		display.setCurrent(gameover);		
	}
	
	

	/**
	 * One enemy slot. sflag means shown, status is 1 standing and 0 shot, and scounter counts
	 * ticks since it appeared. chance allows it to appear again: it is cleared on appearing or
	 * dying and restored by scroll once the slot is 200 pixels away. terrorno selects the sprite
	 * and hit test, and no is the slot's index in ter.
	 */
	public class terrorist{
		
		boolean sflag= false,chance=true;
		int x,y,scounter=0,status,no,terrorno,drumno=-1;
		
		public terrorist(int terrorno,int no){
			this.terrorno=terrorno;
			status=1;
			this.no=no;
		}

		
		/**
		 * Draws nothing unless shown. Types 0 to 4 use their own standing or shot image; types 5,
		 * 6 and 7 reuse images 0, 2 and 3 drawn mirrored through DirectGraphics, which is why
		 * shoot0 and shoot3 mirror the excluded areas for 5 and 7.
		 */
		public void drawterrorist(Graphics g)
		{
			Image man=man0;
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);			
			
			if(sflag==true)
			{	
				switch(terrorno)
				{
					case 0:if(status==1)
							   man=man0;
						   else
							   man=mans0;
						   break;
					case 1:if(status==1)
							   man=man1;
						   else
							   man=mans1;
						   break;
					case 2:if(status==1)
							   man=man2;
						   else
							   man=mans2;
						   break;
					case 3:if(status==1)
							   man=man3;
						   else
							   man=mans3;
						   break;
					case 4:if(status==1)
							   man=man4;
						   else
							   man=mans4;
						   break;
					case 5:if(status==1)
							   man=man0;
						   else
							   man=mans0;
						   break;
					case 6:if(status==1)
							   man=man2;
						   else
							   man=mans2;
						   break;
					case 7:if(status==1)
							   man=man3;
						   else
							   man=mans3;
						   break;	  						
				}
				if(terrorno>4)
					dg.drawImage(man,x,y,Graphics.LEFT|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
				else
					g.drawImage(man,x,y,Graphics.LEFT|Graphics.TOP);
			}			
		}

		/**
		 * Called by scroll once per tick for a shown terrorist, and not while a flash is running.
		 * While scounter is below levelscounter it counts up. On reaching it, a standing terrorist
		 * on screen fires; any other terrorist is hidden and reset.
		 */
		public void monitorterror()
		{
			if(scounter<levelscounter)
			{
				// Counting needs x below 90, and for slot 9 on levels 1 and 2 also x at or above
				// -10; otherwise the count restarts at 0, so a terrorist scrolled out of view
				// waits a full levelscounter again. Example: with levelscounter 12, slot 3 at x 40
				// ticks from 5 to 6.
				if(((level!=1&&level!=2)||no!=9||(x<=90&&x>=-10))&&x<90)
				{
					scounter++;
				}
				else
					scounter=0;
			}
			else
			{
				if(status==1)
				{	
					// Only a shooter within x -3 to 88 costs a life. flashcount 1 starts the flash
					// run in paint, which hides the slot named by who when it ends, and scroll
					// skips monitoring until then.
					if(x>=-3&&x<=88)
					{
						flashcount=1;
						livesremained--;
						who=no;
						
							try
							{
							// sound 0 means sound is on; stopping all four tunes first keeps one
							// playing at a time.
							if(sound==0)
							{
								intros.stop();
								gameovers.stop();
								userhits.stop();
								opponenthits.stop();
								userhits.play(1);
							}
							} catch(Exception e){}
					}
					else
					{
						// The countdown ended off screen, so the slot is hidden and reset for
						// setter1 or setter2 to show it again.
						sflag=false;
						scounter=0;
						status=1;
					}
				}
				else
				{
					// A shot terrorist lands here. shoot sets scounter to levelscounter-5 and
					// cshoot to levelscounter-2, so the shot pose stays for 5 or 2 counted ticks
					// before being hidden and set back to standing.
					sflag=false;
					scounter=0;
					status=1;
				}
			}
		}
	}
	
	/**
	 * Crosshair whose x stays at screen centre while only y moves, so aiming sideways is done by
	 * scrolling the scene under it.
	 */
	public class target
	{		
		int x,y,ych;
		
		/**
		 * The x and y arguments are not read; the position is centred from w and h, which must be
		 * set first.
		 */
		public target(int ych,int x,int y)
		{
			this.x=w/2;
			this.y=h/2; 
			this.ych=ych;
		}
		
		/**
		 * Clamped at 0 so the centre stays on the top edge.
		 */
		public void moveup()
		{
			y-=ych;
			
			if(y<=0)
				y=0;
		}
		
		/**
		 * Clamped at h, the screen height.
		 */
		public void movedown()
		{
			y+=ych;
			
			if(y>=h)
				y=h;
		}
		
		/**
		 * Drawn centred, so x and y are the crosshair centre used by cshoot and the shootN tests.
		 */
		public void drawtarget(Graphics g)
		{
			g.drawImage(target,x,y,Graphics.HCENTER|Graphics.VCENTER);
		}
	}
	
	/////////////////////////////Hex string to bytes////////////////////////////////////////////////
	
	public static byte[] hexToBytes(String s) 
	{
    
		// Uppercasing lets 'a' to 'f' use the same 'A'-based arithmetic as 'A' to 'F'.
		s = s.toUpperCase();

		// Two characters make one byte; an odd trailing character is ignored.
		byte[] bytes = new byte[s.length() / 2];

		int i = 0, point = 0;

		for (int j = s.length() / 2; j > 0; j --) 
		{

			if(s.charAt(point) >= '0' && s.charAt(point) <= '9') 
			{

				// High digit times 16; for example, '1' gives 16.
				byte b = (byte)((s.charAt(point) - '0') * 16);

				byte b1 = 0;

				if(s.charAt(point + 1) >= '0' && s.charAt(point + 1) <= '9') 
				{

					b1 = (byte)(s.charAt(point + 1) - '0');

				} 
				else 
				{
					b1 = (byte)(s.charAt(point + 1) - 'A' + 10);
				}

				// Example: "1F" gives 16 plus 15, which is 31.
				bytes[i] = (byte)(b + b1);
			} 
			else 
			{
				// Letters give 10 to 15, so 'F' gives 240, which the byte cast wraps to -16.
				byte b = (byte)((s.charAt(point) - 'A' + 10) * 16);

				byte b1 = 0;

				if(s.charAt(point + 1) >= '0' && s.charAt(point + 1) <= '9') 
				{
					b1 = (byte)(s.charAt(point + 1) - '0');
				} 
				else 
				{
					b1 = (byte)(s.charAt(point + 1) - 'A' + 10);
				}

				// Byte arithmetic keeps the bit pattern: for "FF", -16 plus 15 is -1, which is
				// 0xFF.
				bytes[i] = (byte)(b + b1);
			}
			point += 2;

			i ++;
		}

		return bytes;

	}
	
	
	
	/**
	 * Reads a tone resource into buffer with a single read and wraps the bytes read in a
	 * tone-format Sound. Any exception, such as a missing resource or an empty stream, prints a
	 * stack trace and returns null.
	 */
	public static Sound loadSound(MIDlet m ,String name, byte[] buffer)
	{
		try
		{
			DataInputStream i = new DataInputStream(m.getClass().
			getResourceAsStream(name));
			// One read takes at most buffer.length bytes, which is 100 for soundBuffer. On an
			// empty stream c is -1, and the allocation below then throws into the catch.
			int c = i.read(buffer);  
			byte[] r = new byte[c];  
			// Copies out only the c bytes read, so the shared buffer can be overwritten by the
			// next load.
			System.arraycopy(buffer, 0, r, 0, r.length);  
			Sound s = new Sound(r, Sound.FORMAT_TONE);  
			i.close();  
                        return s;

		}
	catch (Exception e)
	{
		e.printStackTrace();
		return null;
	}
}
///////////////////////////////////////Highscore Element/////////

/**
 * Replaces the stored high score with the given value.
 */

public boolean HighScore(int kills)
{

RecordStore rs = null;
byte [] b = new byte[1];

try
{

// Opens the store, creating it when absent.
rs = RecordStore.openRecordStore(DBNAME, true);

try
{
// Record 1 is the single record; a fresh store has none and throws InvalidRecordIDException, which
// is handled below.
b = rs.getRecord(1);
}
catch(InvalidRecordIDException i)
{
b[0] = 0;
}
rs.closeRecordStore();
rs = null;
// Deleting and recreating the store makes the next addRecord produce ID 1 again, the ID that
// HighScoreDisplayDB reads.
RecordStore.deleteRecordStore(DBNAME);
rs = RecordStore.openRecordStore(DBNAME, true);

b = new byte[1];
// Only the low 8 bits of kills are kept, so a value above 127 reads back negative from
// HighScoreDisplayDB.
b[0]=(byte)kills;
rs.addRecord(b,0,b.length);

rs.closeRecordStore();

}
catch(RecordStoreException e)
{
// Any store failure reports false, which Gameover keeps in highscoretext.
return false;
}


return true;
}

/**
 * Returns the stored top-score byte, or 0 when the record is missing or the store fails. Opening
 * with create set to true leaves an empty store behind on first use. Called on every paint of the
 * top-score screen and by Gameover.paint.
 */
public byte HighScoreDisplayDB()
{

RecordStore rs = null;
byte [] b = new byte[1];

try
{
rs = RecordStore.openRecordStore(DBNAME, true);

try
{
b = rs.getRecord(1);
rs.closeRecordStore();
rs=null;
return b[0];
}
catch(InvalidRecordIDException i)
{
b[0] = 0;
rs.closeRecordStore();
rs=null;
}

}
catch(RecordStoreException e)
{
return 0;
}

return 0;
}



////////////////////////////////////////////////////////////
	public void startApp() {
		
		if(display.getCurrent()!=null)//resumed after pauseApp: the game goes on where it was
			return;
		
		// A failing image stops the remaining loads in this block, leaving those fields null, and
		// the exception is discarded.
		try
		{	
		imgbg1=Image.createImage("/bg1.png");		 
		imglevel=Image.createImage("/anj.png");		
		target=Image.createImage("/target.png");
		steps=Image.createImage("/steps.png");			
		bar=Image.createImage("/bar.png");
		flash=Image.createImage("/flash.png");
		lamp1=Image.createImage("/lamp1.png");			
		lamp2=Image.createImage("/lamp2.png");			
		man0=Image.createImage("/man0.png");
		man1=Image.createImage("/man1.png");
		man2=Image.createImage("/man2.png");
		man3=Image.createImage("/man3.png");
		man4=Image.createImage("/man4.png");
		mans0=Image.createImage("/manshot0.png");
		mans1=Image.createImage("/manshot1.png");
		mans2=Image.createImage("/manshot2.png");
		mans3=Image.createImage("/manshot3.png");
		mans4=Image.createImage("/manshot4.png");			
		box2=Image.createImage("/box2.png");			
		box3=Image.createImage("/box3.png");			
		box4=Image.createImage("/box4.png");	
		drum=Image.createImage("/drum.png");
		rev1=Image.createImage("/rev1.png");
		bullet=Image.createImage("/revbul.png");	
		wint1=Image.createImage("/wintable1.png");
		wint2=Image.createImage("/wintable2.png");			
		window=Image.createImage("/window.png");
		cupboard=Image.createImage("/cupboard.png");		
		table=Image.createImage("/table.png");
		fridge=Image.createImage("/fridge.png");
		side1=Image.createImage("/side1.png");
		sidet2=Image.createImage("/side2.png");
		cylinder=Image.createImage("/cylinder.png");
		ltable=Image.createImage("/labtable.png");
		ex1=Image.createImage("/ex1.png");
		ex3=Image.createImage("/ex3.png");
		ex5=Image.createImage("/ex5.png");
		}
		catch(Exception ig)
		{
			
		}
		
		state=0;//To set the initial state of a Intro class at the loading state
		count=0;
		up=0;
		down=0;
		fire=0;
		sound=0;
		selectx=0;
		selecty=15;
		selectno=1;
		// The menu starts with item 1 highlighted.
		no=1;
		
		// Ticks start before initialize and the ter array are ready. Because state is 0,
		// FieldMover sends them to Intro.scroll, which touches neither.
		timer.schedule(mover, 0, 80);
		
		display.setCurrent(intro);
		
		// Needs aim, built in the constructor, and imgbg1, loaded above, for the tile width.
		initialize();
		
		// Level 1 and 2 cast, given as (terrorno, index): slots 4 and 5 stand by the bar and slot
		// 11 on the steps. Gameover rebuilds this same list after levels 3 and 4.
		ter[0]=new terrorist(7,0);
		ter[1]=new terrorist(3,1);			
		ter[2]=new terrorist(2,2);
		ter[3]=new terrorist(7,3);
		ter[4]=new terrorist(0,4);
		ter[5]=new terrorist(5,5);
		ter[6]=new terrorist(7,6);
		ter[7]=new terrorist(3,7);			
		ter[8]=new terrorist(6,8);			
		ter[9]=new terrorist(3,9);
		ter[10]=new terrorist(6,10);
		ter[11]=new terrorist(4,11);
		ter[12]=new terrorist(7,12);
		ter[13]=new terrorist(3,13);
		ter[14]=new terrorist(7,14);			
	}

	public void pauseApp() {
	}

	/**
	 * Called from Intro state 7 before notifyDestroyed; cancelling the timer ends the tick thread.
	 */
	public void destroyApp(boolean unconditional) {
		timer.cancel();
	}
	
	/**
	 * Resets everything for a new game at level 1; called from startApp and from Intro state 10
	 * after a game over. The cast itself is reset by Gameover, not here.
	 */
	public void initialize()
	{	
		level=1;
		

		xscreen1=0;			
		// Places the second tile right after the first, using the background image's width.
		xscreen2=imgbg1.getWidth();		
		xchs=4;
		
		flashcount=0;
		firecounter=0;
		livesremained=5;
		noofkilled=0;
		levelend=0;
		// On level 1 a shown terrorist fires after 12 counted ticks, and setter1 tries a spawn
		// every 14 flash-free frames.
		levelscounter=12;
		levelfirecounter=14;
		
		// 128 matches where scroll puts the bar back, xscreen1+128, with xscreen1 at 0.
		barx=128;
		pkey=-1;

		fscreen1=1;			
		fscreen2=1;			
		bullets=6;

		// Reset only here, so the score carries across levels.
		score=0;
		// The aim is re-centred and its step returns to the level-1 value.
		aim.x=(w/2);
		aim.y=(h/2);
		aim.ych=3;
		
		highscorecheck= true;

		fcylb2=0;
		fcylb1=0;
		pfkey=0;
		
		// nextInt()%2 is -1, 0 or 1, and negating maps -1 to 1, so lno is 0 or 1. Example: nextInt
		// -7 gives -7%2 = -1, and lno becomes 1.
		lno=(lineno.nextInt())%2;

		if(lno<0)
					lno=-lno;
	}

	/**
	 * Scrolls both tiles left by xchs when turning right. A tile that passes -268 jumps to 268
	 * past the other, and while a tile is between -268 and -15 the other is pinned 268 to its
	 * right, keeping the spacing. Example with xchs 5: tile1 is at -265 and tile2 at 3; next tick
	 * tile1 is -270 and tile2 -2, so tile1 becomes -2+268 = 266.
	 */
	public void movebgr()
	{
		xscreen1-=xchs;		
		xscreen2-=xchs;
		
		if(xscreen1<=(-1*268))
		{
			xscreen1=xscreen2+268;
		}
		else
			if(xscreen1<=(-1*15))
				xscreen2 = xscreen1+268;
			
		if(xscreen2<=(-1*268))
		{
			xscreen2=xscreen1+268;
		}
		else
			if(xscreen2<=(-1*15))
				xscreen1 = xscreen2+268;				
				
			
		// A tile is drawn only while its left edge is at or left of x 100, so one parked at 266 is
		// skipped.
		if(xscreen1<=100)		
			fscreen1=1;			
		else
			fscreen1=0;		
					

			
		if(xscreen2<=100)		
			fscreen2=1;			
		else
			fscreen2=0;		
	}
	
	/**
	 * Mirror of movebgr for turning left. Example from the start with xchs 4: tile1 goes from 0 to
	 * 4 and tile2 from 268 to 272. Because tile1 is at or above -15, tile2 is moved to 4-268 =
	 * -264, on the left where the view is heading.
	 */
	public void movebgl()
	{
		
		xscreen1+=xchs;		
		xscreen2+=xchs;
		
		if(xscreen1>=268)
		{
			xscreen1=xscreen2-268;			
		}
		else
			if(xscreen1>=(-1*15))
				xscreen2 = xscreen1-268;
		
			
		if(xscreen2>=268)
		{
			xscreen2=xscreen1-268;			
		}
		else
			if(xscreen2>=(-1*15))
				xscreen1 = xscreen2-268;
			
					
		if(xscreen1<=100)		
			fscreen1=1;			
		else
			fscreen1=0;		
		
			
		if(xscreen2<=100)		
			fscreen2=1;			
		else
			fscreen2=0;		
	}

	/**
	 * Levels 1 and 2 draw the warehouse tile. Levels 3 and 4 draw the second background plus
	 * furniture at fixed offsets from each tile's left edge, so the furniture scrolls with the
	 * tile.
	 */
	public void drawbg(Graphics g)
	{
	
	if(level==1||level==2)
	{
		if(fscreen1==1)
			g.drawImage(imgbg1,xscreen1,0,(Graphics.LEFT|Graphics.TOP));								
		if(fscreen2==1)		
			g.drawImage(imgbg1,xscreen2,0,(Graphics.LEFT|Graphics.TOP));								
	}
	else
	{
		if(fscreen1==1)
			g.drawImage(imgbg2,xscreen1,0,(Graphics.LEFT|Graphics.TOP));								
		if(fscreen2==1)		
			g.drawImage(imgbg2,xscreen2,0,(Graphics.LEFT|Graphics.TOP));								
			
		g.drawImage(wint1,xscreen1-7,4,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(window,xscreen1+72,5,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(cupboard,xscreen1+120,14,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(table,xscreen1+118,33,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(fridge,xscreen1+154,13,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(side1,xscreen1+187,7,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(side1,xscreen2+187,7,(Graphics.LEFT|Graphics.TOP));								
  		g.drawImage(window,xscreen2+72,5,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(cupboard,xscreen2+120,14,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(table,xscreen2+118,33,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(fridge,xscreen2+154,13,(Graphics.LEFT|Graphics.TOP));								
		
	}
	}

	/**
	 * Warehouse props, drawn after the terrorists so the boxes cover them. The drum group at tile
	 * offset 205 to 222 is the area cshoot treats as a drum hit.
	 */
	public void draws1(Graphics g)
	{
		
		g.drawImage(box3,xscreen1+33,45,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box4,xscreen1+58,41,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box2,xscreen1+48,49,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box4,xscreen1+160,37,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box4,xscreen1+143,44,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box4,xscreen1+168,46,(Graphics.LEFT|Graphics.TOP));		
   		
		// While fcylb1 is 0 or exploding, the group is drawn. At -1 it stays hidden until tile 1
		// is 250 or more pixels away, then resets to 0 so the group and slots 7 and 8 come back.
		if(fcylb1>=0)
		{
			g.drawImage(drum,xscreen1+205,35,(Graphics.LEFT|Graphics.TOP));							
			g.drawImage(box2,xscreen1+188,47,(Graphics.LEFT|Graphics.TOP));								
	  		g.drawImage(box3,xscreen1+221,46,(Graphics.LEFT|Graphics.TOP));									
	  		g.drawImage(box2,xscreen1+223,31,(Graphics.LEFT|Graphics.TOP));											   			
   		}
   		else
   			if(xscreen1>=250||xscreen1<=-250)
   				fcylb1=0;    						   			
   			
   		g.drawImage(lamp1,xscreen1+76,0,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(lamp1,xscreen1+159,0,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(lamp2,xscreen1+215,0,(Graphics.LEFT|Graphics.TOP));								
  		
		g.drawImage(box3,xscreen2+23,40,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box4,xscreen2+48,41,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box2,xscreen2+38,49,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box4,xscreen2+166,37,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box4,xscreen2+149,44,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(box4,xscreen2+172,46,(Graphics.LEFT|Graphics.TOP));								
   		g.drawImage(steps,xscreen2+104,4,(Graphics.LEFT|Graphics.TOP));								
		
		
		// Same rule for tile 2's drum group, which is tied to slots 13 and 14.
		if(fcylb2>=0)
		{
			g.drawImage(drum,xscreen2+205,35,(Graphics.LEFT|Graphics.TOP));										
	  		g.drawImage(box2,xscreen2+188,47,(Graphics.LEFT|Graphics.TOP));																	
	  		g.drawImage(box3,xscreen2+221,46,(Graphics.LEFT|Graphics.TOP));											   			
		}
		else
   			if(xscreen2<=-250||xscreen2>=250)
   				fcylb2=0;    		   		
					   			
   		g.drawImage(lamp1,xscreen2+76,0,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(lamp1,xscreen2+159,0,(Graphics.LEFT|Graphics.TOP));								
		g.drawImage(lamp2,xscreen2+215,0,(Graphics.LEFT|Graphics.TOP));									  		
	}
	
	/**
	 * Run once per painted frame on levels 1 and 2. It first makes a spawn attempt when no flash
	 * is running and firecounter reaches levelfirecounter, then places all 15 slots from the tile
	 * offsets and barx. The spawn checks read x values placed on the previous frame.
	 */
	public void setter1()
	{	
		if(flashcount==0)
		{
			firecounter++;
			
			// The first spawn sets firecounter to 0, so later slots fail the firecounter test and
			// at most one terrorist appears per attempt.
			if(firecounter==levelfirecounter)
			{
								
				for(int i=0;i<15;i++)			
				{
					// Slot 11 is checked over x 100 to 190, further right than the others.
					if(i==11&&ter[i].x>=100&&ter[i].x<=190)
					{
						// nextInt()%2 is non-zero for odd values, so it passes about half the
						// time.
						int fire=(random.nextInt())%2;						
						
						if(ter[i].sflag==false&&fire!=0&&firecounter==levelfirecounter&&ter[i].chance==true)
						{
									ter[i].sflag=true;
									ter[i].status=1;
									firecounter=0;						
									// Starting at -10 adds ten counted ticks before slot 11 fires.
									ter[i].scounter=-10;
									ter[i].chance=false;								
						}						
					}
					
					// Other slots may spawn only over x 10 to 90.
					if(ter[i].x<=90&&ter[i].x>=10)
					{												
						 // Slots 7 and 8 stay hidden while tile 1's drum group explodes or is
						 // destroyed, and 13 and 14 likewise for tile 2.
						 if((fcylb1!=0)&&(i==8||i==7))
						 {
						 	ter[i].sflag=false;
						 }
						 else
						 if((fcylb2!=0)&&(i==14||i==13))
						 {
						 	ter[i].sflag=false;
						 }
						 else						
						 if(i!=11)
						 {
							int fire=(random.nextInt())%2;						
							
							// Slots 0 and 1 are paired, as are 4 and 5: one may appear only while
							// its partner is hidden, and then both lose their chance until scroll
							// restores it.
							if(ter[i].sflag==false&&fire!=0&&firecounter==levelfirecounter&&ter[i].chance==true&&((i==0&&ter[1].sflag==false)||(i==1&&ter[0].sflag==false)||(i==4&&ter[5].sflag==false)||(i==5&&ter[4].sflag==false)||(i!=0&&i!=1&&i!=4&&i!=5)))
							{															
								ter[i].sflag=true;
								ter[i].status=1;
								firecounter=0;
								ter[i].scounter=0;
								ter[i].chance=false;
								
								if(i==0||i==1)
								{
									ter[0].chance=false;
									ter[1].chance=false;
								}
								
								if(i==4||i==5)
								{
									ter[4].chance=false;
									ter[5].chance=false;
								}
									
							}
						 }
					}					
				}		
				// Reset even when nobody spawned, so the next attempt is another levelfirecounter
				// flash-free frames away; a hit on the player also zeroes it in paint.
				firecounter = 0;
				
			}
		}
		// Each slot is placed at a fixed offset from a tile's left edge, with separate offsets and
		// y for the shot pose (status 0).
		for(int i=0;i<15;i++)
		{
			switch(i)
			{								
					// Slots 0 and 1 follow tile 1 while xscreen1 is between -250 and 180, and tile
					// 2 otherwise.
					case 0:if(ter[i].status==1)
			 		{
			 			if(xscreen1<180&&xscreen1>-250)
			 				ter[i].x=xscreen1+3;
			 			else
			 				ter[i].x=xscreen2+3;
			 			ter[i].y=21;			 				
			 		}
			 			else
			 			{
			 				if(xscreen1<180&&xscreen1>-250)
			 					ter[i].x=xscreen1+1;			 					
			 				else
			 					ter[i].x=xscreen2+1;							 					 				
			 				ter[i].y=14;
			 			}			 			
							break;
					case 1:if(ter[i].status==1)
						 {
							if(xscreen1<180&&xscreen1>-250)
								ter[i].x=xscreen1+10;
							else
								ter[i].x=xscreen2+10;
							ter[i].y=21;			 				
						 }
			 			else
			 			{
			 				if(xscreen1<180&&xscreen1>-250)
			 					ter[i].x=xscreen1+1;			 					
				 			else
				 				ter[i].x=xscreen2+1;
						 	ter[i].y=14;							
			 			}
						break;
					case 2:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen1+16;
						 	ter[i].y=33;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen1+10;
						 	ter[i].y=30;							
			 			 }
						break;
					case 3:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen1+64;
						 	ter[i].y=30;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen1+62;
						 	ter[i].y=23;							
			 			 }						 			
			 			break;
					// Slots 4 and 5 ride the bar, so they move with barx rather than with the
					// tiles.
					case 4:if(ter[i].status==1)
						 {
						 	ter[i].x=barx-12;
						 }
			 		 	 else
						 	ter[i].x=barx-20;			 				
			 		 	ter[i].y=26;								 				
			 			break;
					case 5:if(ter[i].status==1)
						 {
						 	ter[i].x=barx+5;
						 }
			 		 	 else
						 	ter[i].x=barx+5;			 				
			 		 	ter[i].y=26;			 				 		 				
						break;
					case 6:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen1+147;
						 	ter[i].y=32;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen1+148;
						 	ter[i].y=27;
			 			 }						 			
			 		 	break;
					case 7:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen1+192;
						 	ter[i].y=35;			 				
						 }
			 			else
			 			{
						 	ter[i].x=xscreen1+183;
							ter[i].y=29;
			 			}
						break;
					case 8:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen1+238;
						 	ter[i].y=33;			 				
						 }
			 			 else
			 			 {
							ter[i].x=xscreen1+239;
							ter[i].y=32;
			 		 	 }						 		 
			 			 break;
					case 9:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen2+26;
						 	ter[i].y=29;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen2+17;
							ter[i].y=23;
			 		 	 }						 		 		
			 			break; 
					case 10:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen2+62;
						 	ter[i].y=30;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen2+62;
						 	ter[i].y=27;
			 		 	 }						 			
			 			break;
					case 11:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen2+112;
						 	ter[i].y=4;			 				
						 }
			 			 else
			 			 {
						 	ter[i].x=xscreen2+99;
						 	ter[i].y=4;
			 		 	 }						 		 			
						break;
					case 12:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen2+154;
						 	ter[i].y=32;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen2+155;
						 	ter[i].y=27;
			 		 	 }						 		 			
			 			break;
					case 13:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen2+192;
						 	ter[i].y=34;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen2+183;
						 	ter[i].y=28;
			 		 	 }						 		 			
			 			break;
					case 14:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen2+223;
						 	ter[i].y=35;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen2+224;
						 	ter[i].y=33;
			 		 	 }						 		 			
						break;
			}
		}				
	}
	
	/**
	 * Level 2 setup uses the same cast with a faster scene (xchs 5) and crosshair (ych 4), spawn
	 * attempts every 13 frames and a 14-tick firing countdown.
	 */
	public void changeto2()
	{
		levelend=0;
		flashcount=0;
		firecounter=0;
		livesremained=5;
		noofkilled=0;		
		aim.ych=4;
		
		for(int j=0;j<15;j++)
		{
			ter[j].sflag=false;
			ter[j].status=1;
		}
		xchs=5;
		levelfirecounter=13;
		levelscounter=14;
		xscreen1=0;		
		xscreen2=268;					
		
		// xscreen2+128 is 396, beyond scroll's ±250 bound, so the first gameplay tick moves the
		// bar to xscreen1+128, which is 128.
		barx=xscreen2+128;		
		fcylb2=0;
		fcylb1=0;
		fscreen1=1;
		fscreen2=1;
		bullets=6;
		pfkey=0;
	}
	
	
	/**
	 * Game screen. paint draws and also advances the level, flash and explosion counters;
	 * keyPressed records input or fires; and scroll, called by the timer, moves the scene and runs
	 * the countdowns.
	 */
	public static class GameCanvas extends FullCanvas
	{
		
		private final AntiTerroristUnit owner;
		
		
		/**
		 * The screen size is recorded here before the MIDlet builds aim.
		 */
		public GameCanvas(AntiTerroristUnit owner)
		{
			this.owner = owner;
			
			owner.highscorecheck = true;
			owner.highscoretext = false;
			
			owner.w = getWidth();
			owner.h = getHeight();
			
		}

		/**
		 * Runs the frame in this order: level checks, scene and cast, incoming-fire flash,
		 * crosshair, damage flash and life loss, HUD, explosions, ammunition and revolver.
		 * Returning early for the level screen or End skips the rest.
		 */
		public synchronized void paint(Graphics g)
		{	
			
			int xi=0,yi=0;			
			if(!owner.checkPause)
			{	
				
				// Marks a game in progress, so the menu offers Continue2play.
				owner.game=1;
				
				owner.gamePaint++;
				if(owner.gamePaint>=2)
					owner.gamePaint=2;
																		
				// Fifteen or more kills end levels 1 to 3 with the level screen; on level 4 they
				// end the game.
				if(owner.level!=4&&owner.noofkilled>=15)				
					owner.levelend=1;
				else
				if(owner.level==4&&owner.noofkilled>=15)
				{
					owner.gameend=1;
					owner.End();
					return;
				}					
				
				// The level-complete screen stays until KEY_NUM0 in keyPressed moves to the next
				// level, and scroll does nothing meanwhile.
				if(owner.levelend!=0)
				{
					g.setColor(7,0,149);
 					g.fillRect(0,0,owner.w,owner.h);
 					g.drawImage(owner.imglevel,20,10,(Graphics.LEFT|Graphics.TOP));
					g.setColor(0,0,0);
				 	g.fillRect(0,0,owner.w,12);
				 	g.fillRect(0,45,owner.w,25);																			
										
				 	g.setColor(255,255,255);
				 	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				 	g.drawString("Press 0 To Continue",owner.w/2,2,Graphics.TOP|Graphics.HCENTER);										

				 	if(owner.lno==0)
				 	{
				 		g.drawString("I love the way ",owner.w/2,45, Graphics.TOP|Graphics.HCENTER);
				 		g.drawString("you Reload!",owner.w/2,55, Graphics.TOP|Graphics.HCENTER);
					}
				 	else
				 	if(owner.lno==1)
				 	{	
				 		g.drawString("The party isn't ",owner.w/2,45, Graphics.TOP|Graphics.HCENTER);
				 		g.drawString("over baby!",owner.w/2,55, Graphics.TOP|Graphics.HCENTER);
					}
				 	return;
				}
				else
				if(owner.level==1||owner.level==2)
				{
					// setter1 runs before drawing so the positions match this frame.
					owner.setter1();
				
					owner.drawbg(g);
				
 					// Shown slots within x -20 to 180 are drawn first, then draws1 covers them
 					// with props, and then 4, 5 and 11 are drawn again so they stay in front.
 					for(int j=0;j<15;j++)
 						 if(owner.ter[j].sflag==true&&owner.ter[j].x>=-20&&owner.ter[j].x<=180)
 						 {
							owner.ter[j].drawterrorist(g);							
 						 }	
 						
 						owner.draws1(g);
						
 						if(owner.ter[4].sflag==true)
 							owner.ter[4].drawterrorist(g);
 						if(owner.ter[5].sflag==true)
 							owner.ter[5].drawterrorist(g);
 						if(owner.ter[11].sflag==true)
 							owner.ter[11].drawterrorist(g);	
 						
						// The bar goes last in the scene, over slots 4 and 5.
						g.drawImage(owner.bar,owner.barx,0,(Graphics.LEFT|Graphics.TOP));	
				}
				else
				{
					owner.setter2();
					
					owner.drawbg(g);
						
					// Levels 3 and 4 draw 13 slots within x -20 to 90, with the lab props on top.
					for(int j=0;j<13;j++)
 						 if(owner.ter[j].sflag==true&&owner.ter[j].x>=-20&&owner.ter[j].x<=90)
 						 {
							owner.ter[j].drawterrorist(g);							
 						 }	
																	
 						owner.draws2(g);
				}												
				
				// Flash sequence after a hit on the player: monitorterror sets flashcount to 1,
				// and each frame draws the muzzle flash at the shooter and bumps the count.
				if(owner.flashcount>0)
					{										
	
						// Flash offset from the shooter's top-left, chosen per sprite type.
						switch(owner.ter[owner.who].terrorno)
						{							
										case 0:
											xi=1;
											yi=9;										
											break;								
										case 1:xi=6;
											yi=9;										
											break;
										case 2:xi=5;yi=8;										
											break;
										case 3:xi=3;yi=5;										
											break;
										case 4:xi=3;yi=7;											
											break;
										case 5:xi=5;yi=9;											
											break;
										case 6:xi=11;yi=8;											
											break;
										case 7:xi=3;yi=5;											
											break;												
										
						}
					g.drawImage(owner.flash,owner.ter[owner.who].x+xi,owner.ter[owner.who].y+yi,(Graphics.LEFT|Graphics.TOP));										
					owner.flashcount++;
				}
				owner.aim.drawtarget(g);
				
				// Trace: 1 becomes 2 with no red, then 3 with red, then 4, then 5 with red, after
				// which the count resets to 0 and the shooter is hidden. Zero lives are checked on
				// odd frames, so the game ends on the frame the count reaches 3.
				if(owner.flashcount%2==1)
				{
					if(owner.livesremained!=0)
					{					
						g.setColor(255,0,0);
						g.fillRect(0,0,owner.w,owner.h);
					}
					
					if(owner.flashcount>=5)
					{
						owner.flashcount=0;						
						// Hides the shooter, ending its countdown; scroll resumes monitoring now
						// that flashcount is 0.
						owner.ter[owner.who].sflag=false;
						owner.ter[owner.who].scounter=0;
						owner.ter[owner.who].status=1;
						owner.firecounter=0;										
					}

					if(owner.livesremained==0)
					{						
						owner.gameend=1;
						owner.End();
						return;
					}
				}
				
				g.setColor(27,255,100);									

				// Life bar: 25 pixels per life plus 1, so 126 wide at 5 lives and 26 at 1.
				g.fillRect(0,0,(25)*owner.livesremained+1,3);											
				
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Kills : "+owner.score,2,2,(Graphics.LEFT|Graphics.TOP));										
									
				// Explosion frames 1 and 2 use ex1 at the hit point, 3 and 4 use ex3, and 5 and 6
				// use ex5, the last two raised 30 pixels. After frame 6 fcylb1 becomes -1 and
				// draws1 or draws2 hides the group. Skipped on the level screen.
				if(owner.fcylb1>0&&owner.levelend==0)
				{
					if(owner.fcylb1<3)
					g.drawImage(owner.ex1,owner.cx1,owner.cy1,(Graphics.HCENTER|Graphics.VCENTER));											
					else
					if(owner.fcylb1<5)
					g.drawImage(owner.ex3,owner.cx1,owner.cy1-30,(Graphics.HCENTER|Graphics.VCENTER));											
					else
					if(owner.fcylb1<7)
					g.drawImage(owner.ex5,owner.cx1,owner.cy1-30,(Graphics.HCENTER|Graphics.VCENTER));											
		
					// The explosion drifts left by xchs pixels per frame.
					owner.cx1-=owner.xchs;										
					owner.fcylb1++;
					
					if(owner.fcylb1>=7)
						owner.fcylb1=-1;
				}
				
				if(owner.fcylb2>0&&owner.levelend==0)
				{
					if(owner.fcylb2<3)				
					g.drawImage(owner.ex1,owner.cx2,owner.cy2,(Graphics.HCENTER|Graphics.VCENTER));										
					else
					if(owner.fcylb2<5)
					g.drawImage(owner.ex3,owner.cx2,owner.cy2-30,(Graphics.HCENTER|Graphics.VCENTER));											
					else
					if(owner.fcylb2<7)
					g.drawImage(owner.ex5,owner.cx2,owner.cy2-30,(Graphics.HCENTER|Graphics.VCENTER));											
		
					owner.cx2-=owner.xchs;										
					owner.fcylb2++;							
					
					if(owner.fcylb2>=7)
						owner.fcylb2=-1;
				}
				
				g.setColor(255,0,0);
				
				// One icon per bullet at x 5, 10 and so on up to 30 for a full load of 6.
				for(int i=0;i<owner.bullets;i++)
				{
					g.drawImage(owner.bullet,5*(i+1),58,(Graphics.LEFT|Graphics.TOP));											
				}		

				// With no bullets, a black box blinks "Reload". The text shows while reload is
				// below 6 and is hidden from 6 to 12; at 13 it wraps to 0 and the increment makes
				// it 1.
				if(owner.bullets<=0)
				{					
					g.setColor(0,0,0);
					g.fillRect(0,55,38,10);
					
					g.setColor(255,255,255);
					if(owner.reload<6)
					{
						g.drawString("Reload ",3,57,(Graphics.LEFT|Graphics.TOP));	
					}
					else
					if(owner.reload>12)
						owner.reload=0;
										
					owner.reload++;
				}
				// Revolver centred at the bottom.
				g.drawImage(owner.rev1,owner.w/2,47,(Graphics.HCENTER|Graphics.TOP));						
				
			}
			else
			{								
				
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				g.setColor(255,255,255);
				
				g.drawString("PAUSED", owner.w/2, owner.h/2-5, Graphics.TOP|Graphics.HCENTER);
					
			}
		}
		
		/**
		 * Runs on the event thread; it is synchronized with scroll and paint so a shot or a change
		 * of key state does not interleave with a tick.
		 */
		public synchronized void keyPressed(int k)
		{
			int gameAction = 0;
			
			gameAction=this.getGameAction(k);
		
			switch(gameAction)
			{
				case FIRE:
							if(owner.levelend==0&&owner.checkPause==false)
							{
								// FIRE while bullets remain runs cshoot and spends a bullet; with
								// none left, nothing fires until KEY_NUM7.
								if(owner.bullets>0)
								{									
									owner.pfkey=1;
									owner.cshoot();
									owner.bullets--;
								}	
								else
								{
									owner.bullets=0;
								}
							}
							break;							  
				// The direction keys set pkey to 4, 6, 2 or 8, and scroll acts on it every tick
				// until keyReleased sets -1.
				case LEFT:if(owner.checkPause==false)
								owner.pkey=4;									   																				
							break;
				case RIGHT:if(owner.checkPause==false)
								owner.pkey=6;									  									  								  		
						   		break;
				case UP:if(owner.checkPause==false)
								owner.pkey=2;									   			
						break;
				case DOWN:if(owner.checkPause==false)
							owner.pkey=8;
						break;
				default:
				// Left soft key -6 opens the menu without ending the game. game stays 1, so the
				// menu offers Continue2play and state 10 resumes without initialize.
				if(k==-6)
				{
					if(owner.checkPause==false)
					{
						owner.gamePaint = 0;
						owner.state=2;
						owner.display.setCurrent(owner.intro);	
					}
				}
							
				// -7 toggles the pause in either direction.
				if(k==-7)
					owner.checkPause = !owner.checkPause;
				
				
				// Advances a level only from the level-complete screen; lno alternates so the next
				// level screen shows the other message.
				if(k==KEY_NUM0)								
					if(owner.checkPause==false&&owner.levelend==1)
					{
						
						owner.level++;
						owner.lno++;
						
						if(owner.lno>=2)
							owner.lno=0;
						
						// changeto2 runs at level 2, changeto3 at 3 and changeto4 at 4; the end of
						// level 4 goes to End in paint instead.
						if(owner.level==2)
							owner.changeto2();
						else
						if(owner.level==3)
							owner.changeto3();
						else
						if(owner.level==4)
							owner.changeto4();								
					}
				// Reloading refills 6 bullets only when the gun is empty.
				if(k==KEY_NUM7)
				{						
					if(owner.checkPause==false&&owner.bullets<=0)
					{
						owner.bullets=6;
					}
				}
				break;
			}
		}
			
			/**
			 * Clears the held direction so scroll stops moving the scene or the aim.
			 */
			public void keyReleased(int k)
			{
				int gameAction = 0;
				
				gameAction=this.getGameAction(k);
			    
			    switch(gameAction)
			    {
				  			
					case LEFT:if(owner.checkPause==false)
							  		owner.pkey=-1;
								break;
					case RIGHT:if(owner.checkPause==false)
								  		owner.pkey=-1;									 	
					case UP:if(owner.checkPause==false)
									owner.pkey=-1;
								break;
					case DOWN:if(owner.checkPause==false)
							owner.pkey=-1;
				 
				}
		}	
		
		/**
		 * Timer-thread tick for state 10. If the canvas is hidden after at least two game frames,
		 * the game pauses itself. Otherwise, with no flash, no level screen and no pause, it moves
		 * the bar, runs monitorterror for shown slots, updates chance and visibility, then applies
		 * pkey. It ends with repaint, which drives paint and with it setter1 or setter2.
		 */
		public synchronized void scroll()
		{
			
			if(!owner.gameCanvas.isShown()&&owner.gamePaint==2)
			{
				owner.checkPause=true;
			}
			else
			{
			if(owner.flashcount==0&&owner.levelend==0&&owner.checkPause==false)
			{  		
				if(owner.level==1||owner.level==2)
				{
					// Inside x -30 to 130 the bar moves one pixel per tick faster than the scene
					// and in the same direction; pkey 6 lowers barx just as movebgr lowers the
					// tiles.
					if(owner.barx<=130&&owner.barx>=-30)
					{
						if(owner.pkey==6)
								owner.barx-=owner.xchs+1;		
						if(owner.pkey==4)
								owner.barx+=owner.xchs+1;
					}
					else						
					{
						if(owner.pkey==6)
							owner.barx-=owner.xchs;		
						if(owner.pkey==4)
							owner.barx+=owner.xchs;
						
						// Outside that window, slots 4 and 5 are hidden and their countdowns
						// restart.
						owner.ter[4].sflag=false;
						owner.ter[5].sflag=false;
						owner.ter[4].scounter=0;
						owner.ter[5].scounter=0;
					}
										
					// A bar at or beyond 250 pixels either way is brought back to tile 1's offset
					// 128.
					if(owner.barx<=(-1*250)||owner.barx>=250)
						owner.barx=owner.xscreen1+128;
										
					for(int j=0;j<15;j++)
					{
						if(owner.ter[j].sflag==true)
						{
							owner.ter[j].monitorterror();						
						}
						// Once a slot is 200 pixels away, it may appear again.
						if(owner.ter[j].x<=(-1*200)||owner.ter[j].x>=200)
							owner.ter[j].chance=true;
						
						// Leaving x -20 to 115 hides a slot.
						if(owner.ter[j].x<(-1*20)||owner.ter[j].x>115)
				 			owner.ter[j].sflag=false;
					}									
				}
				else
				{						
					for(int j=0;j<13;j++)
					{
						if(owner.ter[j].sflag==true)
						{
							owner.ter[j].monitorterror();						
						}
						if(owner.ter[j].x<=(-1*200)||owner.ter[j].x>=200)
							owner.ter[j].chance=true;
						
						if(owner.ter[j].x<(-1*20)||owner.ter[j].x>115)
				 			owner.ter[j].sflag=false;
					}					
				}
				
				if(owner.pkey==8)
					owner.aim.movedown();
						
				if(owner.pkey==4)
				{					
					owner.movebgl();
				}

				if(owner.pkey==6)
				{	
					owner.movebgr();
				}
				
				if(owner.pkey==2)
					owner.aim.moveup();
			} 
			
			repaint();
		}
	}
	}
	
	/**
	 * Player shot. It first checks the aim, at w/2 across and at aim.y, against the explosive
	 * groups: hitting one costs a life, starts its explosion and kills the shown, standing slots
	 * beside it. Then every shown, standing slot whose countdown has not finished gets a hit test
	 * through shoot. A score of 60 ends the game.
	 */
	public void cshoot()
	{		
		if(level==1||level==2)
		{			
			// Tile 1's drum area is x offset 205 to 222 and y 35 to 63, and fcylb1 0 means it has
			// not exploded yet; the aim meets it while xscreen1 is between aim.x-222 and
			// aim.x-205.
			if(aim.x>=(xscreen1+205)&&(aim.x<=(xscreen1+222))&&(aim.y>=35)&&(aim.y<=63)&&fcylb1==0)
			{
				cx1=aim.x;
				cy1=aim.y;
				fcylb1=1;
				// Shooting the drum costs a life and can end the game before any kill is counted.
				livesremained--;
				
				if(livesremained==0)
				{
					gameend=1;
					End();
					return;
				}
				
				if(ter[8].status==1&&ter[8].sflag==true)
				{
					ter[8].status=0;				 			
					noofkilled++;
					ter[8].chance=false;
					score++;
					// Kills from the blast show the shot pose for 2 counted ticks, fewer than a
					// direct hit's 5.
					ter[8].scounter=levelscounter-2;
				}
				
				if(ter[7].status==1&&ter[7].sflag==true)
				{
					ter[7].status=0;				 			
					noofkilled++;
					ter[7].chance=false;
					score++;
					ter[7].scounter=levelscounter-2;
				}										
				try
				{
				if(sound==0)
				{
					intros.stop();
					gameovers.stop();
					userhits.stop();
					opponenthits.stop();
					userhits.play(1);
				}
				} catch(Exception e){}
			}
		
		// Tile 2's drum group uses the same offsets and kills slots 13 and 14.
		if(aim.x>=(xscreen2+205)&&(aim.x<=(xscreen2+222))&&(aim.y>=35)&&(aim.y<=63)&&fcylb2==0)
			{
				cx2=aim.x;
				cy2=aim.y;
				fcylb2=1;
				livesremained--;
								
				if(livesremained==0)
				{
					gameend=1;
					End();
					return;
				}								
				
				if(ter[13].status==1&&ter[13].sflag==true)
				{
					ter[13].status=0;				 			
					noofkilled++;
					ter[13].chance=false;
					score++;
					ter[13].scounter=levelscounter-2;
				}
				
				if(ter[14].status==1&&ter[14].sflag==true)
				{
					ter[14].status=0;				 			
					noofkilled++;
					ter[14].chance=false;
					score++;
					ter[14].scounter=levelscounter-2;
				}									
				try
				{
				if(sound==0)
				{
					intros.stop();
					gameovers.stop();
					userhits.stop();
					opponenthits.stop();
					userhits.play(1);
				}
				}catch(Exception e){}
			}			
		
		// Slots whose countdown has reached levelscounter are skipped.
		for(int j=0;j<15;j++)
		{
			if(ter[j].sflag==true&&ter[j].status==1&&ter[j].scounter<levelscounter)
			{
				shoot(ter[j]);
			}
		}	
		}
		else
		{
			// On levels 3 and 4, cylinder group 1 sits at tile 2 offsets -33 to 20 and y 47 to 62
			// and kills slots 0 and 1; group 2, at offsets 32 to 48 and y 15 to 62, kills 2 and 3.
			if(aim.x>=(xscreen2-33)&&(aim.x<=(xscreen2+20))&&(aim.y>=47)&&(aim.y<=62)&&fcylb1==0)
			{
				cx1=aim.x;
				cy1=aim.y;
				fcylb1=1;
				livesremained--;
				
				if(livesremained==0)
				{
					gameend=1;
					End();
					return;
				}
				
				if(ter[0].status==1&&ter[0].sflag==true)
				{
					ter[0].status=0;					 			
					noofkilled++;
					ter[0].chance=false;
					score++;
					ter[0].scounter=levelscounter-2;
				}
				
				if(ter[1].status==1&&ter[1].sflag==true)
				{
					ter[1].status=0;				 			
					noofkilled++;
					ter[1].chance=false;
					score++;
					ter[1].scounter=levelscounter-2;
				}										
				try
				{
				if(sound==0)
				{
					intros.stop();
					gameovers.stop();
					userhits.stop();
					opponenthits.stop();
					userhits.play(1);
				}
				}catch(Exception e){}
			}
		
		if(aim.x>=(xscreen2+32)&&(aim.x<=(xscreen2+48))&&(aim.y>=15)&&(aim.y<=62)&&fcylb2==0)
			{
				cx2=aim.x;
				cy2=aim.y;
				fcylb2=1;
				livesremained--;
								
				if(livesremained==0)
				{
					gameend=1;
					End();
					return;
				}								
				
				if(ter[2].status==1&&ter[2].sflag==true)
				{
					ter[2].status=0;					 			
					noofkilled++;
					ter[2].chance=false;
					score++;
					ter[2].scounter=levelscounter-2;
				}
				
				if(ter[3].status==1&&ter[3].sflag==true)
				{
					ter[3].status=0;					 			
					noofkilled++;
					ter[3].chance=false;
					score++;
					ter[3].scounter=levelscounter-2;
				}									
				try
				{
				if(sound==0)
				{
					intros.stop();
					gameovers.stop();
					userhits.stop();
					opponenthits.stop();
					userhits.play(1);
				}
				}catch(Exception e){}
			}			
		
		for(int j=0;j<13;j++)
		{
			if(ter[j].sflag==true&&ter[j].status==1&&ter[j].scounter<levelscounter)
			{
				shoot(ter[j]);
			}
		}
		}
		// Checked after each shot; reaching 60 ends the game.
		if(score>=60)
		{
			gameend=1;
			End();
			return;
		}
	}
	
	/**
	 * Lab props for levels 3 and 4. Cylinder group 1 is drawn rotated 270 degrees left of tile 2,
	 * and group 2 at tile 2 offsets 32 and 38, matching cshoot's areas. A destroyed group returns
	 * once tile 2 is 260 pixels away.
	 */
	public void draws2(Graphics g)
	{
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);	
		
		g.drawImage(wint2,xscreen1-8,40,(Graphics.LEFT|Graphics.TOP));
		dg.drawImage(sidet2,xscreen1+63,39,(Graphics.LEFT|Graphics.TOP),DirectGraphics.FLIP_HORIZONTAL);		
		g.drawImage(sidet2,xscreen1+179,39,(Graphics.LEFT|Graphics.TOP));
		g.drawImage(ltable,xscreen1+117,27,(Graphics.LEFT|Graphics.TOP));
 
		dg.drawImage(sidet2,xscreen2+63,39,(Graphics.LEFT|Graphics.TOP),DirectGraphics.FLIP_HORIZONTAL);
		g.drawImage(sidet2,xscreen2+179,39,(Graphics.LEFT|Graphics.TOP));
		g.drawImage(ltable,xscreen2+117,27,(Graphics.LEFT|Graphics.TOP));
									
		if(fcylb1>=0)
		{
			dg.drawImage(cylinder,xscreen2-27,52,(Graphics.LEFT|Graphics.TOP),DirectGraphics.ROTATE_270);
			dg.drawImage(cylinder,xscreen2-29,47,(Graphics.LEFT|Graphics.TOP),DirectGraphics.ROTATE_270);
			dg.drawImage(cylinder,xscreen2-33,52,(Graphics.LEFT|Graphics.TOP),DirectGraphics.ROTATE_270);
		}
		else
			if(xscreen2<=-260||xscreen2>=260)
				fcylb1=0;    		
		
		if(fcylb2>=0)
		{
			g.drawImage(cylinder,xscreen2+32,15,(Graphics.LEFT|Graphics.TOP));
			g.drawImage(cylinder,xscreen2+38,15,(Graphics.LEFT|Graphics.TOP));			
		}
		else
			if(xscreen2<=-260||xscreen2>=260)
				fcylb2=0;    		
		
	}
	
	/**
	 * Level 3 setup: second background, a new 13-slot cast and xchs 5. The aim step 4, spawn
	 * interval 13 and countdown 14 stay as level 2 left them.
	 */
	public void changeto3()
	{
		levelend=0;
		flashcount=0;
		firecounter=0;
		livesremained=5;
		noofkilled=0;
		xchs=5;
		bullets=6;
		fscreen1=1;			
		fscreen2=1;			
		fcylb2=0;
		fcylb1=0;
		pfkey=0;
		
		// Frees the warehouse background; Intro state 10 reloads it after a game over.
		imgbg1=null;
		
		try
		{
		imgbg2=Image.createImage("/bg2.png");		 
		} catch (Exception ig){}
		
		xscreen1=0;			
		xscreen2=268;
		
		// Slots 0 to 13 are cleared and 0 to 12 rebuilt; levels 3 and 4 read the first 13.
		for(int j=0;j<14;j++)
			ter[j]=null;
						
		// Level 3 and 4 cast, given as (terrorno, index); setter2 pairs 0 with 1, 2 with 3 and 6
		// with 7.
		ter[0]=new terrorist(3,0);			
		ter[1]=new terrorist(3,1);
		ter[2]=new terrorist(0,2);
		ter[3]=new terrorist(5,3);
		ter[4]=new terrorist(3,4);
		ter[5]=new terrorist(7,5);
		ter[6]=new terrorist(1,6);
		ter[7]=new terrorist(1,7);
		ter[8]=new terrorist(3,8);
		ter[9]=new terrorist(7,9);
		ter[10]=new terrorist(2,10);
		ter[11]=new terrorist(1,11);
		ter[12]=new terrorist(6,12);		
	}
	
	/**
	 * Level 4 setup keeps the level-3 cast, hides it and speeds up, with xchs 6, spawn attempts
	 * every 11 frames and a 13-tick countdown.
	 */
	public void changeto4()
	{
		levelend=0;
		flashcount=0;
		firecounter=0;
		livesremained=5;
		noofkilled=0;		
		bullets=6;
		fscreen1=1;			
		fscreen2=1;			
		fcylb2=0;
		fcylb1=0;
		pfkey=0;
		
		for(int j=0;j<13;j++)
		{
			ter[j].sflag=false;
			ter[j].status=1;
		}
		xchs=6;
		levelfirecounter=11;
		levelscounter=13;
		xscreen1=0;		
		xscreen2=268;		
	}
	
	/**
	 * setter1's counterpart for levels 3 and 4 with 13 slots. Spawns happen over x 20 to 90, slots
	 * 0 and 1 are held back while cylinder group 1 is exploding or destroyed and 2 and 3 for group
	 * 2, and pairs share chance. Unlike setter1, a shown partner does not block a spawn; as there,
	 * at most one slot appears per attempt.
	 */
	public void setter2()
	{	
		if(flashcount==0)
		{
			firecounter++;
			
			if(firecounter==levelfirecounter)
			{
											
				for(int i=0;i<13;i++)			
				{
					 if(ter[i].x<=90&&ter[i].x>=20)
					 {
						 if((fcylb1!=0)&&(i==0||i==1))
						 {
						 	ter[i].sflag=false;
						 }
						 else
						 if((fcylb2!=0)&&(i==3||i==2))
						 {
						 	ter[i].sflag=false;
						 }
						 else
						 {
							// Same coin flip as setter1: non-zero about half the time.
							int fire=(random.nextInt())%2;						
							
							if(ter[i].sflag==false&&fire!=0&&firecounter==levelfirecounter&&ter[i].chance==true)
							{
							
										ter[i].sflag=true;
										ter[i].status=1;
										firecounter=0;						
										ter[i].scounter=0;
										ter[i].chance=false;
										
										if(i==0||i==1)
										{
											ter[0].chance=false;
											ter[1].chance=false;
										}
										if(i==2||i==3)
										{
											ter[2].chance=false;
											ter[3].chance=false;
										}
										if(i==6||i==7)
										{
											ter[6].chance=false;
											ter[7].chance=false;
										}		
							}
						 }
					 }
				}
				firecounter = 0;
			}
		}
		// Placement uses tile 2 for slots 0 to 3 and tile 1 for 10 to 12. Slots 4 to 9 use tile 1
		// while xscreen1 is between -450 and 180, and tile 2 otherwise.
		for(int i=0;i<13;i++)
		{
			switch(i)
			{								
					case 0:if(ter[i].status==1)
			 		{
			 			ter[i].x=xscreen2-25;
			 			ter[i].y=36;			 				
			 		}
			 			else
			 			{
			 				ter[i].x=xscreen2-31;							 					
			 				ter[i].y=32;
			 			}			 			
							break;
					case 1:if(ter[i].status==1)
						 {
							ter[i].x=xscreen2-4;
							ter[i].y=36;			 				
						 }
			 			else
			 			{
			 				ter[i].x=xscreen2-14;
							ter[i].y=32;							
			 			}
						break;
					case 2:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen2+21;
						 	ter[i].y=16;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen2+8;
						 	ter[i].y=22;							
			 			 }
						break;
					case 3:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen2+47;
						 	ter[i].y=16;			 				
						 }
			 		 	 else
			 			 {
						 	ter[i].x=xscreen2+34;
						 	ter[i].y=20;							
			 			 }						 			
			 			break;
					case 4:if(ter[i].status==1)
						 {
						 	if(xscreen1<180&&xscreen1>(-450))
						 		ter[i].x=xscreen1+63;
						 	else
						 		ter[i].x=xscreen2+63;
						 	ter[i].y=31;			 				
						 }
			 		 	 else
						 {						 	
			 		 		if(xscreen1<180&&xscreen1>(-450))
			 		 			ter[i].x=xscreen1+54;
			 		 		else
			 		 			ter[i].x=xscreen2+54;
						 	ter[i].y=24;											 
						 }						 			
			 			break;
					case 5:if(ter[i].status==1)
						 {
						 	if(xscreen1<180&&xscreen1>(-450))
						 		ter[i].x=xscreen1+85;
						 	else 
						 		ter[i].x=xscreen2+85;
						 	ter[i].y=30;			 				
						 }
			 			 else
						 {						 	
			 		 		if(xscreen1<180&&xscreen1>(-450))
			 		 			ter[i].x=xscreen1+85;
			 		 		else 
			 		 			ter[i].x=xscreen2+85;
						 	ter[i].y=24;											 
						 }						 			
						break;
					case 6:if(ter[i].status==1)
						 {
						 	ter[i].y=27;
						 }
			 		 	 else
						 {
						 	ter[i].y=19;
						 }					
						if(xscreen1<180&&xscreen1>(-450))
			 		 		ter[i].x=xscreen1+124;
						else
							ter[i].x=xscreen2+124;
			 		 	break;
			 		 	
					case 7:if(ter[i].status==1)
						 {
						 	ter[i].y=28;
						 }
			 			 else
						 {
						 	ter[i].y=19;
						 }					
						if(xscreen1<180&&xscreen1>(-450))
									ter[i].x=xscreen1+147;
						else
							ter[i].x=xscreen2+147;
						 break;
					case 8:if(ter[i].status==1)
						 {
						 	if(xscreen1<180&&xscreen1>(-450))
						 		ter[i].x=xscreen1+185;
						 	else
						 		ter[i].x=xscreen2+185;			 				
						 	ter[i].y=29;
						 }
			 			 else
						 {						 					 						 					 						
						 	if(xscreen1<180&&xscreen1>(-450))		 					
							ter[i].x=xscreen1+176;
							else
							ter[i].x=xscreen2+176;
			 		 		ter[i].y=24;
						 }						 		 
			 			 break;
					case 9:if(ter[i].status==1)
						 {
						 	if(xscreen1<180&&xscreen1>(-450))
		 		 				ter[i].x=xscreen1+201;
		 		 			else
		 		 				ter[i].x=xscreen2+201;
						 	ter[i].y=31;			 				
						 }
			 		 	 else
						 {						 	
							if(xscreen1<180&&xscreen1>(-450))
		 		 				ter[i].x=xscreen1+196;
		 		 			else
		 		 				ter[i].x=xscreen2+196;
			 		 		ter[i].y=26;
			 		 	 }						 		 		
			 			break; 
					case 10:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen1-25;
						 	ter[i].y=30;			 				
						 }
			 		 	 else
						 {
						 	ter[i].x=xscreen1-30;
						 	ter[i].y=26;
			 		 	 }						 			
			 			break;
					case 11:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen1+2;
						 	ter[i].y=24;			 				
						 }
			 			 else
						 {
						 	ter[i].x=xscreen1+3;
						 	ter[i].y=15;
			 		 	 }						 		 			
						break;
					case 12:if(ter[i].status==1)
						 {
						 	ter[i].x=xscreen1+32;
						 	ter[i].y=30;			 				
						 }
			 		 	 else
						 {
						 	ter[i].x=xscreen1+31;
						 	ter[i].y=26;
			 		 	 }						 		 			
			 			break;
			}
		}				
	}
	
	/**
	 * Hit test for sprite type 4. A shot counts when any of five points, the aim centre and its
	 * four corners 2 pixels out, lies inside the man4 box. It still misses if the aim centre falls
	 * in either excluded area. Returns 1 for a hit and 0 for a miss.
	 */
	public int shoot4(terrorist t)
	{
		boolean fl=false;
		
		int height,width;
		
		height=man4.getHeight();
		width=man4.getWidth();
		
		if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
			fl=true;				
		else
			if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y+2)>=t.y)&&(aim.y+2)<=(t.y+height))
				fl=true;
			else
				if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
					fl=true;
				else							
					if(aim.x>=t.x&&aim.x<=(t.x+width)&&aim.y>=t.y&&aim.y<=(t.y+height))
						fl=true;
		
		if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y+2)>=t.y)&&((aim.y+2)<=(t.y+height)))
			fl=true;
		
		if(fl)
		{
			// Example: with t at (50,20), aim (60,25) lies in the first excluded area (x 57 to 65,
			// y 20 to 29), so the method returns 0 even though the aim is inside the box.
			if(aim.x>=(t.x+7)&&aim.x<=(t.x+15)&&aim.y>=(t.y)&&aim.y<=(t.y+9))
					return 0;
			else
					if(aim.x>=(t.x+5)&&aim.x<=(t.x+15)&&aim.y>=(t.y+17)&&aim.y<=(t.y+25))
					{							
						return 0;
					}
					else
						return 1;							
		}
					
		return 0;
	}
	
	/**
	 * Types 3 and 7 use man3's size; the excluded strip along the top sits near the left edge for
	 * type 3 and at the mirrored place from the right edge for type 7.
	 */
	public int shoot3(terrorist t)
	{
		boolean fl=false;
		
		int height,width;
		
		height=man3.getHeight();
		width=man3.getWidth();
		
		if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
			fl=true;				
		else
			if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y+2)>=t.y)&&(aim.y+2)<=(t.y+height))
				fl=true;
			else
				if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
					fl=true;
				else							
					if(aim.x>=t.x&&aim.x<=(t.x+width)&&aim.y>=t.y&&aim.y<=(t.y+height))
						fl=true;
		
		if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y+2)>=t.y)&&((aim.y+2)<=(t.y+height)))
			fl=true;
		
		if(fl)
		{
			if(aim.x>=(t.x+6)&&aim.x<=(t.x+13)&&aim.y>=(t.y)&&aim.y<=(t.y+3)&&t.terrorno==3)
				return 0;
			else
				if(aim.x<=(t.x+width-6)&&aim.x>=(t.x+width-13)&&aim.y>=(t.y)&&(aim.y<=(t.y+3))&&t.terrorno==7)
				{							
					return 0;
				}
				else
					return 1;							
		}
		
		return 0;
	}
	/**
	 * Types 0 and 5 use man0's size. Type 0 excludes a strip at the left from y+21 to y+42, and
	 * type 5, drawn flipped, the same strip at the right edge.
	 */
	public int shoot0(terrorist t)
	{
		boolean fl=false;
		
		int height,width;
		
		height=man0.getHeight();
		width=man0.getWidth();
		
		if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
			fl=true;				
		else
			if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y+2)>=t.y)&&(aim.y+2)<=(t.y+height))
				fl=true;
			else
				if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
					fl=true;
				else							
					if(aim.x>=t.x&&aim.x<=(t.x+width)&&aim.y>=t.y&&aim.y<=(t.y+height))
						fl=true;
		
		if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y+2)>=t.y)&&((aim.y+2)<=(t.y+height)))
			fl=true;
		
		if(fl)
		{
			if(aim.x>=(t.x+0)&&aim.x<=(t.x+6)&&aim.y>=(t.y+21)&&aim.y<=(t.y+42)&&t.terrorno==0)
			{
				return 0;
			}
			else
				if(aim.x<=(t.x+width)&&aim.x>=(t.x+width-6)&&aim.y>=(t.y+21)&&(aim.y<=(t.y+42))&&t.terrorno==5)
				{							
					return 0;
				}
				else
					return 1;							
		}
		
		return 0;
	}
	/**
	 * Type 1 uses man1's size with two excluded areas along the top.
	 */
	public int shoot1(terrorist t)
	{
		boolean fl=false;
		
		int height,width;
		
		height=man1.getHeight();
		width=man1.getWidth();
		
		if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
			fl=true;				
		else
			if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y+2)>=t.y)&&(aim.y+2)<=(t.y+height))
				fl=true;
			else
				if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
					fl=true;
				else							
					if(aim.x>=t.x&&aim.x<=(t.x+width)&&aim.y>=t.y&&aim.y<=(t.y+height))
						fl=true;
		
		if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y+2)>=t.y)&&((aim.y+2)<=(t.y+height)))
			fl=true;
				
		if(fl)
		{
			if(aim.x>=t.x&&aim.x<=(t.x+3)&&aim.y>=t.y&&aim.y<=(t.y+9))
				return 0;				
			else
				if(aim.x>=(t.x+11)&&aim.x<=(t.x+18)&&aim.y>=t.y&&aim.y<=(t.y+7))
				{							
					return 0;
				}
				else
				{
					return 1;
				}
		}
		
	return 0;
	}
	/**
	 * Type 2 uses man2's size with three excluded areas.
	 */
	public int shoot2(terrorist t)
	{
		boolean fl=false;
		
		int height,width;
		
		height=man2.getHeight();
		width=man2.getWidth();
		
		if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
			fl=true;				
		else
			if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y+2)>=t.y)&&(aim.y+2)<=(t.y+height))
				fl=true;
			else
				if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
					fl=true;
				else							
					if(aim.x>=t.x&&aim.x<=(t.x+width)&&aim.y>=t.y&&aim.y<=(t.y+height))
						fl=true;
		
		if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y+2)>=t.y)&&((aim.y+2)<=(t.y+height)))
			fl=true;
				
		if(fl)
		{	
			if(aim.x>=t.x&&aim.x<=(t.x+4)&&aim.y>=t.y&&aim.y<=(t.y+8))
				return 0;				
			else
				if(aim.x>=t.x+15&&aim.x<=(t.x+23)&&aim.y>=t.y&&aim.y<=(t.y+7))
				{							
					return 0;
				}
				else
					if(aim.x>=t.x+6&&aim.x<=(t.x+14)&&aim.y>=t.y+22&&aim.y<=(t.y+30))
					{
						return 0;
					}
					else
						return 1;
		}
		
	return 0;
	}
	
	/**
	 * Type 6 is drawn as a mirrored man2, so it uses man2's size with its own three excluded
	 * areas.
	 */
	public int shoot6(terrorist t)
	{
		boolean fl=false;
		
		int height,width;
		
		height=man2.getHeight();
		width=man2.getWidth();
		
		if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
			fl=true;				
		else
			if(((aim.x-2)>=t.x)&&(aim.x-2)<=(t.x+width)&&((aim.y+2)>=t.y)&&(aim.y+2)<=(t.y+height))
				fl=true;
			else
				if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y-2)>=t.y)&&(aim.y-2)<=(t.y+height))
					fl=true;
				else							
					if(aim.x>=t.x&&aim.x<=(t.x+width)&&aim.y>=t.y&&aim.y<=(t.y+height))
						fl=true;
		
		if(((aim.x+2)>=t.x)&&(aim.x+2)<=(t.x+width)&&((aim.y+2)>=t.y)&&((aim.y+2)<=(t.y+height)))
			fl=true;
				
		if(fl)
		{
			if(aim.x>=t.x&&aim.x<=(t.x+8)&&aim.y>=t.y&&aim.y<=(t.y+20))
				return 0;				
			else
				if(aim.x>=t.x+19&&aim.x<=(t.x+23)&&aim.y>=t.y&&aim.y<=(t.y+8))
				{							
					return 0;
				}
				else
					if(aim.x>=t.x+9&&aim.x<=(t.x+16)&&aim.y>=t.y+22&&aim.y<=(t.y+29))
					{
						return 0;
					}
					else
						return 1;
		}
		
	return 0;
	}
			
	/**
	 * Picks the hit test by sprite type and, on a hit against a shown, standing terrorist, kills
	 * it. Setting chance to false stops it reappearing until it scrolls 200 pixels away, and both
	 * kill counters rise.
	 */
	public void shoot(terrorist t)
	{
		boolean missed=false;
		switch(t.terrorno)
		{
			case 0:
			// Types 0 and 5 share shoot0 and types 3 and 7 share shoot3, because 5 and 7 are
			// mirrored 0 and 3.
			case 5:missed=(shoot0(t)==0);
					break;
			case 1:missed=(shoot1(t)==0);
					break;
			case 2:missed=(shoot2(t)==0);
					break;
			case 6:missed=(shoot6(t)==0);
					break;		
			case 3:
			case 7:missed=(shoot3(t)==0);
					break;
			case 4:missed=(shoot4(t)==0);
				 	break;
		}
		
		if(missed==true)
		{	
			return;
		}
		else
		
		if(t.sflag==true&&t.status==1)
		{
			// Example on level 1: levelscounter 12 gives scounter 7, so monitorterror hides the
			// body after 5 more counted ticks.
			t.scounter=levelscounter-5;
			t.status=0;
			t.chance=false;
			 			
			noofkilled++;
			score++;
			
			try
			{
			if(sound==0)
			{
				intros.stop();
				gameovers.stop();
				userhits.stop();
				opponenthits.stop();
				opponenthits.play(1);
			}
			} catch(Exception e){}
		}			
	}
	
	

	/**
	 * TimerTask run every 80 ms by the schedule in startApp.
	 */
	static class FieldMover extends TimerTask{
		private final AntiTerroristUnit owner;		
		
		FieldMover(AntiTerroristUnit owner){
			this.owner = owner;
		}

		/**
		 * State 10 sends the tick to the game; any other state, including 15 after a game over,
		 * sends it to the menu canvas.
		 */
		public void run(){		
			if(owner.state==10) owner.gameCanvas.scroll();
			else owner.intro.scroll();
	
		}
	}

	/**
	 * Menu canvas. paint draws the screen for the current state and runs the loading and start
	 * transitions, keyPressed moves the selection or page and sets fire, and scroll, on the timer,
	 * turns a pending fire into a state change.
	 */
	public static class Intro extends FullCanvas{
		private final AntiTerroristUnit owner;
		
		/**
		 * Menu images are loaded here; a failure leaves that image and later ones null.
		 */
		public Intro(AntiTerroristUnit owner){
			this.owner = owner;
			try{
				owner.loading = Image.createImage("/loading.png");
				owner.imgintro=Image.createImage("/intro.png");
				owner.imgmenut=Image.createImage("/menutop.png");
				owner.imgmenu=Image.createImage("/menubg.png");
			}catch(Exception e){}
		}
		
		/**
		 * count and introcnt advance per paint, not per tick.
		 */
		public void paint(Graphics g){
			DirectGraphics dg1 = DirectUtils.getDirectGraphics(g);	
			owner.count++;
			
			// The loading bar grows 5 pixels per frame; at count 17 it spans the full 85-pixel
			// outline and the intro starts.
			if(owner.state==0){
				g.drawImage(owner.loading,0,0,Graphics.LEFT | Graphics.TOP);
				g.setColor(0,0,0);g.fillRect(5,55,owner.count*5,5);
				g.setColor(255,180,0);
				g.drawRect(5,55,85,5);
				if(owner.count>16){
					owner.state=1;
					owner.count=0;
					owner.pauseCount=0;
					
					owner.intros.setGain(50);//for setting the gain while running the sound
										
					owner.intros.play(1);
				}
				
			}else
				if(owner.state==1) {
					// The loading image is not needed once past state 0.
					owner.loading = null;
					owner.introcnt++;
					g.drawImage(owner.imgintro,0,0,Graphics.LEFT | Graphics.TOP); 
					
					// introcnt rises by 2 per frame through 2, 4, 6, 8, 10 and 12, then returns to
					// 0. The triangle is hidden at 10, one frame in six.
					owner.introcnt++;
					
					if(owner.introcnt%5!=0)
						dg1.fillTriangle(10,65, 5,60, 15,60,0xffff0000);
					if(owner.introcnt>10)	
						owner.introcnt=0;
					// pauseCount 5 tells scroll that fire now leads from the intro to the menu.
					owner.pauseCount=5;
				}else
					if(owner.state==2) {
						// Reset so an info screen opens at its first page.
						owner.page=0;
						owner.imgintro = null;
						g.drawImage(owner.imgmenu,0,14,Graphics.LEFT | Graphics.TOP);
   						g.drawImage(owner.imgmenut,0,0,Graphics.LEFT | Graphics.TOP);
   						g.setColor(0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
   						
						// First item: Continue2play while game is 1, otherwise Play Again after a
						// game over or Start2play before the first game.
						if(owner.gameend==1) 
   							if(owner.game==1){
   								// The selected item is red and the others yellow.
   								if(owner.no==1) g.setColor(0xf30a14);
   								else g.setColor(0xffcc00);
								g.drawString("Continue2play",20,15+owner.add,Graphics.LEFT|Graphics.TOP);
							}else {
								if(owner.no==1) g.setColor(0xf30a14);
   								else g.setColor(0xffcc00);
								g.drawString("Play Again",20,15+owner.add,Graphics.LEFT|Graphics.TOP);
							}
   						
						if(owner.gameend!=1)
								if(owner.game==1){
									if(owner.no==1) g.setColor(0xf30a14);
									else g.setColor(0xffcc00);
									g.drawString("Continue2play",20,15+owner.add,Graphics.LEFT|Graphics.TOP);
								}else {
									if(owner.no==1) g.setColor(0xf30a14);
									else g.setColor(0xffcc00);
									g.drawString("Start2play",20,15+owner.add,Graphics.LEFT|Graphics.TOP);
								}
   
						// Row y is 15+add, 25+add and so on; add moves the list up so items 6 and
						// 7 fit.
						if(owner.no==2) {
							g.setColor(0xf30a14);
							g.drawString("Game2play",20,25+owner.add,Graphics.LEFT |Graphics.TOP);
						}else {
							g.setColor(0xffcc00);
							g.drawString("Game2play",20,25+owner.add,Graphics.LEFT |Graphics.TOP);
						}
   						
						if(owner.no==3) {
							g.setColor(0xf30a14);
							g.drawString("How2play",20,35+owner.add,Graphics.LEFT|Graphics.TOP);
						}else {
							g.setColor(0xffcc00);
							g.drawString("How2play",20,35+owner.add,Graphics.LEFT|Graphics.TOP);
						}
						if(owner.no==4) {
   							g.setColor(0xf30a14);
   							if(owner.sound==0)
								g.drawString("Sound(on)",20,45+owner.add,Graphics.LEFT|Graphics.TOP);
							else
								g.drawString("Sound(off)",20,45+owner.add,Graphics.LEFT|Graphics.TOP);
						}else {
   							g.setColor(0xffcc00);
   							if(owner.sound==0)
								g.drawString("Sound(on)",20,45+owner.add,Graphics.LEFT|Graphics.TOP);
							else
								g.drawString("Sound(off)",20,45+owner.add,Graphics.LEFT|Graphics.TOP);
						}
						
						if(owner.no==5) {
							g.setColor(0xf30a14);
   							g.drawString("Top Score",20,55+owner.add,Graphics.LEFT|Graphics.TOP);
						} else {
   							g.setColor(0xffcc00);
   							g.drawString("Top Score",20,55+owner.add,Graphics.LEFT|Graphics.TOP);
						}
							
						if(owner.no==6) {
							g.setColor(0xf30a14);
   							g.drawString("About",20,65+owner.add,Graphics.LEFT|Graphics.TOP);
						} else {
   							g.setColor(0xffcc00);
   							g.drawString("About",20,65+owner.add,Graphics.LEFT|Graphics.TOP);
						}
						if(owner.no==7) {
							g.setColor(0xf30a14);
   							g.drawString("Exit",20,75+owner.add,Graphics.LEFT|Graphics.TOP);
						} else {
   							g.setColor(0xffcc00);
   							g.drawString("Exit",20,75+owner.add,Graphics.LEFT|Graphics.TOP);
						}
						// The header is redrawn last so rows pushed above it are covered.
						g.drawImage(owner.imgmenut,0,0,Graphics.LEFT| Graphics.TOP);								
					} else
						if(owner.state==3) {
							// The story spans pages 0 to 3, and triangles mark that more pages
							// exist above or below.
							g.drawImage(owner.imgmenut,0,0,Graphics.LEFT | Graphics.TOP);
							g.drawImage(owner.imgmenu,0,owner.imgmenut.getHeight(),Graphics.LEFT | Graphics.TOP);
   	
        					g.setColor(255,255,255);
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
							if(owner.page==0) {
								g.drawString("Game2play ",owner.w/2,15,Graphics.TOP|Graphics.HCENTER);
								g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
								g.drawString("You are the fastest",owner.w/2,25,Graphics.TOP|Graphics.HCENTER);
								g.drawString("shooter in the",owner.w/2,35,Graphics.TOP|Graphics.HCENTER);
								g.drawString("force and you are ",owner.w/2,45,Graphics.TOP|Graphics.HCENTER);
								
        						dg1.fillTriangle(owner.w/2,62,owner.w/2-4,58,owner.w/2+4,58,0xff0000ff);
							} else 
								if(owner.page==1) {
        							dg1.fillTriangle(owner.w/2,15,owner.w/2-4,20,owner.w/2+4,20,0xff0000ff);
									g.drawString("now called to ",owner.w/2,25,Graphics.TOP|Graphics.HCENTER);
									g.drawString("terminate terrorists ",owner.w/2,35,Graphics.TOP|Graphics.HCENTER);
									g.drawString("in an ammunition ",owner.w/2,45,Graphics.TOP|Graphics.HCENTER);
        							dg1.fillTriangle(owner.w/2,62,owner.w/2-4,58,owner.w/2+4,58,0xff0000ff);
								} else
									if(owner.page==2) {
        								dg1.fillTriangle(owner.w/2,15,owner.w/2-4,20,owner.w/2+4,20,0xff0000ff);
										g.drawString("warehouse and a ",owner.w/2,25,Graphics.TOP |Graphics.HCENTER);
										g.drawString("chemical laboratory.",owner.w/2,35,Graphics.TOP|Graphics.HCENTER);
										g.drawString("Armed with a Colt ",owner.w/2,45,Graphics.TOP|Graphics.HCENTER);
									} else
										if(owner.page==3) {
        									dg1.fillTriangle(owner.w/2,15,owner.w/2-4,20,owner.w/2+4,20,0xff0000ff);
											g.drawString("Beretta 1911, you  ",owner.w/2,25,Graphics.TOP | Graphics.HCENTER);
											g.drawString("have to wreak havoc",owner.w/2,35,Graphics.TOP | Graphics.HCENTER);
        									g.drawString("on the militants.",owner.w/2,45,Graphics.TOP | Graphics.HCENTER);
										}
						}else
							if(owner.state==4) {
								// How-to-play uses the same paging.
								g.drawImage(owner.imgmenut,0,0,Graphics.LEFT | Graphics.TOP);
            	    	    		g.drawImage(owner.imgmenu,0,owner.imgmenut.getHeight(),Graphics.LEFT | Graphics.TOP);
            	    	    		
            	    	    		g.setColor(255,255,255);
								g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));								

								if(owner.page==0)
								{
									g.drawString("How2play ",owner.w/2,15,Graphics.TOP | Graphics.HCENTER);								
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));								
									g.drawString("Up or 2 ",owner.w/2,25,Graphics.TOP | Graphics.HCENTER);								
									g.drawString("to aim upwards.",owner.w/2,35,Graphics.TOP | Graphics.HCENTER);								
									g.drawString("Down or 8 ",owner.w/2,45,Graphics.TOP | Graphics.HCENTER);    				
        	    	    					dg1.fillTriangle(owner.w/2,62,owner.w/2-4,58,owner.w/2+4,58,0xff0000ff); 									
								} else 
									if(owner.page==1) {
        								dg1.fillTriangle(owner.w/2,12,owner.w/2-4,16,owner.w/2+4,16,0xff0000ff);
										g.drawString("to aim down.",owner.w/2,17,Graphics.TOP|Graphics.HCENTER);
										g.drawString("4 to turn left.",owner.w/2,27,Graphics.TOP|Graphics.HCENTER);
										g.drawString("6 to turn right",owner.w/2,37,Graphics.TOP|Graphics.HCENTER);
										g.drawString("5 to Fire the gun.",owner.w/2,47,Graphics.TOP|Graphics.HCENTER);
        								dg1.fillTriangle(owner.w/2,62,owner.w/2-4,58,owner.w/2+4,58,0xff0000ff);
									} else 
										if(owner.page==2) {
        										dg1.fillTriangle(owner.w/2,12,owner.w/2-4,17,owner.w/2+4,17,0xff0000ff);
											g.drawString("7 to Reload the gun ",owner.w/2,17,Graphics.TOP | Graphics.HCENTER);
											g.drawString("Don't shoot at",owner.w/2,27,Graphics.TOP | Graphics.HCENTER);
        										g.drawString("drums or cylinders",owner.w/2,37,Graphics.TOP | Graphics.HCENTER);
											g.drawString("or you'll lose a ",owner.w/2,47,Graphics.TOP | Graphics.HCENTER);
        										dg1.fillTriangle(owner.w/2,62,owner.w/2-4,58,owner.w/2+4,58,0xff0000ff);
										}else
											if(owner.page==3) {
        												dg1.fillTriangle(owner.w/2,12,owner.w/2-4,17,owner.w/2+4,17,0xff0000ff);
        												g.drawString("life in the ",owner.w/2,17,Graphics.TOP|Graphics.HCENTER);
        												g.drawString("explosion.Move fast ",owner.w/2,27,Graphics.TOP|Graphics.HCENTER);
        												g.drawString("and keep an eye",owner.w/2,37,Graphics.TOP| Graphics.HCENTER);
        												g.drawString("on the bullets.",owner.w/2,47,Graphics.TOP| Graphics.HCENTER);
											}
							} else
								if(owner.state==5) {
									g.setColor(255,255,255);
									g.fillRect(0,0,owner.w,owner.h);
									g.drawImage(owner.imgmenut,0,0,Graphics.LEFT | Graphics.TOP);
									g.drawImage(owner.imgmenu,0,owner.imgmenut.getHeight(),Graphics.LEFT | Graphics.TOP);
		
									g.setColor(255,255,255);
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));								
									g.drawString("Top score ",owner.w/2,17,Graphics.TOP | Graphics.HCENTER);
									
									g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));								
									// Reads the record store on every paint.
									g.drawString("Kills : "+owner.HighScoreDisplayDB(),owner.w/2,29,Graphics.TOP | Graphics.HCENTER);					
								}else
									if(owner.state==6) {
										// About screen, pages 0 to 2.
										g.setColor(255,255,255);
										g.fillRect(0,0,owner.w,owner.h);
										g.drawImage(owner.imgmenut,0,0,Graphics.LEFT | Graphics.TOP);
	            	    	    			g.drawImage(owner.imgmenu,0,owner.imgmenut.getHeight(),Graphics.LEFT | Graphics.TOP);
	
									g.setColor(255,255,255);
									if(owner.page==0) {
										g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));				
										g.drawString("About",owner.w/2,14,Graphics.TOP | Graphics.HCENTER);
										g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));								
										g.drawString("Copyright \u00a9 ",owner.w/2,25,Graphics.TOP | Graphics.HCENTER);
										g.drawString("Example Studio Ltd. ",owner.w/2,35,Graphics.TOP | Graphics.HCENTER);
										g.drawString("For any enquiries, ",owner.w/2,45,Graphics.TOP | Graphics.HCENTER);
	        								
	        								dg1.fillTriangle(owner.w/2,62,owner.w/2-4,58,owner.w/2+4,58,0xff0000ff);
									} else
										if(owner.page==1) {
	        									dg1.fillTriangle(owner.w/2,15,owner.w/2-4,20,owner.w/2+4,20,0xff0000ff);
											g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));								
											g.drawString("send an email  ",owner.w/2,25,Graphics.TOP | Graphics.HCENTER);
											g.drawString("to support@",owner.w/2,35,Graphics.TOP | Graphics.HCENTER);
											g.drawString("studio.example",owner.w/2,45,Graphics.TOP | Graphics.HCENTER);
	        								
	        								dg1.fillTriangle(owner.w/2,62,owner.w/2-4,58,owner.w/2+4,58,0xff0000ff);
										}else
											if(owner.page==2) {
	        											dg1.fillTriangle(owner.w/2,15,owner.w/2-4,20,owner.w/2+4,20,0xff0000ff);
												g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));								
												g.drawString("Visit us at",owner.w/2,25,Graphics.TOP | Graphics.HCENTER);
												g.drawString("www.studio",owner.w/2,35,Graphics.TOP | Graphics.HCENTER);
												g.drawString(".example",owner.w/2,45,Graphics.TOP | Graphics.HCENTER);
											}
									} else
										if(owner.state==7){
											// Exit item.
											owner.destroyApp(false);
        										owner.notifyDestroyed();
										}else
											if(owner.state==10){
												// Starts or resumes play; gamePaint 0 arms the
												// auto-pause guard. After a game over, imgbg1, freed
												// by Gameover, is reloaded and initialize resets the
												// game before the canvas is shown.
												owner.gamePaint = 0;
												if(owner.gameend==1){	
													try{owner.imgbg1 = Image.createImage("/bg1.png");
													}catch(Exception e){}
													owner.initialize();
													owner.gameend=0;
												}
												owner.display.setCurrent(owner.gameCanvas);

											}						
		}
		
		/**
		 * Consumes a pending fire. On the intro it opens the menu; on the menu it opens the
		 * selected item's screen, toggles sound for item 4 or exits for item 7; on an info screen
		 * it returns to the menu, since no still names that screen's item. An unmatched fire stays
		 * pending: one pressed while loading takes effect once the intro has shown.
		 */
		public void scroll()
		{   
			if(owner.fire==1&&owner.pauseCount==5){
											    					        
		        owner.state=2;
			
				owner.pauseCount=0;
				owner.fire=0;
							    							
			}
		
			else
				if(owner.fire==1&&owner.state==2&&owner.no==1){
					// State 10 makes FieldMover send ticks to GameCanvas.scroll from now on, and
					// Intro.paint then shows the canvas.
					owner.state=10;
					owner.fire=0;
				}
				else
					if(owner.fire==1&&owner.state==2&&owner.no==2){
						owner.state=3;
						owner.fire=0;
					}
					else
						if(owner.fire==1&&owner.state==3&&owner.no==2){
							owner.state=2;
							owner.fire=0;
						}
						else
							if(owner.fire==1&&owner.state==2&&owner.no==3){
								owner.state=4;
								owner.fire=0;
							}
							else
								if(owner.fire==1&&owner.state==4&&owner.no==3){
									owner.state=2;
									owner.fire=0;
								}
    							else
    								if(owner.fire==1&&owner.state==2&&owner.no==4&&owner.sound==0){
    			        				owner.sound=1;
    			        				owner.fire=0;
    			        			}
    			        			else
    			        				if(owner.fire==1&&owner.state==2&&owner.no==4&&owner.sound==1){
    			        					owner.sound=0;
    			        					owner.fire=0;
    			        				}
    			        				else
    			        					if(owner.fire==1&&owner.state==2&&owner.no==5){
    			        						owner.state=5;
    			        						owner.fire=0;
    			        					}
    			        					else
    			        						if(owner.fire==1&&owner.state==5&&owner.no==5){
    			        							owner.state=2;
    			        							owner.fire=0;
    			        						}
    			        						else
    			        							if(owner.fire==1&&owner.state==2&&owner.no==6){
    			        								owner.state=6;
    			        								owner.fire=0;
    			        							}
    			        							else
    			        								if(owner.fire==1&&owner.state==6&&owner.no==6){
    			        									owner.state=2;
    			        									owner.fire=0;
    			        								}
    			        								else
    			        									if(owner.fire==1&&owner.state==2&&owner.no==7){
    			        										// fire is left set; Intro.paint at state 7 destroys
    			        										// the MIDlet.
    			        										owner.state=7;
    			        									}
			
							       
			repaint();
		}
		
		/**
		 * Menu input. UP and DOWN wrap the selection between 1 and 7 and move add so the selection
		 * stays on screen; on info screens they turn the page.
		 */
		public void keyPressed(int k)
		{
			int gameAction = 0;
			
			gameAction=this.getGameAction(k);
	    
			switch(gameAction)
			{
				case UP:if(owner.state==2){
					if(owner.selectno>1) {
						owner.selectno--;
						owner.selecty-=10;
					}
					if(owner.selectno<=1)
						owner.selectno=1;
					owner.no--;
					// Wrapping up from item 1 lands on item 7 with the list shifted 20 pixels.
					if(owner.no<1) {
						owner.fire=0;
						owner.selecty=55;
						owner.selectno=5;
						owner.no=7;
						owner.add=-20;
										}
					// Trace going up from item 7 with add -20: items 6 to 3 keep -20, item 2
					// shifts to -10, and item 1 to 0.
					if(owner.no==2&&owner.add<=-20||owner.no==1&&owner.add<=-10)
						owner.add+=10;
				}
						if(owner.state==3||owner.state==4||owner.state==6){
							owner.page--;
							if(owner.page<=0)
								owner.page=0;
						}
						break;
				case DOWN:if(owner.state==2){
					if(owner.selectno<=4) {
						owner.selectno++;
						owner.selecty+=10;
					}
					owner.no++;
					if(owner.no>7){
						owner.fire=0;
						owner.selecty=15;
						owner.selectno=1;
						owner.no=1;
						owner.add=0;
					}
					// Going down, item 6 shifts the list by 10 and item 7 by 20; wrapping past 7
					// returns to item 1 with add 0.
					if(owner.no==6&&owner.add==0)
						owner.add=-10;
					if(owner.no==7&&owner.add==-10)
						owner.add=-20;
				}
					      
				  // Story and how-to-play pages stop at 3, and about pages at 2.
				  if(owner.state==3) {
					  owner.page++;
					  if(owner.page>=3)
						  owner.page=3;
				  }
				  if(owner.state==4) {
					  owner.page++;
					  if(owner.page>=3)
						  owner.page=3;
				  }
				  if(owner.state==6) {
					  owner.page++;
					  if(owner.page>=2)
						  owner.page=2;
				  }
				  break;
				  // A press already pending is kept until scroll consumes it.
				  case FIRE:if(owner.fire==0)
		        				owner.fire=1;
				  break;
				  default:
				if(k==-6)//Left soft key
				{
					if(owner.fire==0)
						owner.fire=1;
				}
				break;
				}	
		}
	}

	/**
	 * Game-over screen: its constructor leaves the game ready for a restart, and paint saves the
	 * high score.
	 */
	public static class Gameover extends FullCanvas
	{
		private final AntiTerroristUnit owner;
		
		public Gameover(AntiTerroristUnit owner){
			this.owner = owner;
			// State 15 moves timer ticks away from GameCanvas.scroll.
			owner.state=15;
				owner.gamePaint=0;
			owner.gameend=1;
			// game 0 and gameend 1 make the menu offer Play Again and make Intro state 10 call
			// initialize.
			owner.game=0;
			owner.imgbg1=null;
			owner.imgbg2=null;
			
			// After levels 3 and 4, the level-1 cast is rebuilt as the same list startApp builds;
			// on levels 1 and 2 the existing slots are just hidden.
			if((owner.level!=1&&owner.level!=2))
			{
				for(int j=0;j<13;j++)
					owner.ter[j]=null;
				owner.ter[0]=owner.new terrorist(7,0);
				owner.ter[1]=owner.new terrorist(3,1);			
				owner.ter[2]=owner.new terrorist(2,2);
				owner.ter[3]=owner.new terrorist(7,3);
				owner.ter[4]=owner.new terrorist(0,4);
				owner.ter[5]=owner.new terrorist(5,5);
				owner.ter[6]=owner.new terrorist(7,6);
				owner.ter[7]=owner.new terrorist(3,7);
				owner.ter[8]=owner.new terrorist(6,8);			
				owner.ter[9]=owner.new terrorist(3,9);
				owner.ter[10]=owner.new terrorist(6,10);
				owner.ter[11]=owner.new terrorist(4,11);
				owner.ter[12]=owner.new terrorist(7,12);
				owner.ter[13]=owner.new terrorist(3,13);
				owner.ter[14]=owner.new terrorist(7,14);
			}
			else
			{				
				for(int j=0;j<15;j++)
				{
					owner.ter[j].sflag=false;
					owner.ter[j].scounter=0;									
				}
			}		
				try
				{
					owner.imggameover=Image.createImage("/gameover.png");
				} 
				catch(Exception es)
				{}
					
					owner.gameovers.setGain(50);//for setting the gain while running the sound
					
					try
					{
					if(owner.sound==0)
					{
						owner.intros.stop();
						owner.gameovers.stop();
						owner.userhits.stop();
						owner.opponenthits.stop();
						owner.gameovers.play(1);
					}
					}catch(Exception e){}
		}
		
		public void paint(Graphics g){
			
			
			// While highscorecheck is true, each paint compares score with the stored best. The
			// first time score is higher, HighScore writes it and the flag turns false, so it is
			// written once.
			if(owner.highscorecheck==true && owner.score>owner.HighScoreDisplayDB())
								{
									owner.highscoretext = owner.HighScore(owner.score);
									owner.highscorecheck=false;
								}
			g.setColor(0,0,0);
			g.fillRect(0,0,owner.w,owner.h);
			g.drawImage(owner.imggameover,0,0,(Graphics.LEFT|Graphics.TOP));								
  			g.setColor(0,0,0);
 			g.fillRect(0,35,owner.w,20);
			g.setColor(255,255,255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			
			// 60 is the score at which cshoot ends the game.
			if(owner.score>=60)
			{
				g.drawString("Good Job",owner.w/2,36,Graphics.TOP|Graphics.HCENTER);
				g.drawString("Kills : "+owner.score,owner.w/2,46,Graphics.TOP|Graphics.HCENTER);
			}
			else
			{
				g.drawString("Mission Failed",owner.w/2,36,Graphics.TOP | Graphics.HCENTER);
				g.drawString("Kills : "+owner.score,owner.w/2,46,Graphics.TOP | Graphics.HCENTER);
			}
		}
		
		/**
		 * Left soft key -6 or FIRE returns to the menu; the image is freed here and loaded again
		 * by the next Gameover.
		 */
		public void keyPressed(int k)
		{
			int gameAction = 0;
			
			if(k==-6)
			{
				owner.state=2;
				owner.imggameover=null;
				owner.display.setCurrent(owner.intro);
			}
			gameAction=this.getGameAction(k);
	    
			switch(gameAction)
			{
				case FIRE:owner.state=2;
							owner.imggameover=null;
							owner.display.setCurrent(owner.intro);
							break;
						  
			}	
		}
	}

}
