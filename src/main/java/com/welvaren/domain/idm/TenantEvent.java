/*
 * Maps TENANT_EVENT rows, one per recorded event of a tenant, keyed from ID_GENERATOR.
 */
package com.welvaren.domain.idm;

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
 * Something that happened to a tenant, and when.
 */
@Entity
@Table(name = "TENANT_EVENT")
public class TenantEvent {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "tenantEventIdGenerator")
    @GenericGenerator(name = "tenantEventIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * A bare id, not a relation; this mapping does not remove a tenant's events when the tenant is
     * removed.
     */
    @Column(name = "tenant_id")
    private Long tenantId;

    /**
     * TIMESTAMP keeps the time of day; the value is whatever the caller sets, and the mapping
     * allows null.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "event_time")
    private Date eventTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Date getEventTime() {
        return eventTime;
    }

    /**
     * Set by callers only; nothing here fills it on insert.
     */
    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }
}
