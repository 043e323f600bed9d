/*
 * Maps a room id to a comment duration by taking the first four decimal digits of the id and
 * looking them up in a fixed table. isListed, getCommentLength and getTimeformatted all build the
 * same key. An unlisted room gives 0.0 from getCommentLength and "00:00" from getTimeformatted.
 * The table is filled once in the static block and no method changes it afterwards.
 */
package de.lorvoto.edna.data;

import java.util.HashMap;

public class CommentData
{
	// Comment lengths in seconds, keyed by the first four digits of the room id
	
	private CommentData()
	{
		
	}
	
	private static HashMap<Integer, Float> listedRooms = new HashMap<>(96);
	static 
	{
		listedRooms.put(1001, 76.1f);
		listedRooms.put(1002, 61.7f);
		listedRooms.put(1003, 14.1f);
		listedRooms.put(1004, 28.3f);
		listedRooms.put(1005, 49.1f);
		listedRooms.put(1006, 26f);
		listedRooms.put(1007, 25.7f);
		listedRooms.put(1008, 129.4f);
		listedRooms.put(1009, 42.1f);
		listedRooms.put(1011, 15.2f);
		listedRooms.put(1012, 77.1f);
		listedRooms.put(1013, 20.3f);
		listedRooms.put(1014, 41.5f);
		listedRooms.put(1015, 46.5f);
		listedRooms.put(1016, 55.8f);
		listedRooms.put(1017, 125.3f);
		listedRooms.put(1018, 53.5f);
		listedRooms.put(1019, 125.8f);
		listedRooms.put(1020, 50.1f);
		listedRooms.put(1021, 41.2f);
		listedRooms.put(1022, 146.5f);
		listedRooms.put(1023, 32.5f);
		listedRooms.put(1024, 58.4f);
		listedRooms.put(1025, 45.2f);
		listedRooms.put(1026, 119.8f);
		listedRooms.put(1027, 61.5f);
		listedRooms.put(1028, 53.3f);
		listedRooms.put(1029, 44.2f);
		listedRooms.put(1030, 87.6f);
		listedRooms.put(1031, 40.8f);
		listedRooms.put(1032, 133.8f);
		listedRooms.put(1033, 87.3f);
		listedRooms.put(1034, 183.3f);
		listedRooms.put(1035, 60.2f);
		listedRooms.put(1036, 121.5f);
		listedRooms.put(1037, 59.6f);
		listedRooms.put(1038, 94.8f);
		listedRooms.put(1039, 106.8f);
		listedRooms.put(1040, 39.8f);
		listedRooms.put(1041, 39.5f);
		listedRooms.put(1042, 58.4f);
		listedRooms.put(1043, 154f);
		listedRooms.put(1044, 130.7f);
		listedRooms.put(1045, 134.4f);
		listedRooms.put(1046, 41f);
		listedRooms.put(1047, 25.2f);
		listedRooms.put(1048, 108f);
		listedRooms.put(1049, 81.5f);
		listedRooms.put(1050, 101.6f);
		listedRooms.put(1051, 60.5f);
		listedRooms.put(1052, 33.1f);
		listedRooms.put(1053, 53.2f);
		listedRooms.put(1054, 63.2f);
		listedRooms.put(1055, 20.8f);
		listedRooms.put(1056, 27.2f);
		listedRooms.put(1057, 48.7f);
		listedRooms.put(1058, 61.3f);
		listedRooms.put(1061, 68f);
		listedRooms.put(1062, 78.4f);

		listedRooms.put(2001, 58.9f);
		listedRooms.put(2002, 42.8f);
		listedRooms.put(2003, 44.5f);
		listedRooms.put(2004, 14f);
		listedRooms.put(2005, 24f);
		listedRooms.put(2006, 55.4f);
		listedRooms.put(2007, 22.5f);
		listedRooms.put(2008, 25.9f);
		listedRooms.put(2009, 32.4f);
		listedRooms.put(2010, 64.8f);
		listedRooms.put(2011, 56.4f);
		listedRooms.put(2012, 45.9f);
		listedRooms.put(2013, 46.2f);
		listedRooms.put(2014, 82.1f);
		listedRooms.put(2016, 49.4f);
		listedRooms.put(2017, 54.2f);
		listedRooms.put(2018, 48.4f);
		listedRooms.put(2019, 29.4f);
		
		listedRooms.put(3001, 23.7f);
		listedRooms.put(3002, 40.6f);
		listedRooms.put(3003, 44.1f);
		listedRooms.put(3004, 109.9f);
		listedRooms.put(3005, 49.4f);
		listedRooms.put(3006, 49.1f);
		listedRooms.put(3007, 35.1f);
		listedRooms.put(3008, 73.8f);
		listedRooms.put(3009, 80.9f);
		listedRooms.put(3010, 90.1f);
		listedRooms.put(3011, 52.6f);
		listedRooms.put(3012, 83.7f);
		listedRooms.put(3013, 55.6f);

		listedRooms.put(4001, 67.5f);
		listedRooms.put(4003, 32.2f);
		listedRooms.put(4004, 40.2f);
		listedRooms.put(4005, 56.8f);

		listedRooms.put(5001, 44.7f);
		listedRooms.put(5003, 48.0f);

		listedRooms.put(7001, 53.1f);
		listedRooms.put(7002, 42.9f);
		listedRooms.put(7003, 56.2f);
		listedRooms.put(7004, 48.6f);
		listedRooms.put(7005, 54.1f);
		listedRooms.put(7009, 43.1f);

	}
	
	
	public static boolean isListed(int roomId)
	{
		// Ids with fewer than four characters throw StringIndexOutOfBoundsException, and a
		// negative id keeps its minus sign in the prefix.
		String fourLetters = String.valueOf(roomId).substring(0, 4);
		int id = Integer.parseInt(fourLetters);
		
		return listedRooms.containsKey(id);
	}
	
