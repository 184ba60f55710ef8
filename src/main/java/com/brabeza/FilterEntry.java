package com.brabeza;

import net.sf.mpxj.Resource;

/**
 * A resource of the open project.
 */
public class FilterEntry {

    private final String name;

    private final Integer id;

    private final Integer uniqueId;

    private final String group;

    /**
     * Constructor.
     * @param   r   The MPXJ resource
     */
    public FilterEntry(Resource r) {
        name = r.getName();
        id = r.getID();
        uniqueId = r.getUniqueID();
        group = r.getGroup();
    }

    public String getResourceName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public String getGroup() {
        return group;
    }
}
