package com.brabeza;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.mpxj.Task;

/**
 * A task's notes and links.
 */
public class RelationSet {

    private final String text;

    private final List<Relation> relations = new ArrayList<Relation>();

    /**
     * Constructor.
     * @param   task    The task to read the notes and hyperlink of
     */
    public RelationSet(Task task) {
        text = task.getNotes() == null ? "" : task.getNotes();
        String path = task.getHyperlinkAddress();
        if (path == null || path.length() == 0) {
            path = task.getHyperlink();
        }
        if (path != null && path.length() > 0) {
            relations.add(new Relation(path));
        }
    }

    /**
     * Returns the notes.
     * @return  The notes, "" when none
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the number of attachments.
     * @return  The count
     */
    public int getCount() {
        int count = 0;
        for (Relation r : relations) {
            if (r.isAttachment()) {
                count++;
            }
        }
        return count;
    }

    public RelationSet getEntries() {
        return this;
    }

    public Iterator<Relation> iterate() {
        return relations.iterator();
    }
}
