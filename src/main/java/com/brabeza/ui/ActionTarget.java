package com.brabeza.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import com.brabeza.ShadowTarget;
import com.brabeza.spv.data.shadowData.Annotation;
import com.brabeza.spv.data.shadowData.SPVProjectData;
import com.brabeza.spv.data.shadowData.ShadowDataFileException;
import com.brabeza.spv.data.shadowData.ShadowDataFileManager;

/**
 * Task > Annotate...: adds, changes or removes the selected task's annotation.
 */
class ActionTarget extends JMenuItem {

    ActionTarget(String text) {
        super(text);
        addActionListener(new ActionDelegate(this));
    }

    static void handleAction(ActionTarget owner) {
        TaskTable table = SPVFrame.getTaskTable();
        int row = table.getSelectedRow();
        if (row < 0) {
            return;
        }
        ShadowTarget task = table.getRecordModel().getTask(row);
        int taskId = (Integer) task.getValue(ShadowTarget.UNIQUE_ID);
        ShadowDataFileManager manager = ShadowDataFileManager.getInstance();
        SPVProjectData data = manager.getProjectData();
        if (data == null) {
            data = new SPVProjectData();
        }
        List<Annotation> annotations = new ArrayList<Annotation>(data.getAnnotations());
        Annotation existing = null;
        long maxId = 0;
        for (Annotation a : annotations) {
            if (a.getTaskId() == taskId) {
                existing = a;
            }
            maxId = Math.max(maxId, a.getId());
        }
        AnnotationDialog.open(task, existing);
        if (AnnotationDialog.result == 1) {
            if (existing == null) {
                existing = new Annotation();
                existing.setId(maxId + 1);
                existing.setTaskId(taskId);
                annotations.add(existing);
            }
            existing.setName(AnnotationDialog.getSelectedName());
            existing.setComment(AnnotationDialog.getComment());
        } else if (AnnotationDialog.result == 3) {
            annotations.remove(existing);
        } else {
            return;
        }
        data.setAnnotations(annotations);
        manager.setProjectData(data);
        try {
            manager.saveProjectData();
        } catch (ShadowDataFileException e) {
            Logger.error(e.getMessage());
        }
        table.repaint();
    }
}
