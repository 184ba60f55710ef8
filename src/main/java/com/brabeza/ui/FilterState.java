package com.brabeza.ui;

import java.util.ArrayList;

/**
 * A named filter: one filter value per FilterField.
 */
public class FilterState {
    private String name;
    private ArrayList<String> values;

    /**
     * Constructor.
     * @param   name    The filter name
     * @param   values  The filter values (copied)
     */
    public FilterState(String name, ArrayList<String> values) {
        this.name = name;
        setValues(values);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a copy of the filter values.
     * @return  The filter values
     */
    public ArrayList<String> getValues() {
        return new ArrayList<String>(values);
    }

    /**
     * Sets a copy of the specified values.
     * @param   values  The filter values
     */
    public void setValues(ArrayList<String> values) {
        this.values = new ArrayList<String>(values);
    }

    /**
     * Returns the name followed by the values, joined by ";".
     * @return  The filter definition
     */
    public String getDefinition() {
        StringBuilder definition = new StringBuilder(name);
        for (String value : values) {
            definition.append(';').append(value);
        }
        return definition.toString();
    }

    /**
     * Tells whether this filter holds no values.
     * @return  true when there are no values
     */
    public boolean isEmpty() {
        return values.isEmpty();
    }
}
