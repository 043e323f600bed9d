/*
 * Signals a frame count that does not evenly divide a sprite strip's width.
 */
package de.lorvoto.edna.gui;

class SpriteRowException extends Exception {
    SpriteRowException(int desiredFrameCount) {
        super("The desired Frameset with " + desiredFrameCount + " is illegal.");
    }

}
