/*
 * Maps queue rows keyed by a generated log number, with a processed flag and a lock owner and lock
 * time that record a claim. The setters are independent of each other. Nothing here writes owner
 * and time together, or clears them when the flag changes.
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
 * One engine event in the queue; isProcessed is 0 or 1, and a lock owner and time mark a claim.
 */
@Entity
@Table(name = "ACTIVITI_EVENT")
public class ActivitiEvent {

    /**
     * The key column is log_nr, not id, so lookups by primary key use logNr.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "activitiEventIdGenerator")
    @GenericGenerator(name = "activitiEventIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "log_nr")
    private Long logNr;

    /**
     * This is an Integer rather than a boolean, so besides 0 and 1 it can also hold null.
     */
    @Column(name = "is_processed")
    private Integer isProcessed;

    @Column(name = "lock_owner")
    private String lockOwner;

    /**
     * Mapped as a full timestamp, so the stored claim moment keeps its time of day and not just
     * the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "lock_time")
    private Date lockTime;

    public Long getLogNr() {
        return logNr;
    }

    public void setLogNr(Long logNr) {
        this.logNr = logNr;
    }

    public Integer getIsProcessed() {
        return isProcessed;
    }

    public void setIsProcessed(Integer isProcessed) {
        this.isProcessed = isProcessed;
    }

    public String getLockOwner() {
        return lockOwner;
    }

    public void setLockOwner(String lockOwner) {
        this.lockOwner = lockOwner;
    }

    public Date getLockTime() {
        return lockTime;
    }

    public void setLockTime(Date lockTime) {
        this.lockTime = lockTime;
    }
}
