/*
 * Holds one shared in-memory project data object for the open project, reading it from and writing
 * it to an XML file through Simple XML's Persister. loadProjectData must run before
 * saveProjectData, because it sets the path that saving writes to.
 */
package com.brabeza.spv.data.shadowData;

import com.brabeza.MainWindow;
import com.brabeza.ui.FileManager;

import java.io.File;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.load.Persister;

public class ShadowDataFileManager implements FileManager {
	private static final ShadowDataFileManager INSTANCE = new ShadowDataFileManager();
	
	private SPVProjectData projectData;

	private String filePath;

	private ShadowDataFileManager() {
	}

	public static ShadowDataFileManager getInstance() {
		return INSTANCE;
	}

	// the shadow data file sits next to the project file, with the project's extension replaced
	public void loadProjectData(MainWindow project) throws OutOfMemoryError, Exception {
		// Cleared first so that a project path without a usable dot, or a missing file, leaves
		// both null instead of keeping values from an earlier project.
		projectData = null;
		filePath = null;
		String projectPath = project.getProjectFilePath();
		int posOfDot = projectPath.lastIndexOf(".");
		if (posOfDot > 0 && posOfDot < projectPath.length()) {
			// For example, "dir/plan.spv" has its last dot at index 8, which gives
			// "dir/plan.spvdata".
			filePath = projectPath.substring(0, posOfDot + 1) + shadowFileSuffix;
			File projectDataFile = new File(filePath);
			// When no file exists yet, projectData stays null.
			if (projectDataFile.exists()) {
				projectData = new Persister().read(SPVProjectData.class, projectDataFile);
			}
		}	
	}

	public SPVProjectData getProjectData() {
		return projectData;
	}
	
	public void setProjectData(SPVProjectData projectData) {
		this.projectData = projectData;
	}

	public void saveProjectData() throws ShadowDataFileException {
		Serializer serializer = new Persister();
		File dataFile = new File(filePath);
		// write project data to file
		try {
			serializer.write(projectData, dataFile);
		}
		catch (Exception ex) {
			// Any serializer failure reaches callers as this one checked exception.
			throw new ShadowDataFileException(ex);
		}
	}

	private static final String shadowFileSuffix = "spvdata".intern();
}
