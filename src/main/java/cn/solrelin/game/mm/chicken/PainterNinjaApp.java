/*
 * Holds the game's shared progress and settings for the whole process and keeps them in one
 * private SharedPreferences file, with read and write methods that copy each public field to and
 * from its key. onCreate loads the game total, the unlocked frame and level, the music and tip
 * flags, the player name and a device-derived id. After a level, saveCurrentGame chooses savegame
 * for the frontier level or updategame for a replay. Both keep per-level scores, star types, frame
 * totals and the game total consistent. checkNextFrame and checkNextLevel then move the unlocked
 * position forward. alertDialog shows a name dialog whose buttons mClick handles.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.solrelin.game.mm.chicken.util.SoundPools;

import java.util.UUID;

public class PainterNinjaApp extends Application {
	private static final String FRAME_COMPLED = "frame";
	private static final String LEVEL_COMPLED = "level";
	private static final String MUSIC = "music";
	private static final String GAME_SCORE = "gamescore";
	private static final String PREFER_FILE = "ninja.scr";
	private static final String LEVEL_TYPE = "leveltype";
	
	/**
	 * Star types stored per level by savelevetype. The number is what gets saved, so
	 * STAR_COUNT_ONE is stored as 0 and STAR_COUNT_FORE as 3.
	 */
	private static final int STAR_COUNT_ONE   = 0;/* 五角星数1*/
	private static final int STAR_COUNT_TWO   = 1;/* 五角星数2*/
	private static final int STAR_COUNT_THREE = 2;/* 五角星数3*/
	private static final int STAR_COUNT_FORE  = 3;/* 五角星数4*/
	
	/*游戏完成时间*/
	public static final int time[] ={4,4,5};
	public int gametotal_time;
	
	/*游戏Intent标签*/
	public static final String INTENT_GAME_TAG = "gametag";
	public static final String INTENT_CHANGE_NAME = "changename";
	
	/**
	 * Passed to alertDialog as iCkFlag: CK_FLAG_NOTIP makes the confirm button open the ranking
	 * screen, while CK_FLAG_SHOWTIP only saves the name.
	 */
	public static final int CK_FLAG_SHOWTIP     = 0;
	public static final int CK_FLAG_NOTIP       = 1;
	
	/**
	 * These hold the furthest unlocked frame and level; when nothing is stored, gFrame reads as 0
	 * and gLevel as 1. saveCurrentGame and the check methods compare current_frame and
	 * current_level against them.
	 */
	public int gFrame;
	public int gLevel;

	//游戏当前数值变量值
	public int current_frame;/*玩的关卡板块*/
	public int current_level;/*玩的玩法关数*/
	public int current_level_scores;/*玩的关数获得的分数*/
	public int current_level_start_collected;/*玩的关数获得的五角星个数*/
	/**
	 * Starts at 1, but opencurrentTime replaces it with 0 when no value is stored; savelevetype
	 * and updategame grade stars from it.
	 */
	public int current_level_time = 1;/*玩的关数时间*/
    public int current_frame_totalscore;
	public int current_frame_collected_star;
	
	public int gtotalScore;
	public boolean gMusicOn = true;
    public  SoundPools soundPools = null;
	public boolean gShowTip;
	public String gGameName = "xxxxxxx";
	public String gPhoneID;
	private Context context;
	
	private final String GAME_TAG_DIGIT = "digit";
	private final String GAME_TAG_CALCULATE = "calculate";
	private final String GAME_TAG_COLOR = "color";
	private final String GAME_TAG_PICTURE = "picture";
	private final String GAME_TAG_CARD = "card";
	
	private final String GAME_NAME = "name";
	private final String GAME_SHOW_TIP = "tip";
	private final String GAME_NEED_SUBMIT_DIGIT = "submit_digit";
	private final String GAME_NEED_SUBMIT_CALCULATE = "submit_calculate";
	private final String GAME_NEED_SUBMIT_COLOR = "submit_color";
	private final String GAME_NEED_SUBMIT_PICTURE = "submit_picture";
	private final String GAME_NEED_SUBMIT_CARD = "submit_card";
	private final String PHONE_ID = "phoneid";
	
	public boolean gNeedSubmit_digit;
	public boolean gNeedSubmit_calculate;
	public boolean gNeedSubmit_color;
	public boolean gNeedSubmit_picture;
	public boolean gNeedSubmit_card;
	
	private int iGameTag;
	private int iCkFlag;
	
	public int gScore_digit;
	public int gScore_calculate;
	public int gScore_color;
	public int gScore_picture;
	public int gScore_card;
	private Dialog dialog;
	private EditText etName;
	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
        soundPools = new SoundPools(this);
        /*总分*/
		gtotalScore = opengamescore();
		gFrame = openframe();
		gLevel = openlevelcompled();
		openNeedSubmitDigit();
		openMusic();
		// getGame_name runs before openOther, so on a first launch the empty name read here is
		// replaced by the generated name that openOther stores.
		getGame_name();
		openOther();
	}
	public boolean getbHelp() {
		return getApplicationContext().getSharedPreferences(PREFER_FILE,
				Context.MODE_PRIVATE).getBoolean("bHelp", false);
	}
	public void savebHelp() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		pref.edit().putBoolean("bHelp", true).commit();
	}
	public void opencurrentLevelScore() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		current_level_scores = pref.getInt("current_level_score", 0);
	}
	public void savecurrentLevelScore() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("current_level_score", current_level_scores);
		edit.commit();
	}
	public void opencurrentLevel() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		current_level = pref.getInt("current_level", 0);
	}
	public void savecurrentLevel() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("current_level", current_level);
		edit.commit();
	}
	public void opencurrentStar() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		/*当前获得的星数*/
		current_level_start_collected = pref.getInt("current_star", 0);
	}
	public void savecurrentStar() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("current_star", current_level_start_collected);
		edit.commit();
	}
	public void opencurrentTime() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		/*当前的关卡时间*/
		current_level_time = pref.getInt("current_time", 0);
	}
	public void savecurrentTime() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("current_time", current_level_time);
		edit.commit();
	}
	/**
	 * Reads back the GAME_NEED_SUBMIT_DIGIT key that saveNeedSubmitDigit writes.
	 */
	public void openNeedSubmitDigit() {	
		// Defaults to true when the key was never written.
		gNeedSubmit_digit = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE).getBoolean(GAME_NEED_SUBMIT_DIGIT, true);
	}
	public void saveNeedSubmitDigit() {	
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(GAME_NEED_SUBMIT_DIGIT, gNeedSubmit_digit);
		edit.commit();
	}
	public void openOther() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		gShowTip = pref.getBoolean(GAME_SHOW_TIP, true);
		
		// The key name doubles as the default, so reading back "phoneid" means no id has been
		// generated yet; once an id is stored, this block no longer runs.
		gPhoneID = pref.getString(PHONE_ID, PHONE_ID);
		
		if(gPhoneID.equals("phoneid")){
			final TelephonyManager tm = (TelephonyManager) getBaseContext()
			          .getSystemService(Context.TELEPHONY_SERVICE);
			 
			        final String tmDevice, tmSerial, androidId;
			        // Concatenating with "" turns a null result into the text "null", so the
			        // hashCode calls below get a string to work on.
			        tmDevice = "" + tm.getDeviceId();
			        tmSerial = "" + tm.getSimSerialNumber();
			 
			        androidId = "" + Settings.Secure.getString(getContentResolver(),
			                  Settings.Secure.ANDROID_ID);
			 
			        // The Android id hash fills the high 64 bits. The low 64 bits are the device
			        // id hash shifted left 32, ORed with the SIM serial hash.
			        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
			        gPhoneID = deviceUuid.toString();
			        
			        // The default player name is the gamename string resource followed by the raw
			        // device id. The id and this name are committed together so later launches
			        // reuse both.
			        gGameName = "" + getString(R.string.gamename) + tmDevice;
			        
					SharedPreferences.Editor edit = pref.edit();
					edit.putString(PHONE_ID, gPhoneID);
					edit.putString(GAME_NAME, gGameName);
					edit.commit();
		}
	}
	
	public void saveIsPaid() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
		// Writes the same key and value as saveSencePay; getSencePay reads it back and returns 0
		// until either method has run.
		editor.putInt("jiaofei_state", 1);
		editor.commit();
	}
	public void saveShowTip() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(GAME_SHOW_TIP, gShowTip);
		edit.commit();
	}
	public void saveName() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(GAME_NAME, gGameName);
		edit.commit();
	}
	public void getGame_name() {
		gGameName  = getApplicationContext().getSharedPreferences(
				PREFER_FILE, Context.MODE_PRIVATE).getString(GAME_NAME, "");
	}
	/*存储关卡星数数据*/
	public void savelevetype(int frame,int level){
		// Example: frame 1, level 7 gives the key "frame1leveltype7", which is kept apart from the
		// score key "frame1level7" used by saveLevel.
		String leveltype_key = FRAME_COMPLED + frame + LEVEL_TYPE + level;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
		int total_time = 0;
		// The budget comes from current_frame, not the frame argument: time[i] times 60 gives 240
		// for frames 0 and 1 and 300 for frame 2. Any other frame leaves 0, and then nothing is
		// written.
		switch (current_frame) {
		case 0:
			total_time = time[0]*60;
			break;
		case 1:
			total_time = time[1]*60;
			break;
		case 2:
			total_time = time[2]*60;
			break;
		default:
			break;
		}
		int type = 0;
		if(total_time!=0){
			int current_level_time = PainterNinjaApp.this.current_level_time;
			// Each third of the budget maps to one type. For frame 0, piceoftime is 80: a time
			// under 5 gives STAR_COUNT_ONE, 5 to 80 gives STAR_COUNT_TWO, 81 to 160 gives
			// STAR_COUNT_THREE and 161 to 240 gives STAR_COUNT_FORE. Anything above 240 keeps type
			// 0.
			int piceoftime = total_time / 3;
			if(current_level_time < 5){
				type = STAR_COUNT_ONE;
			}else if (current_level_time > 0 && current_level_time <= piceoftime) {
				type = STAR_COUNT_TWO;
			}else if(current_level_time > piceoftime && current_level_time <= piceoftime*2) {
				type = STAR_COUNT_THREE;
			}else if(current_level_time > piceoftime*2 && current_level_time <= piceoftime*3) {
				type = STAR_COUNT_FORE;
			}
			// Overwrites any stored type without comparing; updategame is the caller that checks
			// for an improvement first.
			editor.putInt(leveltype_key, type);
			editor.commit();
		}
	}
	/*读取关卡星数数据*/
	public int openlevetype(int frame,int level){
		String frame_key = FRAME_COMPLED + frame + LEVEL_TYPE + level;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		// -1 means no type was ever stored, which is below every stored value 0..3.
		return pref.getInt(frame_key, -1);
	}
	public void saveframe(){
		// The bare "frame" key holds the unlocked frame, while "frame" plus a number (see
		// saveFrame) holds that frame's total score.
		String frame_key = FRAME_COMPLED;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
		editor.putInt(frame_key, gFrame);
		editor.commit();
	}
	public int openframe(){
		String frame_key = FRAME_COMPLED;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		return pref.getInt(frame_key, 0);
	}
	public void savelevelcompled(){
		String level_key = LEVEL_COMPLED;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
	    editor.putInt(level_key, gLevel);
	    editor.commit();
	}
	
	public int openlevelcompled(){
		String level_key = LEVEL_COMPLED;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
	    return pref.getInt(level_key, 1);
	}
	
	public void savegamescore(int gamescore){
		String gamescore_key = GAME_SCORE;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
	    editor.putInt(gamescore_key, gamescore);
	    editor.commit();
	}
	
	public int opengamescore(){
		String gamescore_key = GAME_SCORE;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
	    return pref.getInt(gamescore_key, 0);
	}
	
	public void saveLevel(int frame,int level,int Levelscore){
		// The key is "frame" + frame + "level" + level, e.g. "frame0level12". Unplayed levels read
		// back as 0, so savegame can sum all 30 levels without gaps.
		String leve_key = FRAME_COMPLED + frame + LEVEL_COMPLED + level;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(leve_key, Levelscore);
		editor.commit();
	}
	
	public int openLevel(int frame,int level){
		String leve_key = FRAME_COMPLED + frame + LEVEL_COMPLED + level;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		return pref.getInt(leve_key, 0);
	}
	
	public void saveFrame(int frame,int Framescore){
		String frame_key = FRAME_COMPLED + frame;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
		editor.putInt(frame_key, Framescore);
		editor.commit();
	}
	
	public int openFrame(int frame){
		String frame_key = FRAME_COMPLED + frame;
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		return pref.getInt(frame_key, 0);
	}
	
	public void openMusic(){
		gMusicOn = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE).getBoolean(MUSIC, true);
	}
	
	public void saveMusic(){
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
		editor.putBoolean(MUSIC, gMusicOn);
		editor.commit();
	}
	
	public void saveSencePay(){
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
		editor.putInt("jiaofei_state", 1);
		editor.commit();
	}
	
	public int getSencePay(){
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		int jiaofei_state = pref.getInt("jiaofei_state", 0); 
		return jiaofei_state;
	}
	
	public void saveVidoPay(int video_count){
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit(); 
		editor.putInt("jiaofei_video_count", video_count);
		editor.commit();
	}
	
	public int getVidoPay(){
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		// Both pay counters read as 3 until saveVidoPay or saveTimePay stores a value.
		int jiaofei_video_count = pref.getInt("jiaofei_video_count", 3); 
		return jiaofei_video_count;
	}
	
	public void saveTimePay(int time_count){
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = pref.edit(); 
		editor1.putInt("jiaofei_time_count", time_count);
		editor1.commit();	
	}
	
	public int getTimePay(){
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		int jiaofei_time_count = pref.getInt("jiaofei_time_count", 3); 
		return jiaofei_time_count;
	}
	
 	/**
 	 * Returns the level after countLevel and advances gLevel when countLevel is the frontier. With
 	 * gLevel 5: 3 returns 4; 5 returns 6 and sets gLevel to 6; 7 returns 7 unchanged. The 90 check
 	 * resets the return base to 1, but the later comparisons still use the original value kept in
 	 * level.
 	 */
 	public int checkLevel(int countLevel){
		int level = countLevel;
		if(level == 90){
			countLevel = 1;
		}
		if(level < gLevel){
			countLevel +=1;
		}
		if(level == gLevel){
			countLevel +=1;
			gLevel =countLevel;
		}
		return countLevel;
	} 
	
	public void checkNextLevel(){
		int totallevel = 0;
		// Each of frames 0, 1 and 2 has 30 levels; any other frame leaves totallevel at 0.
		switch (current_frame) {
		case 0:
			 totallevel = 30;
			break;
		case 1:
			 totallevel = 30;
			break;
		case 2:
			 totallevel = 30;
			break;
		default:
			break;
		}
		// Below the last level, gLevel advances only when the level just played is the frontier,
		// so replays unlock nothing; at 30 it wraps to 1 for the next frame. checkNextFrame tests
		// gLevel against 30, so it must run before this reset to see the finished frame.
		if(gLevel != totallevel){
			if(current_level == gLevel){
				gLevel +=1;
				savelevelcompled();
			}
		}else {
			gLevel = 1; 
			savelevelcompled();
		}
	}
	
	public void checkNextFrame(){
		int totallevel = 0;
		switch (current_frame) {
		case 0:
			 totallevel = 30;
			break;
		case 1:
			 totallevel = 30;
			break;
		case 2:
			 totallevel = 30;
			break;
		default:
			break;
		}
		// Advances only when the frontier frame is being played and its level counter has reached
		// 30. Only gFrame is persisted here; gLevel is left to checkNextLevel.
		if(current_frame==gFrame && gLevel == totallevel){
			gFrame +=1;
			saveframe();
	}
	}

	public void saveCurrentGame() {
		// Set in memory only; saveNeedSubmitDigit is what persists it.
		gNeedSubmit_digit = true;
			
			// A replay of an earlier frame, or of an earlier level in the frontier frame, goes
			// through updategame, which keeps only improvements. The frontier level goes through
			// savegame and also persists gFrame and gLevel. A frame or level beyond the frontier
			// saves nothing.
			if(current_frame < gFrame){
				updategame();
			} else if(current_frame == gFrame) {
			if(current_level < gLevel){
				updategame();
			} 
			if(current_level == gLevel) {
				savegame();
				saveframe();
				savelevelcompled();
			}
		}
	}
	