	public static float getCommentLength(int roomId)
	{
		int key = getFourLetters(roomId);
		if (listedRooms.containsKey(key))
		{
			return listedRooms.get(key);
		}
		
		// A room missing from the table reads as a zero-length comment.
		return 0.0f;
	}
	
	/**
	 * The key depends on how many digits the id has: 2016005 gives 2016, while 12345 gives 1234.
	 */
	public static int getFourLetters(int roomId)
	{
		String fourLetters = String.valueOf(roomId).substring(0, 4);
		return Integer.parseInt(fourLetters);
	}

	public static String getTimeformatted(int roomId)
	{
		int key = getFourLetters(roomId);
		// Template "00:00": index 1 holds the minute digit, and indexes 3 and 4 hold the tens and
		// units of the seconds.
		char[] timeString = {'0', '0', ':', '0', '0'};
		if (listedRooms.containsKey(key))
		{
			// intValue drops the fraction, so 76.1 becomes 76, which gives seconds 16 and minutes
			// 1, and the result "01:16".
			int totalSeconds = listedRooms.get(key).intValue();
			int seconds = totalSeconds % 60;
			int minutes = totalSeconds / 60;

			char[] secondsChar = String.valueOf(seconds).toCharArray();
			char[] minutesChar = String.valueOf(minutes).toCharArray();

			// Two-digit seconds fill both positions, for example 16 puts '1' at index 3 and '6' at
			// index 4.
			if (seconds >= 10)
			{
				timeString[4] = secondsChar[1];
				timeString[3] = secondsChar[0];
			}

			if (seconds < 10)
			{
				// A single-digit value only replaces the units position, so 61.7 gives 61, then
				// seconds 1, minutes 1, and the result "01:01"; zero seconds leave "00".
				timeString[4] = seconds > 0 ? secondsChar[0] : '0';
			}

			// Every table value is under 600 seconds, so minutes fit in one digit here; the
			// largest entry, 183.3, gives "03:03".
			timeString[1] = minutes > 0 ? minutesChar[0] : '0';
		}
		return new String(timeString);
	}
}
