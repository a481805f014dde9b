/*
 * Maps PROCESSED_ACTIVITI_EVENT rows by id alone. Unlike the queue entity, its key column is id
 * rather than log_nr, and it has no flag or lock columns.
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
 * An engine event after processing, known by its generated id.
 */
@Entity
@Table(name = "PROCESSED_ACTIVITI_EVENT")
public class ProcessedActivitiEvent {

    /**
     * Assigned at persist time through its own named generator, which is separate from the one the
     * queue entity uses.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "processedActivitiEventIdGenerator")
    @GenericGenerator(name = "processedActivitiEventIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
