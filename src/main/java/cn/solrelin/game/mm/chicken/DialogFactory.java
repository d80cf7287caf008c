/*
 * Builds the three in-game pop-ups: level completed, level failed and exit confirmation. Each one
 * is inflated from its own layout and uses the Dialog style. The nested Builder holds a context, a
 * handler and one click listener that is attached to every button of every dialog it creates.
 * Callers set the level title and score on the Builder before calling a create method, because
 * those values are read only when the dialog is built. Each dialog sends key presses to its
 * context, so that context must be an Activity.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class DialogFactory extends Dialog{
	/**
	 * Only the three-argument constructor stores this handler, and no code here reads it.
	 */
	private Handler mHandler;
	private Context context;
	public DialogFactory(Context context, int theme,Handler mHandler) {
		super(context, theme);
		this.mHandler=mHandler;
		this.context=context;
	}
	public DialogFactory(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}
	public DialogFactory(Context context) {
		super(context);
		this.context=context;
	}

	/**
	 * Hands every key press to the hosting Activity instead of the dialog's own key handling, so
	 * Back behaves however that Activity decides. A context that is not an Activity throws
	 * ClassCastException on the first key press.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return ((Activity)context).onKeyDown(keyCode, event);
	}
	
	
	public static class Builder {

		private Context context;
		private Handler handler;
		/**
		 * One listener serves every button in all three dialogs, so it has to tell them apart by
		 * view id.
		 */
		private View.OnClickListener onClickListener;

		public Builder(Context mcontext, Handler mhandler, View.OnClickListener mlistener) {
			this.context = mcontext;
			this.handler = mhandler;
			onClickListener = mlistener;
		}

		private String titlelevel;// 当前游戏等级
		private String levelscore;// 当前游戏分数
		private int leveltype;//游戏做完成类型
		/**
		 * Turns the number into text, for example 3 becomes "3"; createDefeatDialog shows this as
		 * its title.
		 */
		public Builder setTitlelevel(int level) {
			titlelevel = level+"";
			return this;
		}
		/**
		 * Stores the text as given, with no prefix; compare the int overload below.
		 */
		public Builder setLevelscore(String score) {
			levelscore = score;
			return this;
		}
		
		/**
		 * Adds a prefix, so 120 becomes "score:120".
		 */
		public Builder setLevelscore(int score) {
			levelscore = "score:" + score;
			return this;
		}

		/**
		 * Stored for the caller, but none of the create methods reads it.
		 */
		public Builder setLeveltype(int leveltype){
			this.leveltype=leveltype;
			return this;
		}
		/*
		 * 游戏完成后的对话框
		 */
		private Button btn_gamecompled_chooselevel, btn_gamecompled_restart,
				btn_gamecompled_continue;

		/**
		 * Reads levelscore at call time, so call setLevelscore first; if it was never set, the
		 * score view gets null. Continue, choose level and restart all report to the shared
		 * listener.
		 */
		public DialogFactory createCompletedDialog() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final DialogFactory dialog = new DialogFactory(context,
					R.style.Dialog, handler);

			View layout = inflater.inflate(R.layout.game_compledted_dialog,
					null);

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			//分数设置
			TextView mscore=(TextView)layout.findViewById(R.id.levelcompleteddialog_levelscore);
			// The completed dialog shows only the score; titlelevel is not used here.
			mscore.setText(levelscore);
			btn_gamecompled_continue = (Button) layout
					.findViewById(R.id.gamecompled_continue);//继续
			btn_gamecompled_continue.setOnClickListener(onClickListener);
			btn_gamecompled_chooselevel = (Button) layout//选择关卡
					.findViewById(R.id.gamecompled_chooselevel);
			btn_gamecompled_chooselevel.setOnClickListener(onClickListener);
			btn_gamecompled_restart = (Button) layout//重新开始
					.findViewById(R.id.gamecompled_restart);
			btn_gamecompled_restart.setOnClickListener(onClickListener);
			dialog.setContentView(layout);
			return dialog;
		}

		/*
		 * 游戏失败的对话框
		 */
		public DialogFactory createDefeatDialog() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// from xml的文件创建view均要用以上方式
			DialogFactory dialog = new DialogFactory(context, R.style.Dialog,
					handler);
			View layout = inflater.inflate(R.layout.game_defeat_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView title =(TextView)layout.findViewById(R.id.leveldefeat_dilog_title);
			title.setText(titlelevel);
			Button btn_chooselevel = (Button) layout
					.findViewById(R.id.defeat_chooselevel);
			btn_chooselevel.setOnClickListener(onClickListener);
			Button btn_restart = (Button) layout
					.findViewById(R.id.defeat_restart);
			btn_restart.setOnClickListener(onClickListener);
			dialog.setContentView(layout);
			return dialog;
		}

		/*
		 * 游戏退出的对话框
		 */
		public DialogFactory createGameExitDialog() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			DialogFactory dialog = new DialogFactory(context, R.style.Dialog,
					handler);
			View layout = inflater.inflate(R.layout.exit_game_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			Button btn_game_exit_cancle = (Button) layout
					.findViewById(R.id.game_exit_cancle);
			btn_game_exit_cancle.setOnClickListener(onClickListener);
			Button btn_game_exit_yes = (Button) layout.findViewById(R.id.game_exit_yes);
			btn_game_exit_yes.setOnClickListener(onClickListener);
			dialog.setContentView(layout);
			return dialog;
		}

	}

}
