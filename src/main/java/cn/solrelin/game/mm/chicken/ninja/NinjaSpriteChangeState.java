/*
 * Runs a polling loop that animates the ninja's face from ninja.state every 50 ms. In state 101 it
 * steps face through faces[2] onward, 50 ms per frame, and stops when the state changes. States
 * 102 and 103 show faces[0]; other states leave the face alone.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.graphics.Matrix;

import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;

public class  NinjaSpriteChangeState extends Thread{
	
	public Matrix imatrix;
	public int istate;
	public int idirection;
	public NinjaSprite ininja;
	public char paintbox = 0x00;
	/**
	 * Volatile so that a false written by another thread ends the loop at its next check.
	 */
	public volatile boolean flag = true;
	public NinjaSpriteChangeState(GameCanvas gameCanvas)
	{
		this.ininja = gameCanvas.ninja;
	}

	@Override  
	public void run()
	{
		while(flag)
		{
			switch(ininja.state)
			{
				case 101 :
					// 跳跃状态：依次切换跳跃动画帧
					for (int i = 2; i < ininja.faces.length; i++) {
						try
		                {
				    		Thread.sleep(50);
				    	}
				    	catch(InterruptedException e)
				    	{
				    		e.printStackTrace();
				    	}
						// State 101 is re-checked before every frame so the jump animation stops
						// as soon as the state changes.
						if (ininja.state != 101) {
							break;
						} else {
							ininja.face = ininja.faces[i];
						}

					}
					break;
				case 102 :
					ininja.face = ininja.faces[0];
					break;
				case 103 :
					ininja.face = ininja.faces[0];
					break;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	}
