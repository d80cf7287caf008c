/*
 * Starts or stops the triangle tile animation in one pass over the canvas's shared tileTriangles
 * list. With flag true it submits each TileTriangleSprite to the game thread's pool as a task;
 * with flag false it sets each sprite's triangle_flag to false. run reads flag once, so set it
 * before the task runs.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.os.Bundle;

import cn.solrelin.game.mm.chicken.sprite.TileTriangleSprite;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class ScaleTileScaling implements Runnable{
	public Bundle bundle;
	public GameCanvas gameCanvas;
	public GameThread gameThread;
	public boolean flag =true;

	public  CopyOnWriteArrayList<TileTriangleSprite> tileTriangles;
	public ThreadPoolExecutor threadpool;
	public ScaleTileScaling(GameCanvas gameCanvas ,GameThread gameThread){
		this.gameCanvas = gameCanvas;
		this.gameThread = gameThread;
		this.tileTriangles = gameCanvas.tileTriangles;
		this.threadpool = gameThread.threadpool;
		
	}
	private void scale(){
		for(TileTriangleSprite tileTriangle : tileTriangles ){
			this.gameThread.threadpool.execute(tileTriangle);
		}
	}
	private void noscale(){
		for(TileTriangleSprite tileTriangle : tileTriangles ){
			tileTriangle.triangle_flag = false;
		}
	}
	@Override
	public void run() {
		if(flag){
			this.scale();
		}else{
			noscale();
		}
	}
}
