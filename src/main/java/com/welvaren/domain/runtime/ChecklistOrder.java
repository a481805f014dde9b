/*
 * Maps CHECKLIST_ORDER rows that link an order record to a task through its task id.
 */
package com.welvaren.domain.runtime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Order of a task's checklist.
 */
@Entity
@Table(name = "CHECKLIST_ORDER")
public class ChecklistOrder {

    /**
     * Filled at persist time by the named generator class, and null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "checklistOrderIdGenerator")
    @GenericGenerator(name = "checklistOrderIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Unlike the numeric row id, the task id is a string, so lookups by task must pass it as text.
     */
    @Column(name = "task_id")
    private String taskId;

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
}
