package com.brabeza;

import net.sf.mpxj.Duration;
import net.sf.mpxj.TimeUnit;

/**
 * An amount of time typed in the update form.
 */
public class Quantity {

    private final Duration duration;

    /**
     * Constructor. Months are turned into days with the project's defaults.
     * @param   value   The amount
     * @param   unit    Its unit
     * @param   project The open project
     */
    public Quantity(double value, Unit unit, MainWindow project) {
        Duration d = Duration.getInstance(value, unit.getTimeUnit());
        duration = unit == Unit.MONTHS ? d.convertUnits(TimeUnit.DAYS, project.getProjectFile().getProjectProperties()) : d;
    }

    public Duration getDuration() {
        return duration;
    }
}
