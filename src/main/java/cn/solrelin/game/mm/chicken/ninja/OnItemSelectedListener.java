/*
 * Callback that receives the position of a selected item.
 */
package cn.solrelin.game.mm.chicken.ninja;

public interface OnItemSelectedListener {
	void onItemSelected(int position);
}
