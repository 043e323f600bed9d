/*
 * Shows one image from VisualLoader as a panel locked to the image's size, with no layout manager,
 * drawing it at the top-left corner.
 */
package de.lorvoto.edna.gui;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.data.VisualLoader;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

class ImagePanel extends JPanel {
    private Image img;

    public ImagePanel(String path) {
        try {
            img = VisualLoader.getImage(path, false);
            // Preferred, minimum and maximum sizes all match the image, so layouts cannot stretch
            // or shrink the panel.
            Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
            setPreferredSize(size);
            setMinimumSize(size);
            setMaximumSize(size);
            setSize(size);
            setLayout(null);
        } catch (Exception e) {

            // Load failures are only reported when a log mode is set; otherwise they pass silently
            // and img stays unset.
            if (EdnaMain.logMode != null) {
                String msg = "Exception while computing StartDialog:\n" + e;
                EdnaMain.put(msg);
                System.out.println(msg);
            }

        }

    }

    @Override
    public void paintComponent(Graphics g) {
        g.drawImage(img, 0, 0, null);
    }

}
