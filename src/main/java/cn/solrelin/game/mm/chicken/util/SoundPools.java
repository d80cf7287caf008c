/*
 * Owns the game audio: three background MediaPlayers and a SoundPool of 19 short effects keyed 1
 * to 19, all loaded in the constructor. playSoundByid plays an effect by key and records its
 * stream, so that pauseSoundByid and stopSoundByid can reach it later. Background tracks resume
 * from the position saved when they were paused, and playBackgroundMusi2 and stopBackgroundMusi2
 * pick track 2, 1 or 3 from app.current_frame. Every play method does nothing while app.gMusicOn
 * is false, and the destroy methods release the players and the pool.
 */
package cn.solrelin.game.mm.chicken.util;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.SoundPool;

import cn.solrelin.game.mm.chicken.PainterNinjaApp;
import cn.solrelin.game.mm.chicken.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoundPools {

	public MediaPlayer music_bg1;
	public MediaPlayer music_bg2;
	public MediaPlayer music_bg3;
	public MediaPlayer music_win;
	public MediaPlayer music_defait;
	SoundPool soundpool = null;
	Map<Integer, Integer> soundPoolMap = null;
	/**
	 * The stream each sound last played on, by the same key as soundPoolMap. Sounds are played
	 * from several threads.
	 */
	Map<Integer, Integer> soundStreamMap = new ConcurrentHashMap<Integer, Integer>();
	/**
	 * Set only by playBgMusic, even while music is off.
	 */
	public boolean BgMusic1isPlaying = false;
	public boolean BgMusic2isPlaying = false;
	public boolean BgMusic3isPlaying = false;
	private PainterNinjaApp app;
	int streamVolume;
	/**
	 * Playback positions in milliseconds, saved on pause and used on the next start; they begin at
	 * 0, so the first start plays from the beginning.
	 */
	private int iBgMusic1Position;
	private int iBgMusic2Position;
	private int iBgMusic3Position;

	public SoundPools(Application act) {
		app = (PainterNinjaApp) act;
		// Allows up to 100 streams at once on the music stream type; the last argument is the
		// source quality.
		soundpool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		addBackGrundMusic();
		addMusic(act);
		AudioManager mgr = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
		// The volume is read once here, so later changes to the system volume do not reach the
		// effect volume.
		streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private void addBackGrundMusic() {
		// MediaPlayer.create returns a player that is already prepared, so start can be called
		// without a prepare step.
		music_bg1 = MediaPlayer.create(app, R.raw.beijing1);
		
		music_bg1.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				music_bg1.reset();
				music_bg1.start();
			}
		});
		music_bg1.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Replaces the field with a new player for the same resource and ignores any
				// exceptions; returning false makes Android also call the completion listener.
				try {
					music_bg1.release();
					music_bg1 = MediaPlayer.create(app,
							 R.raw.beijing1);
					music_bg1.prepare();
				} catch (IllegalStateException e) {
				} catch (IOException e) {
				}
				return false;
			}
		});
		music_bg2 = MediaPlayer.create(app, R.raw.beijing2);
		music_bg2.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				music_bg2.reset();
				music_bg2.start();
			}
		});
		music_bg2.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				try {
					music_bg2.release();
					music_bg2 = MediaPlayer.create(app,
							 R.raw.beijing2);
					music_bg2.prepare();
				} catch (IllegalStateException e) {
				} catch (IOException e) {
				}
				return false;
			}
		});
		music_bg3 = MediaPlayer.create(app, R.raw.beijing3);
		music_bg3.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				music_bg3.reset();
				music_bg3.start();
			}
		});
		music_bg3.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				try {
					music_bg3.release();
					music_bg3 = MediaPlayer.create(app,
							 R.raw.beijing3);
					music_bg3.prepare();
				} catch (IllegalStateException e) {
				} catch (IOException e) {
				}
				return false;
			}
		});
		
	}

	private void addMusic(Application act) {
		// 加载声音文件
		soundPoolMap.put(1, soundpool.load(act, R.raw.eat_star0, 1));
		soundPoolMap.put(2, soundpool.load(act, R.raw.get_big_ege, 1));
		soundPoolMap.put(3, soundpool.load(act, R.raw.eat_small_egg, 1));
		soundPoolMap.put(4, soundpool.load(act, R.raw.eat_star, 1));
		soundPoolMap.put(5, soundpool.load(act, R.raw.eat_star2, 1));
		soundPoolMap.put(6, soundpool.load(act, R.raw.faile, 1));
		soundPoolMap.put(7, soundpool.load(act, R.raw.dialogshow, 1));
		soundPoolMap.put(8, soundpool.load(act, R.raw.addscore, 1));
		soundPoolMap.put(9, soundpool.load(act, R.raw.work_over, 1));
		soundPoolMap.put(10, soundpool.load(act, R.raw.onlader, 1));
		soundPoolMap.put(11, soundpool.load(act, R.raw.sound5, 1));
		soundPoolMap.put(12, soundpool.load(act, R.raw.sound14, 1));
		soundPoolMap.put(13, soundpool.load(act, R.raw.door_open, 1));
		soundPoolMap.put(14, soundpool.load(act, R.raw.sound16, 1));
		soundPoolMap.put(15, soundpool.load(act, R.raw.sound17, 1));
		soundPoolMap.put(16, soundpool.load(act, R.raw.star, 1));
		soundPoolMap.put(17, soundpool.load(act, R.raw.chickbtn, 1));
		soundPoolMap.put(18, soundpool.load(act, R.raw.success, 1));
		soundPoolMap.put(19, soundpool.load(act, R.raw.touch, 1));
	}

	public void playBackgroundMusic1() {

		if (app.gMusicOn) {
			if (!music_bg1.isPlaying()) {
				if (!music_bg1.isPlaying()) {
					// Resumes from the position saved by stopBackgroundMusic1, and looping keeps
					// the track going after it ends.
					music_bg1.seekTo(iBgMusic1Position);
					music_bg1.start();
					music_bg1.setLooping(true);

				}
			}
		}
	}

	public void playBackgroundMusic3() {

		if (app.gMusicOn) {
			if (!music_bg3.isPlaying()) {
				if (!music_bg3.isPlaying()) {
					
					music_bg3.seekTo(iBgMusic3Position);
					music_bg3.start();
					music_bg3.setLooping(true);

				}
			}
		}
	}
	public void stopBackgroundMusic1() {
		if (music_bg1.isPlaying()) {
			music_bg1.pause();
			// The position is read after pausing, so the next play resumes exactly where this one
			// stopped.
			iBgMusic1Position = music_bg1.getCurrentPosition();
		}
	}

	public void stopBackgroundMusic3() {
		if (music_bg3.isPlaying()) {
			music_bg3.pause();
			iBgMusic3Position = music_bg3.getCurrentPosition();
		}
	}

	public void playBackgroundMusi2() {
		if (app.gMusicOn) {
			if (!music_bg2.isPlaying()) {
				
				// Frame 0 uses track 2, frame 1 delegates to track 1 and frame 2 to track 3; any
				// other frame plays nothing.
				if(app.current_frame==0)
				{
					if (!music_bg2.isPlaying()) {
						music_bg2.seekTo(iBgMusic2Position);
						music_bg2.start();
						music_bg2.setLooping(true);

					}
				}else{
					if(app.current_frame==1)
					{
						playBackgroundMusic1();
					}	
					else if(app.current_frame==2)
					{
						playBackgroundMusic3();
					}
				}
				
				
			}
		}
	}

	public void stopBackgroundMusi2() {
		// Mirrors the routing in playBackgroundMusi2, so the track paused is the one that was
		// started for the same frame.
		if(app.current_frame==0)
     {
		if (music_bg2.isPlaying()) {
			music_bg2.pause();
			iBgMusic2Position = music_bg2.getCurrentPosition();
		}
     }else
     {
    	 if(app.current_frame==1)
    	 {
    		 stopBackgroundMusic1();
    	 }
    	 else if(app.current_frame==2)
    	 {
    		 stopBackgroundMusic3();
    	 }
    		 
     }		
	}

	public void playSoundByid(int musicid, int sLoop) {
		if (app.gMusicOn) {
			// Example: a stream volume of 3 gives 3%100*0.2 = 0.6 on both channels. An id outside
			// 1 to 19 makes get return null, and unboxing it throws NullPointerException. The new
			// stream id replaces the earlier one, so pause and stop reach only the latest play of
			// that sound.
			soundStreamMap.put(musicid, soundpool.play(soundPoolMap.get(musicid), streamVolume%100*0.2f, streamVolume%100*0.2f, 1, sLoop, 1.0f));
		}

	}

	public void pauseSoundByid(int musicid) {
		// Pauses the stream that playSoundByid started for this sound, if it played.
		Integer stream = soundStreamMap.get(musicid);
		if (stream != null) {
			// A sound that has never played has no stream and is skipped.
			soundpool.pause(stream);
		}
	}

	public void stopSoundByid(int musicid) {
		Integer stream = soundStreamMap.get(musicid);
		if (stream != null) {
			soundpool.stop(stream);
		}
	}

	/**
	 * Stops the player if it is playing, then releases it; the field keeps the released player.
	 */
	public void destroyMusic1() {
		if (music_bg1 != null) {
			if (music_bg1.isPlaying())
				music_bg1.stop();
			music_bg1.release();
		}
	}
	public void destroyMusic2() {
		if (music_bg2 != null) {
			if (music_bg2.isPlaying())
				music_bg2.stop();
			music_bg2.release();
		}
	}
	public void destroyMusic3() {
		if (music_bg3 != null) {
			if (music_bg3.isPlaying())
				music_bg3.stop();
			music_bg3.release();
		}
	}

	public void destroySouond() {
		soundpool.release();
	}

	/**
	 * The main menu takes priority: it pauses the menu track and starts track 1. Otherwise the
	 * menu flag pauses track 1 and starts the frame's track, and with neither flag set only the
	 * flags change.
	 */
	public void playBgMusic(boolean isMainMenu, boolean isMenu) {
		BgMusic1isPlaying = isMainMenu;
		BgMusic2isPlaying = isMenu;
		if (app.gMusicOn) {
			if (BgMusic1isPlaying) {
				stopBackgroundMusi2();
				playBackgroundMusic1();
			} else if (BgMusic2isPlaying) {
				stopBackgroundMusic1();
				playBackgroundMusi2();
			}
		}
	}
}
