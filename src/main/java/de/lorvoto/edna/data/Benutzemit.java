/*
 * Subclass of GameDataSuperClass that adds nothing beyond an empty constructor.
 */
package de.lorvoto.edna.data;

class Benutzemit extends GameDataSuperClass
{
	private static final long serialVersionUID = -2852292920992602715L;


	public Benutzemit()
	{
		
	}
	
}
