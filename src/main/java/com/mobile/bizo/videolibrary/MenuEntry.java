package com.mobile.bizo.videolibrary;

/**
 * An extra entry an app puts in the library's main menu (VideoLibraryApp.getMenuItems); the base
 * app adds none.
 */
public class MenuEntry {
}
