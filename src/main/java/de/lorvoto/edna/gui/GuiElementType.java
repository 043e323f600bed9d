package de.lorvoto.edna.gui;

/**
 * contains all GuiElementTypes which can be rendered
 */
enum GuiElementType {
    /**
     * Declaration order sets ordinal() and values() order, so reordering changes both.
     */
    HARVEY,
    EDNAGIRL,
    EDNA,
    EDNA_ACHIEVEMENT,
    EDNA_ACHIEVEMENT_PICS,
    MAIN_BUTTONS,
    MAIN_ACHIEVEMENT_BOX,
    MAIN_ACHIEVEMENT_AREAL,
    START_BUTTONS,
    START_ACHIEVEMENT_BOX,
    START_ACHIEVEMENT_AREAL,
    SHARED_ELEMENTS

}
