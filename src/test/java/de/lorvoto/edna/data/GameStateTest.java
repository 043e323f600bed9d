/*
 * Exercises GameState's tables one by one: inventory rows given as semicolon-separated text,
 * topics, choices, room objects, interactions, timers and the two use-with tables, plus a round
 * trip through Java serialization. The merge tests share one rule: a later row with the same key
 * overwrites only the fields not given as -1. JUnit makes a new test instance per method, so each
 * test gets a new GameState from the field.
 */
package de.lorvoto.edna.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class GameStateTest {

	private final GameState state = new GameState();

	@Test
	void inventoryRowsMergeByIdAndPositionsCloseTheGapForTheirOwnEdna() {
		state.updateInventarobjekt("1002;/inv/key.png;2;-1;-1;-1");
		// The second row for 1002 has -1 as its icon, so only the position changes to 3 and the
		// icon path stays.
		state.updateInventarobjekt("1002;-1;3;-1;-1;-1");
		assertEquals(3, state.getInventarValueAt(1002, 2));
		assertEquals("/inv/key.png", state.getInventarIconpath(1002));
		// 4001 and 4002 count toward the girl's highest position (2) and 1002 toward Edna's (3).
		state.updateInventarobjekt("4001;/inv/girl.png;1;-1;-1;-1");
		state.updateInventarobjekt("4002;/inv/doll.png;2;-1;-1;-1");
		assertEquals(3, state.getEdnaMaxInventoryPosition());
		assertEquals(2, state.getEdnaGirlMaxInventoryPosition());

		// With true, Edna's items behind position 1 move down by one (1002 from 3 to 2) and the
		// girl's 4002 stays; false does the same for the girl's items only (4002 from 2 to 1).
		// 1001 is present without being added here.
		state.updateInventarobjektPositions(1, true);
		assertEquals(1, state.getInventarValueAt(1001, 2));
		assertEquals(2, state.getInventarValueAt(1002, 2));
		assertEquals(2, state.getInventarValueAt(4002, 2));
		state.updateInventarobjektPositions(1, false);
		assertEquals(1, state.getInventarValueAt(4002, 2));
		assertEquals(2, state.getInventarValueAt(1002, 2));

		// Every inventory id appears as "column=id or ", in id order here, and the string keeps
		// its trailing space.
		assertEquals("id=1001 or id=1002 or id=4001 or id=4002 ", state.getInventorySelects("id"));
	}

	@Test
	void topicsAreInsertedThenMerged() {
		// setTopicSkriptId adds the missing topic 7; updateTopic then keeps field 2 for -1 and
		// sets field 1 to 2, and a later setTopicSkriptId replaces 500 with 600.
		state.setTopicSkriptId(new int[] { 7, 1, 500 });
		state.updateTopic(new int[] { 7, -1, -1 });
		assertEquals(500, state.getTopicValueAt(7, 2));
		state.updateTopic(new int[] { 7, 2, -1 });
		assertEquals(2, state.getTopicValueAt(7, 1));
		assertEquals(500, state.getTopicValueAt(7, 2));
		state.setTopicSkriptId(new int[] { 7, 2, 600 });
		assertEquals(600, state.getTopicValueAt(7, 2));
		// Key 8 is new, so the topic count becomes 2.
		state.updateTopic(new int[] { 8, 1, 1 });
		assertEquals(2, state.getTopicSize());
	}

	@Test
	void choicesOfTheSameCharactersAreCombined() {
		// Rows are keyed by their first two numbers: 30 and 40 fill different fields of one row,
		// and the reversed key 2,1 is absent and answers -1.
		state.updateChoice(new int[] { 1, 2, 30, -1 });
		state.updateChoice(new int[] { 1, 2, -1, 40 });
		assertEquals(1, state.getChoiceSize());
		assertEquals(30, state.getChoiceValueAt(new int[] { 1, 2 }, 2));
		assertEquals(40, state.getChoiceValueAt(new int[] { 1, 2 }, 3));
		assertEquals(-1, state.getChoiceValueAt(new int[] { 2, 1 }, 2));
	}

	@Test
	void temporaryRoomObjectsSetToZeroAreRemovedOthersMerged() {
		// Setting the third field to 0 removes 5 and 80000001 but merges into 500, leaving one row
		// with field 1 now 2 and field 3 now 0.
		state.updateRaumobjekt(new int[] { 5, 1, 1, 1 });
		state.updateRaumobjekt(new int[] { 80000001, 1, 1, 1 });
		state.updateRaumobjekt(new int[] { 500, 1, 1, 1 });
		state.updateRaumobjekt(new int[] { 5, -1, -1, 0 });
		state.updateRaumobjekt(new int[] { 80000001, -1, -1, 0 });
		state.updateRaumobjekt(new int[] { 500, 2, -1, 0 });
		assertEquals(1, state.getRaumobjektSize());
		assertEquals(2, state.getRaumobjektValueAt(500, 1));
		assertEquals(0, state.getRaumobjektValueAt(500, 3));
	}

	@Test
	void interactionsWithoutIdsAreIgnoredOthersMerged() {
		// A row with -1 in either of its first two fields is not stored.
		state.updateRaumobjektinteraktion(new int[] { -1, 3, 1 });
		state.updateRaumobjektinteraktion(new int[] { 3, -1, 1 });
		assertEquals(0, state.getRaumobjektinteraktionSize());
		// Rows of different lengths for the same key merge: field 2 keeps 1 and field 3 takes 9.
		state.updateRaumobjektinteraktion(new int[] { 3, 4, 1, -1 });
		state.updateRaumobjektinteraktion(new int[] { 3, 4, -1, 9 });
		assertEquals(1, state.getRaumobjektinteraktionSize());
		assertEquals(1, state.getRaumobjektinteraktionValueAt(3, 2));
		assertEquals(9, state.getRaumobjektinteraktionValueAt(3, 3));
	}

	@Test
	void timersAreToggledOnAndOff() {
		// Switching the timer on stores 1; switching it off makes its state read -1.
		state.toggleTimer(new int[] { 12, 1 });
		assertEquals(1, state.getTimerState(12));
		state.toggleTimer(new int[] { 12, 0 });
		assertEquals(-1, state.getTimerState(12));
	}

	@Test
	void useWithTablesAnswerTheirScriptOrMinusOne() {
		// Empty tables answer -1; a second set for the same pair replaces the script, so the size
		// stays 1, and the reversed pair 2,1 is not found.
		assertEquals(-1, state.getBenutzemitSkript(new int[] { 1, 2 }));
		assertEquals(-1, state.getInventarbenutzemitSkript(new int[] { 1, 2 }));
		state.setBenutzemitSkript(new int[] { 1, 2, 77 });
		state.setBenutzemitSkript(new int[] { 1, 2, 78 });
		state.setInventarbenutzemitSkript(new int[] { 1, 2, 88 });
		state.setInventarbenutzemitSkript(new int[] { 1, 2, 89 });
		assertEquals(78, state.getBenutzemitSkript(new int[] { 1, 2 }));
		assertEquals(89, state.getInventarbenutzemitSkript(new int[] { 1, 2 }));
		assertEquals(1, state.getBenutzemitSize());
		assertEquals(-1, state.getBenutzemitSkript(new int[] { 2, 1 }));
	}

	@Test
	void aGameStateSurvivesSerialization() throws Exception {
		state.updateInventarobjekt("1002;/inv/key.png;2;-1;-1;-1");
		state.addComment(1001);
		// A listener is set only so that addAchievement can run, and it is removed again before
		// the state is written out.
		state.setAchievementListener((data, erfolg) -> { });
		state.addAchievement("ZELLFREI", 1);
		state.removeAchievementListener();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(state);
		// Reading the bytes back checks that the inventory row, the clicked comment and the
		// reached achievement all survive the round trip.
		GameState read = (GameState) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(2, read.getInventarValueAt(1002, 2));
		assertTrue(read.isCommentClicked(1001));
		assertTrue(read.isAchievementReached(AchievementType.ZELLFREI));
	}
}
