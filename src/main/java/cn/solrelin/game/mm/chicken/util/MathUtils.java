/*
 * Polar-to-Cartesian helper: len 10 at 60 degrees gives x = 10·cos(60°) = 5.
 */
package cn.solrelin.game.mm.chicken.util;

public class MathUtils {
	
	// 利用半径长度和所在方向来定位坐标 x
	public static double lengthdir_x(double len, int dir) {
		return len * Math.cos(Math.PI * dir / 180.0);
	}
}