/**
 * Sums the frame's scores over its levels 1..30, the numbers saveLevel stores them under.
 */
private void savegame() {
	// The level score is written before the summing loop below so that the loop reads the new
	// value for this level.
	saveLevel(current_frame, current_level, current_level_scores);
	savelevetype(current_frame, current_level);
	int start = 0;
	int end = 0;
	// Any frame other than 0, 1 or 2 leaves start and end at 0, so the loop reads only the level-0
	// key.
	switch (current_frame) {
	case 0:
		start = 1;
		end = 30;
		break;
	case 1:
		start = 1;
		end = 30;
		break;
	case 2:
		start = 1;
		end = 30;
		break;
	default:
		break;
	}
	int totalScore = 0;
	int i;
	for (i = start; i <= end; i++) {
		totalScore += openLevel(current_frame, i);
	}
	current_frame_totalscore = totalScore;
	saveFrame(current_frame, current_frame_totalscore);
	current_frame_collected_star =0;

	int total_score = 0;
	// The game total is rebuilt from the frame totals 0..gFrame rather than adjusted, so it
	// matches whatever saveFrame holds for each unlocked frame.
	for (i = 0; i <= gFrame; i++) {
		total_score += openFrame(i);
	}
	savegamescore(total_score);
}

private void updategame() {
	// Only a higher score is kept, and the difference is added to the frame and game totals
	// instead of re-summing them. Example: stored 50, new 80 gives dscore 30, so both totals grow
	// by 30; a new score of 40 changes nothing.
	int old_levescore = openLevel(current_frame, current_level);
	int dscore = current_level_scores - old_levescore;
	if (dscore > 0) {
		saveLevel(current_frame, current_level, current_level_scores);
		int framescore = openFrame(current_frame);
		framescore += dscore;
		saveFrame(current_frame, framescore);

		int totalscore = opengamescore();
		totalscore += dscore;
		savegamescore(totalscore);
		}
	/*更新关卡类型*/
	int old_levetype = openlevetype(current_frame, current_level);
	int total_time = 0;
	switch (current_frame) {
	case 0:
		total_time = time[0]*60;
		break;
	case 1:
		total_time = time[1]*60;
		break;
	case 2:
		total_time = time[2]*60;
		break;
	default:
		break;
	}
	// The type is graded with the same thresholds as savelevetype only to compare it with the
	// stored one; savelevetype then recomputes it and writes it. A stored -1 (no type yet) loses
	// to any computed type.
	if (total_time != 0) {
		int current_level_time = PainterNinjaApp.this.current_level_time;
		int piceoftime = total_time / 3;
		int type = 0;
		if (current_level_time < 5) {
			type = STAR_COUNT_ONE;
		} else if (current_level_time > 0
				&& current_level_time <= piceoftime) {
			type = STAR_COUNT_TWO;
		} else if (current_level_time > piceoftime
				&& current_level_time <= piceoftime * 2) {
			type = STAR_COUNT_THREE;
		} else if (current_level_time > piceoftime * 2
				&& current_level_time <= piceoftime * 3) {
			type = STAR_COUNT_FORE;
		}
		if (type > old_levetype) {
			savelevetype(current_frame, current_level);
		}
	}
}

		/**
		 * Keeps the context, flag, tag and handler in fields because mClick reads them later, when
		 * a button is pressed. Calling this again replaces them along with the dialog reference.
		 */
		public void alertDialog(Context context,int iCkFlag,int iGameTag,Handler handler) {
			this.context = context;
			this.iCkFlag = iCkFlag;
			this.iGameTag = iGameTag;
			this.handler = handler;
			dialog = new Dialog(context,R.style.dialog);
			dialog.setContentView(R.layout.dialog);
			
			etName = (EditText)dialog.findViewById(R.id.dlg_et_name);
			etName.setText(gGameName);
			
			// The tip flag is cleared and saved the first time this dialog is shown.
			if(gShowTip){
				gShowTip = false;
				saveShowTip();
			}

			Button btn = (Button) dialog.findViewById(R.id.btnPositive);
			// Tags 0 and 1 are how mClick tells the confirm button from the cancel button.
			btn.setTag(0);
			btn.setOnClickListener(mClick);
			Button btn1 = (Button) dialog.findViewById(R.id.btnNegative);
			btn1.setTag(1);
			btn1.setOnClickListener(mClick);

			dialog.show();
		}
		
		private View.OnClickListener mClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int iTag = (Integer)v.getTag();
				if (iTag == 0) {
					//设置名字
					String sNewName = etName.getText().toString();
					boolean bChangeName = false;
					// The name is saved only when it differs from the current one, and bChangeName
					// passes that result on to the ranking screen.
					if(!sNewName.equals(gGameName)){
						bChangeName = true;
						gGameName = sNewName;
						saveName();
					}
					
					if(iCkFlag == CK_FLAG_SHOWTIP){
						
					} else if(iCkFlag == CK_FLAG_NOTIP){
						
						Intent intent = new Intent(context, RankingActivity.class);
						intent.putExtra(INTENT_GAME_TAG, iGameTag);
						intent.putExtra(INTENT_CHANGE_NAME, bChangeName);
						
						context.startActivity(intent);
					}
					
					// Both buttons dismiss the dialog only if it is still showing.
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} else if (iTag == 1) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			}
		};
}
