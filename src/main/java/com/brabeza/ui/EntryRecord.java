package com.brabeza.ui;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;

import net.sf.mpxj.Duration;
import net.sf.mpxj.ProjectCalendar;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Task;

import com.brabeza.Quantity;
import com.brabeza.ShadowTarget;

/**
 * One progress update from the update form. Mode 1 (reschedule) sets date and duration or end date;
 * mode 2 (progress) start date and percent or amount; mode 3 (forecast) start date and current date
 * (the expected finish) or remaining. validate() checks the values and records them on the task.
 */
public class EntryRecord {
    private ShadowTarget target;
    private String note;
    private Date date;
    private Date startDate;
    private Date endDate;
    private Date currentDate;
    private Quantity duration;
    private Quantity amount;
    private Quantity remaining;
    private Integer percent;
    private final StringBuilder text = new StringBuilder();

    public void setTarget(ShadowTarget target) {
        this.target = target;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDate(Date date) {
        this.date = date;
        add("newStart", DateFormats.format(date));
    }

    public void setDuration(Quantity duration) {
        this.duration = duration;
        add("duration", duration.getDuration());
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
        add("finishDate", DateFormats.format(endDate));
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        add("actualStart", DateFormats.format(startDate));
    }

    public void setPercent(int percent) {
        this.percent = percent;
        add("percentComplete", percent + "%");
    }

    public void setAmount(Quantity amount) {
        this.amount = amount;
        add("actualDuration", amount.getDuration());
    }

    public void setRemaining(Quantity remaining) {
        this.remaining = remaining;
        add("remainingDuration", remaining.getDuration());
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
        add("expectedFinish", DateFormats.format(currentDate));
    }

    private void add(String key, Object value) {
        text.append(text.length() > 0 ? ", " : "").append(StringDecoder.decode("EntryPanel." + key)).append(' ').append(value);
    }

    /**
     * Checks the values and, when they are right, records them on the task's MPXJ task.
     * @param t The task.
     * @return The error texts; empty when the update was recorded.
     */
    public ArrayList<String> validate(ShadowTarget t) {
        final ArrayList<String> errors = new ArrayList<String>();
        final Date start = date != null ? date : startDate;
        final Date end = endDate != null ? endDate : currentDate;
        if (t == null) {
            errors.add(StringDecoder.decode("EntryRecord.noTask"));
        }
        if (start == null) {
            errors.add(StringDecoder.decode("EntryPanel.invalidDate"));
        }
        if (percent != null && (percent < 0 || percent > 100)) {
            errors.add(StringDecoder.decode("EntryRecord.badPercent"));
        }
        if (start != null && end != null && end.before(start)) {
            errors.add(StringDecoder.decode("EntryRecord.finishBeforeStart"));
        }
        if (errors.isEmpty()) {
            target = t;
            record(t.getTask(), toLocal(start), end);
            SPVFrame.refreshState(false);
        }
        return errors;
    }

    private void record(Task task, LocalDateTime start, Date end) {
        ProjectCalendar cal = task.getEffectiveCalendar();
        if (cal == null) {
            cal = new ProjectFile().addDefaultBaseCalendar();
        }
        Duration total = duration != null ? duration.getDuration() : task.getDuration();
        if (date == null) {
            task.setActualStart(start);
        }
        if (percent != null) {
            task.setPercentageComplete(percent);
            // actual duration = planned duration * percent complete, as a report by amount sets the percent
            task.setActualDuration(total == null ? null : Duration.getInstance(total.getDuration() * percent / 100, total.getUnits()));
        }
        if (amount != null) {
            // percent complete = actual / planned duration, at most 100
            final Duration actual = amount.getDuration();
            task.setActualDuration(actual);
            final double planned = total == null ? 0 : total.getDuration();
            final double done = planned == 0 ? 100 : actual.convertUnits(total.getUnits(), cal).getDuration() * 100 / planned;
            task.setPercentageComplete(Integer.valueOf((int) Math.min(100, Math.round(done))));
        }
        if (remaining != null) {
            final Duration actual = task.getActualDuration();
            task.setRemainingDuration(remaining.getDuration());
            total = actual == null ? remaining.getDuration() : Duration.add(remaining.getDuration(), actual, cal);
        }
        LocalDateTime finish = null;
        if (end != null) {
            // a typed finish date means the end of that working day
            finish = toLocal(end);
            final LocalTime time = cal.getFinishTime(finish.toLocalDate());
            finish = time == null ? finish : finish.toLocalDate().atTime(time);
            total = cal.getDuration(start, finish);
        } else if (total != null) {
            finish = cal.getDate(start, total);
        }
        task.setStart(start);
        if (finish != null) {
            task.setDuration(total);
            task.setFinish(finish);
        }
        if (note != null && !note.isEmpty()) {
            final String notes = task.getNotes();
            task.setNotes((notes == null || notes.isEmpty() ? "" : notes + "\n") + Settings.getInstance().getValue() + ": " + note);
        }
    }

    private static LocalDateTime toLocal(Date d) {
        return LocalDateTime.ofInstant(d.toInstant(), ZoneId.systemDefault());
    }

    /**
     * @return One line of what was recorded: the task's name and the values.
     */
    public String describe() {
        return (target == null ? "" : target.getValue(ShadowTarget.NAME) + ": ") + text;
    }
}
