package com.brabeza;

import java.io.IOException;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.sf.mpxj.MPXJException;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Resource;
import net.sf.mpxj.Task;
import net.sf.mpxj.mspdi.MSPDIWriter;
import net.sf.mpxj.reader.UniversalProjectReader;

import com.brabeza.ui.Settings;

/**
 * The open project: its tasks and resources, read with MPXJ.
 */
public class MainWindow {

    // Font the network board paints with
    private static String fontName;

    private final ProjectFile project;

    private String path;

    private final List<ShadowTarget> tasks = new ArrayList<ShadowTarget>();

    private final List<FilterEntry> entries = new ArrayList<FilterEntry>();

    /**
     * Reads a project file.
     * @param   path    The file
     * @throws  Exception   when the file cannot be read as a project
     */
    public MainWindow(String path) throws Exception {
        project = new UniversalProjectReader().read(path);
        if (project == null) {
            throw new MPXJException(MPXJException.INVALID_FORMAT);
        }
        this.path = path;
        // Skip the project summary task and blank rows
        for (Task t : project.getTasks()) {
            if (!t.getNull() && !Integer.valueOf(0).equals(t.getID())) {
                tasks.add(new ShadowTarget(t));
            }
        }
        // Skip the nameless placeholder resource
        for (Resource r : project.getResources()) {
            if (!(Integer.valueOf(0).equals(r.getUniqueID()) && (r.getName() == null || r.getName().isBlank()))) {
                entries.add(new FilterEntry(r));
            }
        }
    }

    public ProjectFile getProjectFile() {
        return project;
    }

    public String getProjectFilePath() {
        return path;
    }

    /**
     * Returns the project name or title.
     * @return  The name, "" when none
     */
    public String getName() {
        String name = project.getProjectProperties().getName();
        if (name == null || name.length() == 0) {
            name = project.getProjectProperties().getProjectTitle();
        }
        return name == null ? "" : name;
    }

    /**
     * Returns the tasks in file order, without the project summary task.
     * @return  The same list on every call
     */
    public List<ShadowTarget> getTasks() {
        return tasks;
    }

    /**
     * Returns one entry per resource.
     * @return  The same list on every call
     */
    public List<FilterEntry> getEntries() {
        return entries;
    }

    /**
     * Returns the resource groups.
     * @return  Sorted distinct group names
     */
    public List<String> getCollectorNames() {
        TreeSet<String> names = new TreeSet<String>();
        for (FilterEntry e : entries) {
            if (e.getGroup() != null && e.getGroup().length() > 0) {
                names.add(e.getGroup());
            }
        }
        return new ArrayList<String>(names);
    }

    /**
     * Returns the first day of the week.
     * @return  A Calendar day constant (Sunday when unset)
     */
    public int getFirstDayOfWeek() {
        DayOfWeek day = project.getProjectProperties().getWeekStartDay();
        return day == null ? Calendar.SUNDAY : day.getValue() % 7 + 1;
    }

    /**
     * Writes the project as MS Project XML; the document then refers to that file.
     * @param   file    The file to write
     * @throws  SaveException   when it cannot be written
     */
    public void save(String file) throws SaveException {
        try {
            new MSPDIWriter().write(project, file);
        } catch (IOException e) {
            throw new SaveException(e);
        }
        path = file;
    }

    /**
     * Joins the ranges' strings with ";".
     * @param   ranges  The ranges, or null
     * @return  The filter string, "" for none
     */
    public String buildFilterString(LinkedList<FilterRange> ranges) {
        return ranges == null ? "" : ranges.stream().map(FilterRange::toString).collect(Collectors.joining(";"));
    }

    /**
     * Returns the task-table columns hidden in the settings.
     * @return  A copy of the hidden column indices
     */
    public ArrayList<Integer> getExcludedIndices() {
        return new ArrayList<Integer>(Settings.getInstance().getHiddenColumns());
    }

    /**
     * Returns whether filter changes are logged.
     * @return  The settings flag
     */
    public boolean isLogFilterChanges() {
        return Settings.getInstance().isLogFilterChanges();
    }

    public static void setFontName(String name) {
        fontName = name;
    }

    public static String getFontName() {
        return fontName;
    }
}
