/*
 * Maps SAVED_FORM rows that tie a form id to a task id and stamp when the draft was stored. The
 * class never sets that stamp itself, so the caller must supply savedDateTime before saving.
 */
package com.welvaren.domain.runtime;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * A draft of a task's form, saved at savedDateTime.
 */
@Entity
@Table(name = "SAVED_FORM")
public class SavedForm {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "savedFormIdGenerator")
    @GenericGenerator(name = "savedFormIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * The task id is a string while formId is a Long, so lookups must pass each value in its own
     * type.
     */
    @Column(name = "task_id")
    private String taskId;

    @Column(name = "form_id")
    private Long formId;

    /**
     * The TIMESTAMP mapping keeps the time of day, so drafts saved on the same day can still be
     * ordered by time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "saved_date_time")
    private Date savedDateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Date getSavedDateTime() {
        return savedDateTime;
    }

    public void setSavedDateTime(Date savedDateTime) {
        this.savedDateTime = savedDateTime;
    }
}
