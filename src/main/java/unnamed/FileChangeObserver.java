/*
 * Watches one path for file events and reports each event to every listener as a formatted text
 * message. onEvent turns the event code into a name. For each TokenCallback it then uses the
 * payload as a format pattern, fills it with the watched path, the event name and the event's own
 * path, and hands the result to the callback's handler. With a null listener array, events are
 * ignored.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Locale;

public final class FileChangeObserver extends FileObserver {
    public final String path;
    public final TokenCallback[] listeners;

    public FileChangeObserver(String path, TokenCallback... listeners)
    {
        // Every event except ACCESS.
        super(path, 4094);
        this.path = path;
        this.listeners = listeners;
    }

    @Override
    public final void onEvent(int event, String path)
    {
        if(listeners != null) {
            String eventName;
            switch(event) {
                default:
                    // Codes that match no case, including codes that combine several bits, get a
                    // name built by Texts.concat from the code and the UNKNOWN_ prefix.
                    eventName = Texts.concat(event, "UNKNOWN_");

                    break;
                case FileObserver.ACCESS:
                    eventName = "ACCESS";

                    break;
                case FileObserver.MODIFY:
                    eventName = "MODIFY";

                    break;
                case FileObserver.ATTRIB:
                    eventName = "ATTRIB";

                    break;
                case FileObserver.CLOSE_WRITE:
                    eventName = "CLOSE_WRITE";

                    break;
                case FileObserver.CLOSE_NOWRITE:
                    eventName = "CLOSE_NOWRITE";

                    break;
                case FileObserver.OPEN:
                    eventName = "OPEN";

                    break;
                case FileObserver.MOVED_FROM:
                    eventName = "MOVED_FROM";

                    break;
                case FileObserver.MOVED_TO:
                    eventName = "MOVED_TO";

                    break;
                case FileObserver.CREATE:
                    eventName = "CREATE";

                    break;
                case FileObserver.DELETE:
                    eventName = "DELETE";

                    break;
                case FileObserver.DELETE_SELF:
                    eventName = "DELETE_SELF";

                    break;
                case FileObserver.MOVE_SELF:
                    eventName = "MOVE_SELF";

                    break;
                case 32768:
                    eventName = "WATCH_REMOVED";

                    break;
            }

            // Each payload must be a String pattern and each handler a MessageHandler, or the
            // casts throw. The pattern takes three arguments in order: watched path, event name,
            // event path. It is formatted with Locale.US, and a null event path prints as null.
            for(TokenCallback listener : listeners)
                ((MessageHandler) listener.handler).handleMessage(String.format(Locale.US,
                        (String) listener.payload,
                        this.path,
                        eventName,
                        path
                ));
        }
    }
}
