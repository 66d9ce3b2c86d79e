/*
 * Stand-in for the Nokia phone's tone player, com.nokia.mid.sound.Sound, which
 * no registry serves. These machines have no sound device, so it plays nothing:
 * it keeps the tone bytes, the gain and whether it is playing.
 */
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_TONE = 1;
	public static final int SOUND_PLAYING = 0;
	public static final int SOUND_STOPPED = 1;

	private final byte[] data;
	private int gain;
	private boolean playing;

	public Sound(byte[] data, int type)
	{
		this.data = data;
	}

	public void play(int loop)
	{
		// Ignores loop and stays playing until stop, unlike Nokia's Sound, which stops when the
		// tone ends.
		playing = true;
	}

	public void stop()
	{
		playing = false;
	}

	public void setGain(int gain)
	{
		this.gain = gain;
	}

	public int getState()
	{
		return playing ? SOUND_PLAYING : SOUND_STOPPED;
	}
}
