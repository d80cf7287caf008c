/*
 * When run, either submits every tile in the canvas's willPaintTile list to the game thread's
 * pool, so each tile runs as its own task, or clears each tile's jump_flag. Which one happens
 * depends on flag at the moment of the run.
 */
package cn.solrelin.game.mm.chicken.ninja;

import cn.solrelin.game.mm.chicken.sprite.TileSquarePaintSprite;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class EgeJump implements Runnable {
    //能否跳跃
    public boolean flag = true;

    public GameCanvas gameCanvas;
    public GameThread gameThread;
    public CopyOnWriteArrayList<TileSquarePaintSprite> willPaintTile;
    public ThreadPoolExecutor threadpool;

    public EgeJump(GameCanvas gameCanvas, GameThread gameThread) {
        this.gameCanvas = gameCanvas;
        this.gameThread = gameThread;
        // Shares the canvas's list rather than copying it. Tiles added later are seen by the next
        // run, because each loop walks a fresh snapshot.
        willPaintTile = gameCanvas.willPaintTile;
        threadpool = gameThread.threadpool;

    }

    @Override
    public void run() {
        if (flag) {
            jump();
        } else {
            nojump();
        }
    }

    private void jump() {
        for (TileSquarePaintSprite tileSquarePaintSprite : willPaintTile) {
            //线程池运行变刷新图片线程
            threadpool.execute(tileSquarePaintSprite);
        }
    }

    private void nojump() {
        for (TileSquarePaintSprite tileSquarePaintSprite : willPaintTile){
            tileSquarePaintSprite.jump_flag =false;
        }
    }
       
}
