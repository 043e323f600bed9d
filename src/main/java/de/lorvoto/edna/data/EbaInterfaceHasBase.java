/*
 * Contract for types that report base X and Y values, a Y value for a given rotation, and an
 * interaction flag.
 */
package de.lorvoto.edna.data;

public interface EbaInterfaceHasBase
{
	public double getBaseX();
	public double getBaseY();
	public double getBaseY(double rotation);
	public boolean hasInteraction();
}
