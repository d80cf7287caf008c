/*
 * Moves the ninja in one direction until the map stops it; run maps 220, 221, 222 and 223 to up,
 * down, left and right. Each move scans gameCanvas.arrMaps, 17 cells per row, to find the
 * destination cell, the landing tile and the step at which a paint box changes the face colour. It
 * then animates in steps of speed pixels every span milliseconds, snaps to the destination cell
 * and sets state 102. Depending on the landing tile, the move may start a new thread in another
 * direction, so a bounce runs as a chain of threads.
 */
package cn.solrelin.game.mm.chicken.ninja;

import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;

public class NinjaSpriteThread extends Thread {

    public GameCanvas gameCanvas;
    /**
     * Thread started for the follow-on move when the landing tile redirects the ninja; this thread
     * does not wait for it.
     */
    public NinjaSpriteThread ninjaSpriteThread;
    public int direction;
    public GameThread gameThread;
    /**
     * Landing tile found by the last scan. The move method reads it after the animation to choose
     * the follow-on move.
     */
    char tileobjType;
    /**
     * Colour letter of the paint box met during the scan. It starts at 0x00, which no case in
     * changeNinjaFaceColor matches, so a move that meets no box leaves the face colour as it was.
     */
    public char paintbox = 0x00;
    public boolean flag = true;
    /**
     * Milliseconds slept before each animation step.
     */
    public int span = 40;
    /**
     * Pixels moved per step. A cell is 26 pixels, and cell distances divided by this give the step
     * counts.
     */
    public int speed = 12;
    /**
     * Per-step offsets set by the move methods and added by ninjaJmap.
     */
    float movex = 0;
    float movey = 0;
    NinjaSprite ninja;
    boolean jumped = false;

    public NinjaSpriteThread(int dir, GameCanvas jgameCanvas, GameThread gameThread) {
        this.direction = dir;
        this.gameCanvas = jgameCanvas;
        this.ninja = gameCanvas.ninja;
        this.gameThread = gameThread;
    }

    @Override
    public void run() {
        switch (direction) {
            case 220:
                moveUp();
                break;
            case 221:
                moveDown();
                break;
            case 222:
                moveLeft();
                break;
            case 223:
                moveRight();
                break;
        }
    }

