/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package rjw.libcd.console.settings;

class SettingsImportExportPanelClosure {}
