package cn.solrelin.ranking;

/**
 * Told on the main thread whether the score that EMRankingActivity.loading was asked to submit
 * reached the ranking server.
 */
public interface OnSubmitFinishListener {
	/**
	 * ret is true only when the submit request finished without an exception.
	 */
	public void onSubmitFinish(boolean ret);
}
