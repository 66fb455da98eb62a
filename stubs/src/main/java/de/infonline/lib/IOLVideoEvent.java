// Stand-in for the INFOnline audience-measurement SDK (de.infonline.lib), which no registry serves:
// only what the app's callers use. A video playback event.
package de.infonline.lib;

public class IOLVideoEvent extends IOLEvent {
    public enum IOLVideoEventType {
        Play("play"), Pause("pause"), Stop("stop");

        private final String state;

        IOLVideoEventType(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    private final IOLVideoEventType type;

    public IOLVideoEvent(IOLVideoEventType type, String category, String comment) {
        super(category, comment);
        this.type = type;
    }

    public IOLVideoEventType getType() {
        return type;
    }

    @Override
    public String getIdentifier() {
        return "video";
    }
}
