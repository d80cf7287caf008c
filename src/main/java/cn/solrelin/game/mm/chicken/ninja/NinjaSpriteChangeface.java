/*
 * Sets the ninja's face colour from paintbox when run. 'k', 'm', 'o' and 'q' map to 301, 303, 302
 * and 304. Any other value, including the initial 0x00, leaves facecolor unchanged, so paintbox
 * must be assigned before the task runs.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.graphics.Matrix;

import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;

public class NinjaSpriteChangeface implements Runnable {

    public Matrix imatrix;
    public int istate;
    public int idirection;
    public NinjaSprite ininja;
    public char paintbox = 0x00;
    public int faceindex = 0;

    public NinjaSpriteChangeface(GameCanvas gameCanvas) {
        this.ininja = gameCanvas.ninja;
    }

    private void setType() {
        switch (paintbox) {
            case 'k':
                ininja.facecolor = 301;
                break;
            case 'm':
                ininja.facecolor = 303;
                break;
            case 'o':
                ininja.facecolor = 302;
                break;
            case 'q':
                ininja.facecolor = 304;
                break;
        }
    }

    @Override
    public void run() {
        setType();
    }
}
