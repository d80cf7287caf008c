/*
 * When run, either hands every big star sprite on the canvas to the game thread's pool, so each
 * one runs as its own task, or clears each star's bigstar_flag. Which one happens depends on flag
 * at the moment of the run.
 */
package cn.solrelin.game.mm.chicken.ninja;

import cn.solrelin.game.mm.chicken.sprite.BigstarSprite;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class BigStarRotate implements Runnable {
    //能否旋转
    public boolean flag = true;

    public GameCanvas gameCanvas;
    public GameThread gameThread;
    // 主游戏界面bigStars
    public CopyOnWriteArrayList<BigstarSprite> bigStars;
    //线程池
    public ThreadPoolExecutor threadpool;

    public BigStarRotate(GameCanvas gameCanvas, GameThread gameThread) {
        this.gameCanvas = gameCanvas;
        this.gameThread = gameThread;
        // The list and the pool are captured once here. Iterating the CopyOnWriteArrayList walks a
        // snapshot, so stars added during a run only join the next run.
        bigStars = gameCanvas.bigStars;
        threadpool = gameThread.threadpool;

    }

    @Override
    public void run() {
        if (flag) {
            rotate();
        } else {
            norotate();
        }
    }

    private void rotate() {
        for (BigstarSprite bigstarSprite : bigStars) {
            //线程池运行变刷新图片线程
            threadpool.execute(bigstarSprite);
        }
    }

    private void norotate() {
        for (BigstarSprite bigstarSprite : bigStars){
            bigstarSprite.bigstar_flag =false;
        }
    }
       
}
