/*
 * A GameDataSuperClass subtype that adds only a serialization id.
 */
package de.lorvoto.edna.data;

class Timer extends GameDataSuperClass {
	private static final long serialVersionUID = -1389330336586754614L;
}
