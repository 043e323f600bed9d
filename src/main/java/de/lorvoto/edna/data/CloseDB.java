/*
 * Closes EdnaEngine.scriptDB on a thread started by the constructor, so creating the object starts
 * the close; isDBclosed becomes true only after close returns normally.
 */
package de.lorvoto.edna.data;

import java.sql.SQLException;

class CloseDB implements Runnable
{
	private Thread thread = new Thread(this);
	private boolean isDbClosed;
	public CloseDB()
	{
		this.thread.start();
	}
	public boolean isDBclosed()
	{
		return isDbClosed;
	}
	@Override
	public void run()
	{
		try
		{
			EdnaEngine.scriptDB.close();
			// Stays false when close throws, because the exception is caught and only printed.
			isDbClosed = true;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
}
