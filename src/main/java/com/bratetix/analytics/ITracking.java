package com.bratetix.analytics;

public interface ITracking {

    void LogEvent(String eventCategory, String eventAction);

    void LogEventClick(String eventName);

    void LogEventScreen(String screenName);

    void LogEventSelection(String itemName);

    void LogEventError(String exceptionMessage);

    void LogException(String exception);

    /**
     * Logs clicks in navigation drawer, options and pop up menus.
     *
     * @param screenName used as a type of menu.
     * @param itemId     id of clicked menu item
     */
    void logClick(String screenName, int itemId);
}
