/*
 * Serializable set of rooms whose comment was clicked. addComment marks a room, and
 * isCommentClicked returns true only for a room that was marked.
 */
package de.lorvoto.edna.data;

import java.io.Serializable;
import java.util.HashMap;

class Comments implements Serializable
{
	private static final long serialVersionUID = 100L;

	private HashMap<Integer, Boolean> clickedComments = new HashMap<Integer, Boolean>(16);
	
	
	public Comments()
	{
		
	}

	
	public void addComment(int room)
	{
		// Adding a room twice changes nothing, because only true is ever stored.
		if (!clickedComments.containsKey(room))
		{
			clickedComments.put(room, true);
		}
	}
	
	public boolean isCommentClicked(int room)
	{
		if (clickedComments.containsKey(room))
		{
			if (clickedComments.get(room).booleanValue()==true) return true;
		}
		return false;
	}
}
