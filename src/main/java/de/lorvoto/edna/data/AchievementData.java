/*
 * Counts progress toward named achievements and tells a registered AchievementsListener when one
 * is reached. addAchievementState maps a key string to an AchievementType, then adds one per call,
 * adds one per distinct script id, or advances through a fixed sequence of script ids, and alerts
 * when the count equals that type's threshold. isAchievementReached compares the stored count with
 * the same thresholds and, for several types, alerts the listener as a side effect.
 */
package de.lorvoto.edna.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementData implements Serializable  {
	
	private AchievementsListener listener;
	private static final long serialVersionUID = 101L;
	/**
	 * Count per type; a type gets an entry starting at 0 the first time addAchievementState
	 * accepts a key for it.
	 */
	Map<AchievementType, Integer> achievements = new HashMap<AchievementType, Integer>(24);
	/**
	 * TO EASE VERIFY/DETECT/CHECK DOUBLE ENTRIES
	 */
	private List<Integer> uniqueSpots = new ArrayList<Integer>(64);
	/**
	 * Shared by every type that counts distinct spots except SCHMIERFINK, so a script id counted
	 * for one of these types is not counted again for any other of them.
	 */
	private List<Integer> uniqueSpotsDreckspatz = new ArrayList<Integer>(32);
	
	public void setListener(AchievementsListener edna) {
		this.listener = edna;
	}
	
	public AchievementsListener getListener() {
		return this.listener;
	}
	
	void removeListener() {
		this.listener = null;
	}
	
	/**
	 * True only while DEJAVU stands exactly at 1, after the first step of its two-step sequence
	 * and before the second.
	 */
	public boolean isDejavuOneReached() {
		if (achievements.containsKey(AchievementType.DEJAVU)) {
			
			if (achievements.get(AchievementType.DEJAVU) == 1) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Upper-cases the key first, so "zellfrei" and "Zellfrei" both match; unknown keys give null,
	 * which addAchievementState ignores.
	 */
	AchievementType getAchievementForString(String string) {
		string = string.toUpperCase();
		if (string.equals("ZELLFREI")) {
			return AchievementType.ZELLFREI;
		} else if (string.equals("COPYRIGHT")) {
			return AchievementType.COPYRIGHT;
		} else if (string.equals("FAELSCHERIN")) {
			return AchievementType.FAELSCHERIN;
		} else if (string.equals("TAUSCHERIN")) {
			return AchievementType.TAUSCHERIN;
		} else if (string.equals("KOENIGIN")) {
			return AchievementType.KOENIGIN;
		} else if (string.equals("AUSBRECHERIN")) {
			return AchievementType.AUSBRECHERIN;
		} else if (string.equals("POLIERERIN")) {
			return AchievementType.POLIERERIN;
		} else if (string.equals("BECHERPLATZER")) {
			return AchievementType.BECHERPLATZER;
		} else if (string.equals("KLAPPERIN")) {
			return AchievementType.KLAPPERIN;
		} else if (string.equals("LIFTGIRL")) {
			return AchievementType.LIFTGIRL;
		} else if (string.equals("SCHLAUCHSTEHER")) {
			return AchievementType.SCHLAUCHSTEHER;
		} else if (string.equals("VERHINDERTE")) {
			return AchievementType.VERHINDERTE;
		} else if (string.equals("SCHMIERFINK")) {
			return AchievementType.SCHMIERFINK;
		} else if (string.equals("COMICNERD")) {
			return AchievementType.COMICNERD;
		} else if (string.equals("DRECKSPATZ")) {
			return AchievementType.DRECKSPATZ;
		} else if (string.equals("VANDALE")) {
			return AchievementType.VANDALE;
		} else if (string.equals("MONDLEUCHTER")) {
			return AchievementType.MONDLEUCHTER;
		} else if (string.equals("MEISTERIN")) {
			return AchievementType.MEISTERIN;
		} else if (string.equals("DEJAVU")) {
			return AchievementType.DEJAVU;
		} else if (string.equals("GUCKER")) {
			return AchievementType.GUCKER;
		}
		return null;
	}
	
	/**
	 * Tests equality, not at-least, so it alerts when a step leaves the count exactly at the
	 * threshold; for KLAPPERIN a first spot gives 1 and no alert, a second distinct spot gives 2
	 * and an alert.
	 */
	private void checkIfListenersToAlert(final AchievementType achievementType, final int repetition) {
		if (achievements.get(achievementType) == repetition) {
			alertAchievementReached(achievementType);
		}
	}
	
	/**
	 * Adds a new entry to the achievement map.
	 * 
	 * @param key the String name of the achievement from language CSV
	 * @param scriptId the id of the position/Skript in the game (not the Skript itself)
	 */
	public void addAchievementState(String key, int scriptId) {
		final AchievementType erfolg = getAchievementForString(key);
		// Unknown keys and negative script ids are dropped before any entry is created.
		if (erfolg == null || scriptId < 0)
			return;
		
		if (!achievements.containsKey(erfolg))
			achievements.put(erfolg, 0);
		
		switch (erfolg) {
			case GUCKER: 
				if (!this.uniqueSpotsDreckspatz.contains(scriptId)) {
					addEntry(erfolg);
					uniqueSpotsDreckspatz.add(scriptId);
				}
				checkIfListenersToAlert(erfolg, 3);
				return;
			case ZELLFREI:
			case FAELSCHERIN:
			case TAUSCHERIN:
			case KOENIGIN:
			case AUSBRECHERIN:
			case MEISTERIN:
				// These types count every call, with no id check, and alert on the first one.
				addEntry(erfolg);
				checkIfListenersToAlert(erfolg, 1);
				return;
			case COPYRIGHT:
			case VERHINDERTE:
			case MONDLEUCHTER:
				if (!this.uniqueSpotsDreckspatz.contains(scriptId)) {
					addEntry(erfolg);
					uniqueSpotsDreckspatz.add(scriptId);
				}
				checkIfListenersToAlert(erfolg, 1);
				return;
			case POLIERERIN:
			case KLAPPERIN:
				if (!this.uniqueSpotsDreckspatz.contains(scriptId)) {
					addEntry(erfolg);
					uniqueSpotsDreckspatz.add(scriptId);
				}
				checkIfListenersToAlert(erfolg, 2);
				return;
			case BECHERPLATZER:
				if (!this.uniqueSpotsDreckspatz.contains(scriptId)) {
					addEntry(erfolg);
					uniqueSpotsDreckspatz.add(scriptId);
				}
				checkIfListenersToAlert(erfolg, 7);
				return;
			case LIFTGIRL:
				if (!this.uniqueSpotsDreckspatz.contains(scriptId)) {
					addEntry(erfolg);
					uniqueSpotsDreckspatz.add(scriptId);
				}
				checkIfListenersToAlert(erfolg, 9);
				return;
			case COMICNERD:
			case DRECKSPATZ:
				if (!this.uniqueSpotsDreckspatz.contains(scriptId)) {
					addEntry(erfolg);
					uniqueSpotsDreckspatz.add(scriptId);
				}
				checkIfListenersToAlert(erfolg, 23);
				return;
			case SCHLAUCHSTEHER:
				// SCHLAUCHSTEHER and DEJAVU advance only through fixed id sequences and send no
				// alert here; SCHLAUCHSTEHER's alert comes from isAchievementReached.
				addEntryFourOrder(erfolg, scriptId);
				return;
			case SCHMIERFINK:
				if (!this.uniqueSpots.contains(scriptId)) {
					addEntry(erfolg);
					uniqueSpots.add(scriptId);
				}
				checkIfListenersToAlert(erfolg, 10);
				return;
			case DEJAVU:
				addEntryTwoOrder(erfolg, scriptId);
				return;
		}
	}
	
	private void addEntry(final AchievementType achType) {
		achievements.put(achType, achievements.get(achType)+1);
	}
	
	/**
	 * At count 0 only the first id advances and at count 1 only the second; other ids are ignored
	 * without a reset, and counts of 2 or more stay as they are.
	 */
	private void addEntryTwoOrder(AchievementType achType, final int scriptId) {
		final int first = 70070212, second = 10010611;
		final int size = achievements.get(achType);
		switch (size) {
		
			case 0:
				if (scriptId == first) {
					addEntry(achType);
					assert achievements.get(AchievementType.DEJAVU) == 1;
				}
				return;
			case 1:
				if (scriptId == second) {
					addEntry(achType);
				}
				return;
		}
	}
	
	/**
	 * Needs four ids in order; at counts 1 to 3 any other id resets to 0, and that resetting call
	 * is not taken as a new start even when it is the first id. Example: first, second, other
	 * gives 1, 2, then 0; first, second, third, fourth gives 4, after which calls change nothing.
	 */
	private void addEntryFourOrder(AchievementType achType, final int scriptId) {
		final int first = 1022095601, second = 1022095101, third = 1022095501, fourth = 1022094201;
		
		final int size = achievements.get(achType);
		switch (size) {
		
			case 0:
				if (scriptId == first) {
					addEntry(achType);
				}
				return;
			case 1:
				if (scriptId == second) {
					addEntry(achType);
				} else {
					achievements.put(achType, 0);
				}
				return;
			case 2:
				if (scriptId == third) {
					addEntry(achType);
				} else {
					achievements.put(achType, 0);
				}
				return;
			case 3:
				if (scriptId == fourth) {
					addEntry(achType);
				} else {
					achievements.put(achType, 0);
				}
				return;
		}
			
	}
	
	/**
	 * Method to retrieve if an achievement was reached through one ore more steps.
	 * 
	 * @param achieve the enum name of the achievement for a property value pair.
	 * @return true, if the achievement was reached, otherwise false.
	 */
	public boolean isAchievementReached(AchievementType achieve) {
		// Uses the same thresholds as addAchievementState; for BECHERPLATZER, LIFTGIRL,
		// SCHLAUCHSTEHER, SCHMIERFINK and DRECKSPATZ a true result also alerts the listener, so
		// each query of a reached one alerts again.
		if (achieve == null)
			return false;
		
		switch (achieve) {
			
			case ZELLFREI:
			case COPYRIGHT:
			case FAELSCHERIN:
			case TAUSCHERIN:
			case KOENIGIN:
			case AUSBRECHERIN:
			case MEISTERIN:
			case VERHINDERTE:
			case MONDLEUCHTER:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 1)
					return true;
				return false;
			
			case GUCKER:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 3)
					return true;
				return false;
	
			case POLIERERIN:
			case KLAPPERIN:
			case DEJAVU:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 2)
					return true;
				return false;
			
			case BECHERPLATZER:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 7) {
					alertAchievementReached(achieve);
					return true;
				}
				return false;
			case LIFTGIRL:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 9) {
					alertAchievementReached(achieve);
					return true;
				}
				return false;
				
			case SCHLAUCHSTEHER:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 4) {
					alertAchievementReached(achieve);
					return true;
				}
				return false;
			
			case SCHMIERFINK:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 10) {
					alertAchievementReached(AchievementType.SCHMIERFINK);
					return true;
				}
				return false;
				
			case COMICNERD:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 23)
					return true;
				return false;
			case DRECKSPATZ:
				if (achievements.containsKey(achieve) && achievements.get(achieve) >= 23) {
					alertAchievementReached(AchievementType.DRECKSPATZ);
					return true;
				}
				return false;
		}
		
		return false;
	}
	
	// notifies the listener, if one is set
	private void alertAchievementReached(AchievementType erfolg) {
		// The assert only fires with assertions enabled; otherwise a missing listener is skipped
		// without notice.
		assert this.listener != null;	
		if (this.listener != null) 
			this.listener.reachedNewAchievement(this, erfolg);
	}

}
