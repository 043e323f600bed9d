package de.lorvoto.edna.data;

/**
 * The listener for getting notified to an alert, when an achievement
 * has been reached.
 * 
 *
 */
public interface AchievementsListener {

	/**
	 * Called when an achievement has been reached; the listener gets access
	 * to the entire achievement data object.
	 * 
	 * @param achievements the achievement data container.
	 * @param erfolg the current enum of the achievement
	 */
	public void reachedNewAchievement(AchievementData achievements, AchievementType erfolg);
	
}
