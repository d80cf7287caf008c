/*
 * Static tables for the game. The pay points are three entries read by the same index in PAYCODE,
 * PRO_ID and PAY_RMB. The direction values are 3×3 Matrix arrays, written row by row, and the
 * colour values are 4×5 ColorMatrix arrays that mix R, G, B and A into each channel plus an
 * offset.
 */
package cn.solrelin.game.mm.chicken.util;

/**
 * 游戏常量: 计费点 (0 激活场景, 1 帮助视频次数, 2 加时次数), 精灵朝向矩阵与颜色矩阵.
 */
public class Constents {

	/* 移动MM计费代码 */
	public static final String[] PAYCODE = { "30000800000001", "30000800000002", "30000800000003" };
	/* 计费点编号 */
	public static final int[] PRO_ID = { 23001, 23002, 23003 };
	/* 计费点金额(分) */
	public static final int[] PAY_RMB = { 200, 100, 100 };

	/*
	 * 朝向矩阵(Matrix 的 9 个值), 第 2 和第 5 项由调用者填入位置.
	 * 图片默认朝上(右上角的三角), 右转 90 度朝右, 180 度朝下, 270 度朝左.
	 */
	public static final float[] direction_up_matrix = { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
	/**
	 * Maps (x, y) to (-y, x), so the up vector (0, -1) in screen coordinates becomes (1, 0),
	 * pointing right.
	 */
	public static final float[] direction_right_matrix = { 0, -1, 0, 1, 0, 0, 0, 0, 1 };
	public static final float[] direction_down_matrix = { -1, 0, 0, 0, -1, 0, 0, 0, 1 };
	public static final float[] direction_left_matrix = { 0, 1, 0, -1, 0, 0, 0, 0, 1 };

	/* 颜色矩阵(ColorMatrix 的 20 个值): 按亮度染色 */
	public static final float[] drawcolor_red_matrix = { 0.3f, 0.59f, 0.11f, 0, 60,
			0.06f, 0.12f, 0.02f, 0, 0, 0.06f, 0.12f, 0.02f, 0, 0, 0, 0, 0, 1, 0 };
	/**
	 * White (255, 255, 255) gives red 51, green 102, and blue 255+60, which is clamped to 255.
	 */
	public static final float[] drawcolor_blue_matrix = { 0.06f, 0.12f, 0.02f, 0, 0,
			0.12f, 0.24f, 0.04f, 0, 0, 0.3f, 0.59f, 0.11f, 0, 60, 0, 0, 0, 1, 0 };
	public static final float[] drawcolor_green_matrix = { 0.06f, 0.12f, 0.02f, 0, 0,
			0.3f, 0.59f, 0.11f, 0, 60, 0.06f, 0.12f, 0.02f, 0, 0, 0, 0, 0, 1, 0 };
	public static final float[] drawcolor_pink_matrix = { 0.3f, 0.59f, 0.11f, 0, 60,
			0.15f, 0.3f, 0.05f, 0, 20, 0.24f, 0.47f, 0.09f, 0, 40, 0, 0, 0, 1, 0 };
	/**
	 * All three rows are the same luminance weights, which add up to 1, so each pixel becomes its
	 * grey level.
	 */
	public static final float[] drawcolor_grey_matrix = { 0.3f, 0.59f, 0.11f, 0, 0,
			0.3f, 0.59f, 0.11f, 0, 0, 0.3f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0 };

	/* 单位颜色矩阵, 第 18 项为透明度系数 */
	public static final float[] drawcolor_disappearance_matrix = { 1, 0, 0, 0, 0,
			0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
}