    /**
     * Performs one animation step: it sleeps span milliseconds, then adds movex and movey while
     * holding the ninja's lock. Code that also locks on ninja therefore sees both coordinates
     * change together. An interrupt only cuts the sleep short, and the step still runs.
     */
    public void ninjaJmap() {
        try {
            Thread.sleep(span);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (ninja) {
            ninja.location_x += movex;
            ninja.location_y += movey;

        }

    }

    // 移动 move_y 个格子（每格 26 像素）所需的步数
    private float countTime(int move_y) {
        // Worked example: 3 cells are 78 pixels, and 78 / 12 is 6 in integer division. The move
        // takes 6 steps covering 72 pixels, and the snap after the loop covers the remaining 6.
        int length_hight = move_y * 26;
        return length_hight / speed;
    }

    /** The tiles that end a jump, as for the NinjaMove tasks: slopes, ladders, blocks and the edge. */
    private static boolean isBlocking(char maptype) {
        return "bcdefhijs#".indexOf(maptype) >= 0;
    }

    /**
     * Uses the same letter-to-colour mapping as NinjaSpriteChangeface.setType; any other paintbox
     * value leaves facecolor unchanged.
     */
    private void changeNinjaFaceColor() {
        switch (paintbox) {
            case 'k':
                ninja.facecolor = 301;
                break;
            case 'm':
                ninja.facecolor = 303;
                break;
            case 'o':
                ninja.facecolor = 302;
                break;
            case 'q':
                ninja.facecolor = 304;
                break;
        }
    }

    private void moveUp() {
        // The scan must run first because it sets paintbox, tileobjType and the destination cell,
        // which the animation and the follow-up switch rely on.
        float[] times = getMoveUptime();
        float moveendtime = times[1];
        float getpainttime = times[0];
        ninja.direction = 221;
        ninja.state = 101;
        // times[1] is a whole number, so the loop runs exactly that many steps. The colour change
        // fires at the step equal to times[0], which stays 0 when no new box was found.
        for (int i = 0; i < moveendtime; i++) {
            movex = 0;
            movey = speed * (-1);
            ninjaJmap();
            if (i == getpainttime) {
                changeNinjaFaceColor();
            }
        }
        // Snaps to the destination cell, since steps of 12 pixels rarely add up to a multiple of
        // 26.
        ninja.location_x = ninja.ilocation_x * 26;
        ninja.location_y = ninja.ilocation_y * 26;
        // State 102 makes NinjaSpriteChangeState show faces[0] again.
        ninja.state = 102;
        // 根据落脚格子的类型继续跳向下一个方向
        switch (tileobjType) {
            case 'h': {
                // 'h' sends the ninja left and 'i' sends it right. 's' only sets the direction and
                // starts no thread, and any other tile ends the chain.
                ninjaSpriteThread = new NinjaSpriteThread(222, gameCanvas, gameThread);
                ninjaSpriteThread.start();
            }
            break;
            case 'i': {
                ninjaSpriteThread = new NinjaSpriteThread(223, gameCanvas, gameThread);
                ninjaSpriteThread.start();
            }
            break;
            case 's': {
                ninja.direction = 220;
            }
            break;
        }
    }

    private float[] getMoveUptime() {
        float[] times = new float[2];
        int x = ninja.ilocation_x;
        int y = ninja.ilocation_y;
        int move_y = 0;
        char maptype = 0;
        // Scans upward from the current row towards row 0 and stops at the first blocking tile; the
        // map is 17 cells wide.
        for (;y>0;y--)
        {
            // Reads the row above the current one; y counts down by one cell per pass.
            maptype = gameCanvas.arrMaps[(y - 1) * 17 + x];
            // The cases fall through, but only the first matching branch can fire, because it sets
            // paintbox to maptype and the later conditions then fail. A box of the colour already
            // in paintbox is skipped, and when several new colours are met the last one sets both
            // times[0] and paintbox.
            switch (maptype) {
                case 'o':
                    if (paintbox != maptype) {
                        times[0] = countTime(move_y);
                        paintbox = maptype;
                    }
                case 'q':
                    if (paintbox != maptype) {
                        times[0] = countTime(move_y);
                        paintbox = maptype;
                    }
                case 'k':
                    if (paintbox != maptype) {
                        times[0] = countTime(move_y);
                        paintbox = maptype;
                    }
                case 'm':
                    if (paintbox != maptype) {
                        times[0] = countTime(move_y);
                        paintbox = maptype;
                    }
            }
            // h, i, s and # are entered before stopping; b, c, d, e, f and j block in front.
            if (isBlocking(maptype)) {
                // Example from row 5, with row 4 empty and row 3 an 'h': the first pass counts row
                // 4 (move_y 1, y 4). The second pass meets 'h', counts it and stops with y 3 and
                // move_y 2, which is 4 steps. A 'b' at row 3 would stop the scan at row 4 with
                // move_y 1.
                if (maptype == 'h' || maptype == 'i' || maptype == 's' || maptype == '#') {
                    move_y++;
                    y--;
                }
                break;
            }
            move_y++;
        }
        // The destination is written before the animation runs, so ilocation holds the target cell
        // while location_x and location_y are still moving. If no blocking tile is met, the scan
        // ends at row 0.
        ninja.ilocation_x = x;
        ninja.ilocation_y = y;
        // maptype is the tile that stopped the scan, else the last one scanned; 0 if y started at 0.
        this.tileobjType = maptype;

        times[1] = countTime(move_y);
        return times;
    }

    private void moveDown() {
        float[] times = getMoveDowntime();
        float moveendtime = times[1];
        float getpainttime = times[0];
        ninja.direction = 220;
        ninja.state = 101;
        for (int i = 0; i < moveendtime; i++) {
            movex = 0;
            movey = speed * 1;
            ninjaJmap();
            if (i == getpainttime) {
                changeNinjaFaceColor();
            }
        }
        ninja.location_x = ninja.ilocation_x * 26;
        ninja.location_y = ninja.ilocation_y * 26;
        ninja.state = 102;
        // 'f' sends the ninja left and 'j' sends it right; 's' only sets the direction.
        switch (tileobjType) {
            case 'f': {
                ninjaSpriteThread = new NinjaSpriteThread(222, gameCanvas, gameThread);
                ninjaSpriteThread.start();
            }
            break;
            case 'j': {
                ninjaSpriteThread = new NinjaSpriteThread(223, gameCanvas, gameThread);
                ninjaSpriteThread.start();
            }
            break;
            case 's': {
                ninja.direction = 220;
            }
            break;
        }
    }

    private float[] getMoveDowntime() {
        float[] times = new float[2];
        int x = ninja.ilocation_x;
        int y = ninja.ilocation_y;
        int move_y = 0;
        char maptype = 0;
        // Scans down to row 11, the bottom row, reading row y + 1.
        for (; y<11; y++)
        {
            // Index (y + 1) * 17 + x is the cell below. With the loop bound y < 11, the deepest
            // row read is 11.
            maptype = gameCanvas.arrMaps[(y + 1) * 17 + x];
            switch (maptype) {
                case 'o':
                    // Falls through like the upward scan, and only the first matching branch can
                    // change paintbox.
                    if (paintbox != maptype) {
                        times[0] = countTime(move_y);
                        paintbox = maptype;
                    }
                case 'q':
                    if (paintbox != maptype) {
                        times[0] = countTime(move_y);
                        paintbox = maptype;
                    }
                case 'k':
                    if (paintbox != maptype) {
                        times[0] = countTime(move_y);
                        paintbox = maptype;
                    }
                case 'm':
                    if (paintbox != maptype) {
                        times[0] = countTime(move_y);
                        paintbox = maptype;
                    }
            }
            // f, j, s and # are entered before stopping; the other blocking tiles stop in front.
            if (isBlocking(maptype)) {
                // Example from row 9 with row 10 a 'j': the scan enters row 10 and stops there
                // with move_y 1. moveDown then starts a rightward move.
                if (maptype == 'f' || maptype == 'j' || maptype == 's' || maptype == '#') {
                    move_y++;
                    y++;
                }
                break;
            }
            move_y++;

        }
        ninja.ilocation_x = x;
        ninja.ilocation_y = y;
        this.tileobjType = maptype;
        times[1] = countTime(move_y);
        return times;
    }

    private void moveRight() {
        float[] times = getMoveRighttime();
        float moveendtime = times[1];
        float getpainttime = times[0];
        ninja.direction = 222;
        ninja.state = 101;
        for (int i = 0; i < moveendtime; i++) {
            movex = speed * 1;
            movey = 0;
            ninjaJmap();
            if (i == getpainttime) {
                changeNinjaFaceColor();
            }
        }
        ninja.location_x = ninja.ilocation_x * 26;
        ninja.location_y = ninja.ilocation_y * 26;
        ninja.state = 102;
        // 'f' sends the ninja up and 'h' sends it down; 's' only sets the direction.
        switch (tileobjType) {
            case 'f': {
                ninjaSpriteThread = new NinjaSpriteThread(220, gameCanvas, gameThread);
                ninjaSpriteThread.start();
            }
            break;
            case 'h': {
                ninjaSpriteThread = new NinjaSpriteThread(221, gameCanvas, gameThread);
                ninjaSpriteThread.start();
            }
            break;
            case 's': {
                ninja.direction = 220;
            }
            break;
        }
    }

    private float[] getMoveRighttime() {
        float[] times = new float[2];
        int x = ninja.ilocation_x;
        int y = ninja.ilocation_y;
        int move_y = 0;
        int move_x = 0;
        char maptype = 0;
        // Scans to column 16, the last of the row, reading x + 1.
        for (; x < 16; x++) {
            // Reads the cell to the right, x + 1, in row y.
            maptype = gameCanvas.arrMaps[y * 17 + x + 1];
            // Unlike the vertical scans, every box met here overwrites times[0] and paintbox, even
            // one of the current colour. The last box before the stop therefore decides the colour
            // and its timing.
            switch (maptype) {
                case 'o': {
                    // The colour changes at the step that reaches the box, move_x cells on.
                    times[0] = countTime(move_x);
                    paintbox = maptype;
                }

                break;
                case 'q': {
                    times[0] = countTime(move_x);
                    paintbox = maptype;
                }

                break;
                case 'k': {
                    times[0] = countTime(move_x);
                    paintbox = maptype;
                }

                break;
                case 'm': {
                    times[0] = countTime(move_x);
                    paintbox = maptype;
                }
                break;
                default:
                    break;
            }
            // f, h, s and # are entered before stopping; the other blocking tiles stop in front.
            if (isBlocking(maptype)) {
                // Example from column 2, with columns 3 and 4 empty and column 5 an 's': the scan
                // counts 3 and 4, then enters 5. It ends at x 5 with move_x 3, which is 6 steps.
                if (maptype == 'f' || maptype == 'h' || maptype == 's' || maptype == '#') {
                    move_x++;
                    x++;
                }
                break;
            }
            move_x++;
            move_y = 0;
        }
        ninja.ilocation_x = x;
        ninja.ilocation_y = y;
        this.tileobjType = maptype;
        times[1] = countTime(move_x);
        return times;
    }

    private void moveLeft() {
        float[] times = getMoveLefttime();
        float moveendtime = times[1];
        float getpainttime = times[0];
        ninja.direction = 223;
        ninja.state = 101;
        for (int i = 0; i < moveendtime; i++) {
            movex = speed * (-1);
            movey = 0;
            ninjaJmap();
            if (i == getpainttime) {
                changeNinjaFaceColor();
            }
        }
        ninja.location_x = ninja.ilocation_x * 26;
        ninja.location_y = ninja.ilocation_y * 26;
        ninja.state = 102;
        // 'i' sends the ninja down and 'j' sends it up; 's' only sets the direction.
        switch (tileobjType) {
            case 'i': {
                ninjaSpriteThread = new NinjaSpriteThread(221, gameCanvas, gameThread);
                ninjaSpriteThread.start();
            }
            break;
            case 'j': {
                ninjaSpriteThread = new NinjaSpriteThread(220, gameCanvas, gameThread);
                ninjaSpriteThread.start();
            }
            break;
            case 's': {
                ninja.direction = 220;
            }
            break;
        }

    }

    private float[] getMoveLefttime() {
        float[] times = new float[2];
        int x = ninja.ilocation_x;
        int y = ninja.ilocation_y;
        int move_y = 0;
        int move_x = 0;
        char maptype = 0;
        // Scans towards column 0, reading the cell to the left, x - 1. If no blocking tile is met,
        // the move ends at column 0.
        for (; x > 0; x--) {
            maptype = gameCanvas.arrMaps[y * 17 + x - 1];
            // Each box met overwrites times[0] and paintbox, as in the rightward scan.
            switch (maptype) {
                case 'o': {
                    times[0] = countTime(move_x);
                    paintbox = maptype;
                }
                break;
                case 'q': {
                    times[0] = countTime(move_x);
                    paintbox = maptype;
                }

                break;
                case 'k': {
                    times[0] = countTime(move_x);
                    paintbox = maptype;
                }

                break;
                case 'm': {
                    times[0] = countTime(move_x);
                    paintbox = maptype;
                }

                break;
                default:
                    break;
            }
            // i, j, s and # are entered before stopping; the other blocking tiles stop in front.
            if (isBlocking(maptype)) {
                if (maptype == 'i' || maptype == 'j' || maptype == 's' || maptype == '#') {
                    move_x++;
                    x--;
                }
                break;
            }
            move_x++;
            move_y = 0;
        }
        ninja.ilocation_x = x;
        ninja.ilocation_y = y;
        this.tileobjType = maptype;
        times[1] = countTime(move_x);
        return times;
    }
}
