/*
 * Loads a horizontal strip of equal-width frames from a classpath resource and rejects it unless
 * the width splits evenly into the requested count. It keeps an ARGB copy of the whole strip,
 * which the getters expose along with one frame's size and the last frame index.
 */
package de.lorvoto.edna.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 A List of Images which have a constant width (frames) in a geometrical array
 */

class SpriteRow {
    private BufferedImage image;
    private int totalWidth;
    private int totalHeight;
    private int frameWidth;
    private int frameCount;

    public SpriteRow(String path, int desiredFrameCount) throws IOException, SpriteRowException{

        URL pathUrl = SpriteRow.class.getResource(path);
        BufferedImage src = ImageIO.read(pathUrl);
        totalWidth = src.getWidth();
        totalHeight = src.getHeight();

        // Integer division truncates: a 100-pixel strip with 3 frames gives 33, and 99 != 100
        // rejects it. A count of zero makes this division throw.
        frameWidth = totalWidth / desiredFrameCount;
        if (frameWidth*desiredFrameCount != totalWidth){
            throw new SpriteRowException(desiredFrameCount);
        }

        // stored as the index of the last frame
        frameCount = desiredFrameCount - 1;

        // Redrawing into a TYPE_INT_ARGB image gives a fixed pixel format with alpha, whatever
        // format the source had.
        image = new BufferedImage(totalWidth, totalHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics g = image.getGraphics();
        g.drawImage(src, 0, 0, null);

        g.dispose();
    }

    /* getter and smaller things */

    public BufferedImage getSpriteRow(){
        return image;
    }

    public Dimension getFrameDimension(){
        return new Dimension(frameWidth, totalHeight);
    }

    public int getFrameCount(){
        return frameCount;
    }
}
