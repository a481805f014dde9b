/*
 * Records one identity sync event: its type, when it happened, when it was executed, and
 * optionally a content id and a tenant id. Rows are cached with non-strict read-write caching and
 * get ids from the table-based IdGenerator.
 */
package com.welvaren.domain.idm;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "IDM_SYNC_LOG")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class SyncLogEntry implements Serializable {

    private static final long serialVersionUID = 3543620155264795718L;

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "syncLogEntryIdGenerator")
    @GenericGenerator(name = "syncLogEntryIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    protected Long id;

    /**
     * Mapped to the sync_type column and required, so an entry cannot be saved without a type.
     */
    @Column(name = "sync_type", nullable = false)
    protected String type;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "time_stamp")
    protected Date timeStamp;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "execution_time_stamp")
    protected Date executionTimeStamp;

    @Column(name = "content_id")
    protected String contentId;

    /**
     * Nullable, unlike type, so an entry can be saved without a tenant.
     */
    @Column(name = "tenant_id")
    protected Long tenantId;

    /**
     * No-argument constructor that JPA needs to build the entities it loads.
     */
    public SyncLogEntry() {
    }

    /**
     * Sets only the type and time stamp; id, execution time, content id and tenant id stay null
     * until their setters are called.
     */
    public SyncLogEntry(String type, Date timeStamp) {
        this.type = type;
        this.timeStamp = timeStamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Date getExecutionTimeStamp() {
        return executionTimeStamp;
    }

    public void setExecutionTimeStamp(Date executionTimeStamp) {
        this.executionTimeStamp = executionTimeStamp;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
