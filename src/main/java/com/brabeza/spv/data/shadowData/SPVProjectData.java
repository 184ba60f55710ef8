package com.brabeza.spv.data.shadowData;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The annotations kept in the file next to a project.
 */
@Root(name = "projectData")
public class SPVProjectData {

    @ElementList(name = "annotations", type = Annotation.class, required = false)
    private List<Annotation> annotations = new ArrayList<Annotation>();

    /**
     * Returns the annotations.
     * @return  The list, never null
     */
    public List<Annotation> getAnnotations() {
        if (annotations == null) {
            annotations = new ArrayList<Annotation>();
        }
        return annotations;
    }

    public void setAnnotations(List<Annotation> annotations) {
        this.annotations = annotations;
    }
}
