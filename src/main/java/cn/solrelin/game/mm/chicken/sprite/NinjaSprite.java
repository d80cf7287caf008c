/*
 * Holds the player character's frames, position, facing and colour, and draws it. drawself first
 * reloads the frame array by reflection from a GameActivity field named from the current direction
 * and colour, then converts the grid start position to pixels once and draws face. setfacecolor
 * and setdirection build a colour filter and a transform matrix from constant arrays keyed by the
 * same codes: direction 220–223 and colour 301–305.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.ninja.GameCanvas;
import cn.solrelin.game.mm.chicken.util.Constents;

import java.lang.reflect.Field;

public class NinjaSprite {

	public Bitmap face;
	public Context icontext; // 使用的上下文
	public GameCanvas igameCanvas;
	public float densty;

	// 人物的位置
	public float location_x = 0;
	public float location_y = 0;
	public int ilocation_x = 0;
	public int ilocation_y = 0;

	public Matrix idirection_matrix; // 角度值时的matrix
	/* 定义一个9元素float数组来装矩阵 */
	public float[] direction_matrixArr;
	public ColorMatrix facecolor_matrix;
	public float[] facecolor_matrixArr;
	public ColorFilter colorFilter;// 颜色

	// 改变角色朝向类型
	public int direction; // 人物的朝向
	public int facecolor; // 人物的颜色

	public Bitmap[] faces; // 角色的的面集合
	public int state;
	public boolean isinit = false;
	public int faceindex=1;
	
	public String faceType="_red";  //face 颜色的类型
	public String drectionType="_down";  //朝向类型
	public NinjaSprite(Context context, float densty, GameCanvas gameCanvas) {
		this.icontext = context;
		this.densty = densty;
		this.igameCanvas = gameCanvas;
		// Starts with the black downward frames while direction is 220, which setfaceColorPicture
		// maps to "_up", and colour is 305, black.
		faces = ((GameActivity) context).check_black_down;
		face = faces[0];
		idirection_matrix = new Matrix();
		direction_matrixArr = new float[9];
		facecolor_matrix = new ColorMatrix();
		facecolor_matrixArr = new float[20];
		
		direction = 220; 
		facecolor = 305;
		Log.d("ninja", "NinjaSprite");
	}
	 
	// 按朝向和颜色从 GameActivity 中取对应的图片集合
	private void setfaceColorPicture(){ 
		// Unknown direction or colour codes keep the previous suffix, since drectionType and
		// faceType are fields.
		switch (direction) {
		case 220:
			drectionType="_up";   
			break;
		case 221:
			drectionType="_down";   
			break;
		case 222:
			drectionType="_left";   
			break;
		case 223:
			drectionType="_right";   
			break;
		default:
			break;
		} 
		
		switch(facecolor){
		case 301:
			faceType="_red";  
			break;
		case 302:
			faceType="_blue";  
			break;
		case 303:
			faceType="_green";  
			break;
		case 304:
			faceType="_pink";    
			break;
		case 305:
			faceType="_black";     
			break;
		}
		// Direction 220 with colour 305 gives "check_black_up". Only faces is replaced here; face
		// keeps the bitmap set earlier.
		String sID=String.format("%s%s%s", "check",faceType,drectionType);
		faces = (Bitmap[]) getField(sID);
	}
	
	
	
	/**
	 * Reads a declared field of the activity's runtime class by name; on any caught exception it
	 * prints the trace and returns null, which the caller stores in faces.
	 */
	private Object getField(String fieldName) {
		GameActivity activity = (GameActivity) icontext;
		Object icollected = null;
		Field field; // Field 属性
		Class<?> cls = activity.getClass();// 这个类
		try {
			field = cls.getDeclaredField(fieldName);
			field.setAccessible(true);
			icollected = field.get(activity);// 获得这个类的这个属性
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return icollected;
	}
	
	
	public void setfacecolor() {
		// An unknown colour code leaves the array unchanged, all zeros at first, and an all-zero
		// colour matrix makes every drawn pixel transparent.
		switch (facecolor) {
		case 301:
			System.arraycopy(Constents.drawcolor_red_matrix, 0,
					facecolor_matrixArr, 0,
					Constents.drawcolor_red_matrix.length);
			break;
		case 302:
			System.arraycopy(Constents.drawcolor_blue_matrix, 0,
					facecolor_matrixArr, 0,
					Constents.drawcolor_blue_matrix.length);
			break;
		case 303:
			System.arraycopy(Constents.drawcolor_green_matrix, 0,
					facecolor_matrixArr, 0,
					Constents.drawcolor_green_matrix.length);
			break;
		case 304:
			System.arraycopy(Constents.drawcolor_pink_matrix, 0,
					facecolor_matrixArr, 0,
					Constents.drawcolor_pink_matrix.length);
			break;
		case 305:
			System.arraycopy(Constents.drawcolor_grey_matrix, 0,
					facecolor_matrixArr, 0,
					Constents.drawcolor_grey_matrix.length);
			break;
		}
		// 颜色matrix
		facecolor_matrix.set(facecolor_matrixArr);
		// 根据matrix设定颜色
		colorFilter = new ColorMatrixColorFilter(facecolor_matrix);
	}

	public void setdirection() {
		
		// Copies the base 3x3 matrix for the facing; an unknown code keeps the previous values.
		switch (direction) {
		case 220:
			System.arraycopy(Constents.direction_up_matrix, 0,
					direction_matrixArr, 0,
					Constents.direction_up_matrix.length);
			break;
		case 221:
			System.arraycopy(Constents.direction_down_matrix, 0,
					direction_matrixArr, 0,
					Constents.direction_down_matrix.length);
			break;
		case 222:
			System.arraycopy(Constents.direction_left_matrix, 0,
					direction_matrixArr, 0,
					Constents.direction_left_matrix.length);
			break;
		case 223:
			System.arraycopy(Constents.direction_right_matrix, 0,
					direction_matrixArr, 0,
					Constents.direction_right_matrix.length);
			break;
		}
		// After the first drawself, location_x is already cell × 26, so only density and the
		// canvas offset are applied here.
		float sc_x=(location_x*densty)+igameCanvas.leaving_screen_widh;
		float sc_y=(location_y*densty)+igameCanvas.leaving_screen_height;

		// Indices 2 and 5 are the x and y translation of Android's row-major 3x3 matrix;
		// preTranslate by minus half the size then makes the base matrix act around the bitmap
		// centre. Integer division means a 25 px width gives 12.
		direction_matrixArr[2] = sc_x + face.getWidth() / 2;
		direction_matrixArr[5] = sc_y + face.getHeight() / 2;
		// 把matrix里边设定为数组
		idirection_matrix.setValues(direction_matrixArr);
		idirection_matrix.preTranslate(-(face.getWidth() / 2),
				-(face.getHeight() / 2));
	}

	public void drawself(Canvas canvas, Paint p) {
		setfaceColorPicture();
		// Grid cells become unscaled pixels only once: ilocation_x 3 gives 78, then density 2 and
		// the offset give 156 plus the offset. Later calls leave location_x as it is.
		if (!isinit) {
			location_x = ilocation_x * 26;
			location_y = ilocation_y * 26;
			isinit = true;
		}
		 
		float _mx = (location_x * densty) + igameCanvas.leaving_screen_widh;
		float _my = (location_y * densty) + igameCanvas.leaving_screen_height;
		canvas.drawBitmap(face, _mx, _my, p);
	}
}
