package cn.solrelin.game.mm.chicken.sprite;

/**
 * Plain grid point; sort and time are left for callers to use.
 */
public class PointSprite {
	public int x;  //x 坐标
	public int y;	//y 坐标

	public int sort;
	public int time=0;//使用时间	
	public PointSprite(int x,int y) 
	{
		this.x=x;
		this.y=y;
	}	
	public PointSprite() 
	{ 
	}
}
