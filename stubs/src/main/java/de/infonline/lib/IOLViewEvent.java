// Stand-in for the INFOnline audience-measurement SDK (de.infonline.lib), which no registry serves:
// only what the app's callers use. A screen/view event.
package de.infonline.lib;

public class IOLViewEvent extends IOLEvent {
    public enum IOLViewEventType {
        Appeared("appeared"), Refreshed("refreshed"), Disappeared("disappeared");

        private final String state;

        IOLViewEventType(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    private final IOLViewEventType type;

    public IOLViewEvent(IOLViewEventType type, String category, String comment) {
        super(category, comment);
        this.type = type;
    }

    public IOLViewEventType getType() {
        return type;
    }

    @Override
    public String getIdentifier() {
        return "view";
    }
}
