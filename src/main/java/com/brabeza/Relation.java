package com.brabeza;

/**
 * A link of a task.
 */
public class Relation {

    private final String path;

    public Relation(String path) {
        this.path = path;
    }

    /**
     * Returns the link address.
     * @return  The address
     */
    public String getPath() {
        return path;
    }

    public boolean isAttachment() {
        return path != null && path.length() > 0;
    }
}
