/*
 * Singleton that loads the game's sound assets and plays them by the index constants below, each
 * through one of two back ends: a MediaPlayer for background music and sliding, and one shared
 * SoundPool for the short effects. initSounds must run first, since it creates the pool, the
 * sample map and the audio manager and then loads every file. Playing is skipped while soundOff is
 * set. Stopping, toggling and destroySound act on the players and on the stream ids recorded per
 * index in playedSoundIndexes.
 */
package com.garlevel.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager {
	public static final int SOUND_GAME_BG_MUSIC = 0;
	public static final int SOUND_MENU_BG_MUSIC = 1;
	public static final int SOUND_WIN = 2;
	public static final int SOUND_LOSE = 3;
	public static final int SOUND_KNIFE_THROW = 4;
	public static final int SOUND_AXE_THROW = 5;
	public static final int SOUND_JUMP_LAND = 6;
	public static final int SOUND_BUTTON_CLICK = 7;
	public static final int SOUND_ENEMY_DIE = 8;
	public static final int SOUND_FLYING_ENEMIE_ATTACKED = 9;
	public static final int SOUND_ENEMY_HIT = 10;
	public static final int SOUND_SWORD_ATTACK = 11;
	public static final int SOUND_WOODEN_HAMMER = 12;
	public static final int SOUND_HERO_JUMP = 13;
	public static final int SOUND_HERO_POWER_UP = 14;
	public static final int SOUND_SWORD_ATTACK_ENEMIES = 15;
	public static final int SOUND_SPEAR_ATTACKED = 16;
	public static final int SOUND_MAGICAL_ATTACKED = 17;
	public static final int SOUND_SLIDING = 18;
	public static final int SOUND_FALING_TILE = 19;
	public static final int SOUND_ALIEN = 20;
	public static final int SOUND_CHECK_POINT = 21;
	public static final int SOUND_COLLECTABLE = 22;

	private static SoundManager manager;

	private SoundPool mSoundPool;

	private AudioManager mAudioManager;
	
	/**
	 * Stream ids from SoundPool.play for each index, kept until stopSound(index) removes them;
	 * isPlaying reads this rather than the pool.
	 */
	private Hashtable<Integer,ArrayList<Integer>> playedSoundIndexes=new Hashtable<Integer,ArrayList<Integer>>();
	
	/**
	 * A sound's position in this list equals its index constant.
	 */
	private ArrayList<SoundFile> soundList = new ArrayList<SoundFile>();
	
	private Context mContext;
	
	private SoundManager(){
		
	}
	public static synchronized SoundManager getInstance(){
		if(manager==null)
			manager = new SoundManager();
		return manager;
	}
	
	/**
	 * Maps an index to the sample id from SoundPool.load; only pool sounds have entries.
	 */
	private HashMap<Integer, Integer> mSoundPoolMap;

	public void initSounds(Context theContext) { 
		mContext = theContext;
		// At most 10 pool streams play at once.
		mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		 loadSounds(theContext);
	}

	public void playSound(final int index){
		playSound(index, false);
	}
	
	public void playSound(final int index,boolean isLooped) {
		if(soundOff)
			return;
		final SoundFile file = soundList.get(index);
		
		if(file.getType()==SoundFile.TYPE_MEDIA_PAYER){
			try {
				final MediaPlayer mp =file.getPlayer(); 
				mp.setVolume(1f,1f);
				// The player is reset and re-prepared from the asset on every call, so a second
				// call restarts the track; prepare blocks until the file is ready.
				mp.reset();
				AssetFileDescriptor asd = mContext.getAssets().openFd(file.getPath());
				mp.setDataSource(asd.getFileDescriptor(), asd.getStartOffset(), asd.getLength());
				asd.close();
				mp.prepare();
				if(isLooped){
					mp.setLooping(true);	
				}
				mp.start();
				file.setStop(false);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			ArrayList<Integer> list=playedSoundIndexes.get(index);
			if(list==null){
				list=new ArrayList<Integer>();
				playedSoundIndexes.put(index, list);
			}
			// Getting the user sound settings
			mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						
			int id =0;
			
			if(isLooped){
				// Loop -1 repeats until stopped and 0 plays once; the pool loads samples
				// asynchronously, so a play before loading ends can return 0, and a 0 id is not
				// recorded.
				id=mSoundPool.play(mSoundPoolMap.get(index), 1f, 1f, 1, -1, 1f);
			}else{
				id=mSoundPool.play(mSoundPoolMap.get(index), 1f,1f, 1, 0, 1f);
			}
			if(id!=0){
				list.add(id);
			}
		}
	}
	
	public void stopSound(final int index){
		SoundFile file = soundList.get(index);
		if(file.getType()==SoundFile.TYPE_MEDIA_PAYER){
			MediaPlayer mp =file.getPlayer(); 
			if(mp.isPlaying()){
				mp.stop();
				file.setStop(true);
			}	
		}else{
			if(playedSoundIndexes.get(index)!=null){
				// Only the first recorded stream is stopped, then the whole list is dropped, so an
				// index played several times stops one stream and forgets the rest.
				mSoundPool.stop(playedSoundIndexes.get(index).get(0));
				playedSoundIndexes.remove(index);
			}
		}
	}
	
	public boolean isPlaying(final int index){
		SoundFile f =soundList.get(index);
		// For pool sounds this stays true while any id is recorded, even after a one-shot effect
		// has finished, until stopSound(index) clears it.
		if(f.getType()==SoundFile.TYPE_MEDIA_PAYER&&f.getIndex()==index){
			return f.getPlayer().isPlaying();
		}else{
			ArrayList<Integer>list = playedSoundIndexes.get(index);
			if(list!=null){
				if(list.size()>0)
					return true;
			}	
		}
		return false;
	}
	
	private boolean soundOff = false;

	/**
	 * This runs on the caller's thread, so it finishes before any later play call. It only stops
	 * and resets media players; pool streams keep playing.
	 */
	public void stopSound(){
		for(int i=0;i<soundList.size();i++){
			SoundFile f =soundList.get(i);
			if(f.getType()==SoundFile.TYPE_MEDIA_PAYER){
				if(f.getPlayer().isPlaying()&&!f.isStop){
					f.getPlayer().stop();
					f.setStop(true);
				}
				// Every media player is reset to idle whether or not it was playing; playSound
				// sets its data source again before starting.
				f.getPlayer().reset();
			}
		}
	}

	public boolean isSoundOff() {
		return soundOff;
	}

	public void setSoundOff(boolean soundOff) {
		this.soundOff = soundOff;
	}

	public void soundSwitchToggle() {
		// Only turning sound off stops anything; turning it on plays nothing, and setSoundOff
		// changes the flag without stopping.
		soundOff = !soundOff;
		if(soundOff){
			try{
				stopSound();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void playSoundOnScreen(final int index,final int x,final int y){
		// x and y are ignored; the sound plays once at full volume.
		playSound(index, false);
	}
	
	public void loadSounds(Context context){
		try{
	    	// Sounds must be added in ascending index order, since addSound inserts at the index
	    	// position and an index past the list end throws, which skips every later load.
	    	addSound(SOUND_GAME_BG_MUSIC,SoundFile.TYPE_MEDIA_PAYER,"RomeBGM.ogg", context);
	    	addSound(SOUND_MENU_BG_MUSIC,SoundFile.TYPE_MEDIA_PAYER,"menuBG.ogg", context);
	    	addSound(SOUND_WIN,SoundFile.TYPE_SOUND_POOL,"win.ogg", context);
	    	addSound(SOUND_LOSE,SoundFile.TYPE_SOUND_POOL,"lose.ogg", context);
	    	addSound(SOUND_KNIFE_THROW,SoundFile.TYPE_SOUND_POOL,"Kinfe Throw.ogg", context);
	    	addSound(SOUND_AXE_THROW,SoundFile.TYPE_SOUND_POOL,"axe_throw.ogg", context);
	    	addSound(SOUND_JUMP_LAND,SoundFile.TYPE_SOUND_POOL,"JumpLand.ogg", context);
	    	addSound(SOUND_BUTTON_CLICK,SoundFile.TYPE_SOUND_POOL,"button_click.ogg", context);
	    	addSound(SOUND_ENEMY_DIE,SoundFile.TYPE_SOUND_POOL,"male_hostage_die _Hero or enemy.ogg", context);
	    	addSound(SOUND_FLYING_ENEMIE_ATTACKED,SoundFile.TYPE_SOUND_POOL,"flying_enemie_attacked.ogg", context);
	    	addSound(SOUND_ENEMY_HIT,SoundFile.TYPE_SOUND_POOL,"samurai_slash_No hit on emeny.ogg", context);
	    	addSound(SOUND_SWORD_ATTACK,SoundFile.TYPE_SOUND_POOL,"sword_smash_attack_Hits to enemy.ogg", context);
	    	addSound(SOUND_WOODEN_HAMMER,SoundFile.TYPE_SOUND_POOL,"Wooden Hammer.ogg", context);
	    	addSound(SOUND_HERO_JUMP,SoundFile.TYPE_SOUND_POOL,"hero_jump.ogg", context);
	    	addSound(SOUND_HERO_POWER_UP,SoundFile.TYPE_SOUND_POOL,"hero_powerup.ogg", context);
	    	addSound(SOUND_SWORD_ATTACK_ENEMIES,SoundFile.TYPE_SOUND_POOL,"sword_attck_enemies.ogg", context);
	    	addSound(SOUND_SPEAR_ATTACKED,SoundFile.TYPE_SOUND_POOL,"spear_attacked.ogg", context);
	    	addSound(SOUND_MAGICAL_ATTACKED,SoundFile.TYPE_SOUND_POOL,"magical_attack.ogg", context);
	    	addSound(SOUND_SLIDING,SoundFile.TYPE_MEDIA_PAYER,"sliding.ogg", context);
	    	addSound(SOUND_FALING_TILE,SoundFile.TYPE_SOUND_POOL,"falingtile.ogg", context);
	    	addSound(SOUND_ALIEN,SoundFile.TYPE_SOUND_POOL,"alien.ogg", context);
	    	addSound(SOUND_CHECK_POINT,SoundFile.TYPE_SOUND_POOL,"checkpoint.ogg", context);
	    	addSound(SOUND_COLLECTABLE,SoundFile.TYPE_SOUND_POOL,"collectable.ogg", context);	
			} catch (Exception e) {
				System.out.println("=============sound loading problem========");
			}
	}
	
	private void addSound(int index,int type,String name,Context c){
		// Paths are relative to the assets folder, under sound/.
		SoundFile file = new SoundFile(index,type,"sound/"+name);
		soundList.add(index, file);
		if(type==SoundFile.TYPE_SOUND_POOL){
			addPoolSound(index,file.getPath(),c);
		}else{
			file.setPlayer(new MediaPlayer());
		}
	}
	
	private void addPoolSound(int Index,String path,Context conext){
		try {
			AssetFileDescriptor fd = conext.getAssets().openFd(path);
			// The returned sample id is what playSound passes to play; a failed open leaves no map
			// entry for this index.
			mSoundPoolMap.put(Index, mSoundPool.load(fd, 1));
			fd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public SoundFile getFile(int index){
		return soundList.get(index);
	}

	/**
	 * One loaded sound: its index, back end and asset path, plus, for media-player sounds, its
	 * player and whether it was stopped explicitly.
	 */
	class SoundFile{
		public static final int TYPE_SOUND_POOL = 0;
		public static final int TYPE_MEDIA_PAYER = 1;
		
		int type;
		String path;
		MediaPlayer player;
		boolean isStop = false;
		int index;
		public SoundFile(int index,int type,String path){
			this.type =type;
			this.path = path;
			this.index = index;
		}
		
		public int getIndex() {
			return index;
		}
		public String getPath() {
			return path;
		}
		
		public int getType() {
			return type;
		}
		
		public MediaPlayer getPlayer() {
			return player;
		}

		public void setPlayer(MediaPlayer player) {
			this.player = player;
		}

		public boolean isStop() {
			return isStop;
		}

		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}
		
		
	}

	public void destroySound(){
		// After this the pool and every media player are released and cannot play.
		mSoundPool.release();
		for(int i=0;i<soundList.size();i++){
			SoundFile f =soundList.get(i);
			if(f.getType()==SoundFile.TYPE_MEDIA_PAYER){
				if(f.getPlayer().isPlaying()){
					f.getPlayer().stop();
					f.setStop(true);
				}
				f.getPlayer().release();
			}
		}
	}
}
