// Stand-in for the INFOnline audience-measurement SDK (de.infonline.lib), which no registry serves:
// only what the app's callers use. An event carries its type, category and comment.
package de.infonline.lib;

public abstract class IOLEvent {
    private final String category;
    private final String comment;

    protected IOLEvent(String category, String comment) {
        this.category = category;
        this.comment = comment;
    }

    public abstract String getIdentifier();

    public String getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }
}
