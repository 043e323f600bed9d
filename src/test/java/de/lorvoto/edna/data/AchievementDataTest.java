/*
 * Each test starts a new GameState whose listener records every alert, then checks when
 * addAchievement marks an achievement reached. Once-only ones are reached at the first call,
 * counted ones after enough different spots, the ordered one only in sequence, and unknown names
 * or negative ids never. The alert list checks that a reached achievement alerts exactly once.
 */
package de.lorvoto.edna.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AchievementDataTest {

	private GameState state;
	private final List<AchievementType> alerts = new ArrayList<AchievementType>();

	@BeforeEach
	void newGame() {
		state = new GameState();
		state.setAchievementListener((data, erfolg) -> alerts.add(erfolg));
	}

	@Test
	void onceAchievementsAreReachedAtTheFirstStepAndAlertOnce() {
		assertFalse(state.isAchievementReached(AchievementType.ZELLFREI));
		// The name matches regardless of case: "zellfrei" reaches it, and the later "ZELLFREI"
		// with another id adds no second alert.
		state.addAchievement("zellfrei", 1);
		assertTrue(state.isAchievementReached(AchievementType.ZELLFREI));
		state.addAchievement("ZELLFREI", 2);
		assertEquals(List.of(AchievementType.ZELLFREI), alerts);
	}

	@Test
	void spotAchievementsCountEachSpotOnceUpToTheirThreshold() {
		// Spot 10 given twice counts once, so the new spot 11 reaches it: two different spots are
		// needed here.
		state.addAchievement("POLIERERIN", 10);
		state.addAchievement("POLIERERIN", 10);
		assertFalse(state.isAchievementReached(AchievementType.POLIERERIN));
		state.addAchievement("POLIERERIN", 11);
		assertTrue(state.isAchievementReached(AchievementType.POLIERERIN));
		assertEquals(List.of(AchievementType.POLIERERIN), alerts);

		// Nine spots, each given twice, still fall short; the tenth different spot reaches it.
		for (int spot = 0; spot < 9; spot++) {
			state.addAchievement("SCHMIERFINK", spot);
			state.addAchievement("SCHMIERFINK", spot);
		}
		assertFalse(state.isAchievementReached(AchievementType.SCHMIERFINK));
		state.addAchievement("SCHMIERFINK", 9);
		assertTrue(state.isAchievementReached(AchievementType.SCHMIERFINK));

		// The check runs before each of seven spots from 100 to 106, so the achievement stays
		// unreached until the seventh is added.
		for (int spot = 100; spot < 107; spot++) {
			assertFalse(state.isAchievementReached(AchievementType.BECHERPLATZER));
			state.addAchievement("BECHERPLATZER", spot);
		}
		assertTrue(state.isAchievementReached(AchievementType.BECHERPLATZER));
	}

	@Test
	void schlauchsteherNeedsItsFourSpotsInOrderAndStartsAgainOnAWrongOne() {
		// The same four spots in a wrong order do not reach it; the order in the loop below does,
		// as the test name says a wrong spot starts the count again.
		state.addAchievement("SCHLAUCHSTEHER", 1022095601);
		state.addAchievement("SCHLAUCHSTEHER", 1022095101);
		state.addAchievement("SCHLAUCHSTEHER", 1022094201);
		state.addAchievement("SCHLAUCHSTEHER", 1022095501);
		assertFalse(state.isAchievementReached(AchievementType.SCHLAUCHSTEHER));
		for (int spot : new int[] { 1022095601, 1022095101, 1022095501, 1022094201 }) {
			state.addAchievement("SCHLAUCHSTEHER", spot);
		}
		assertTrue(state.isAchievementReached(AchievementType.SCHLAUCHSTEHER));
	}

	@Test
	void dejavuNeedsTheFirstRoomThenTheSecond() {
		// The first room alone sets nothing, the second then sets the first stage, and only a
		// return to the first room reaches the achievement.
		state.addAchievement("DEJAVU", 10010611);
		assertFalse(state.isAchievementDejavuOneReached());
		state.addAchievement("DEJAVU", 70070212);
		assertTrue(state.isAchievementDejavuOneReached());
		assertFalse(state.isAchievementReached(AchievementType.DEJAVU));
		state.addAchievement("DEJAVU", 10010611);
		assertTrue(state.isAchievementReached(AchievementType.DEJAVU));
	}

	@Test
	void unknownNamesAndNegativeIdsAreIgnored() {
		state.addAchievement("UNBEKANNT", 1);
		state.addAchievement("ZELLFREI", -1);
		assertFalse(state.isAchievementReached(AchievementType.ZELLFREI));
		// A null type reads as not reached; getAchievementForString maps a bracketed lowercase
		// name to its type and an unknown one to null.
		assertFalse(state.isAchievementReached(null));
		assertEquals(AchievementType.KOENIGIN, state.getAchievementForString("[koenigin]", 1));
		assertEquals(null, state.getAchievementForString("[niemand]", 1));
		assertTrue(alerts.isEmpty());
	}
}
